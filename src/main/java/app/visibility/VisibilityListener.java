package app.visibility;

/**
 * Receives visibility changes.
 */
public interface VisibilityListener {
    /**
     * Only the new state is passed. Implementations keep the previous one themselves to detect a
     * change.
     */
    void onVisibilityChanged(boolean visible);
}
