/*
 * Merges the status and token callbacks into one type for receivers that need both.
 */
package auth;

public interface CombinedCallback extends StatusCallback, TokenCallback {
}
