/*
 * Holds two mutable booleans, enabled and ready, both false until set.
 */
package auth;

public final class AuthFlags {

    public boolean enabled;

    public boolean ready;

    public AuthFlags() {
    }
}
