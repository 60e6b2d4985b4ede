package app.review;

import app.storage.PreferenceStore;

/**
 * Holds the preference store and whether this instance has seen a successful review request.
 */
public final class ReviewState {
    public final PreferenceStore store;
    public boolean reviewRequested;

    public ReviewState(PreferenceStore store) {
        this.store = store;
    }
}
