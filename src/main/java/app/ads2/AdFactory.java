/*
 * Supplies banner listener objects; each create call in these implementations returns a new one.
 */
package app.ads2;

public interface AdFactory {
    public abstract Object create();
}
