/*
 * Marker subtype of StatusCallback that adds no methods of its own.
 */
package auth;

public interface SimpleStatusCallback extends StatusCallback {
}
