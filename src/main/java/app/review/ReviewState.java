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

    /** True once a review was asked for, in this run or stored from an earlier one: it is asked once. */
    public final boolean getWouldRequestReview() {
        return this.reviewRequested || this.store.sharedPreferences.getBoolean("didAlreadyRequestAppReviewOnce", false);
    }
}
