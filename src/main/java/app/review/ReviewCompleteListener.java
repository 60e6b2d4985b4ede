/*
 * Handles the result of asking Play's ReviewManager for review info. On success it records that a
 * review was asked for, both in the preference store and in ReviewState, resets the stored launch
 * count to 0, and launches the review flow over the given activity. On failure it only logs an
 * error when debug logging is on. The stored flag it sets is the one
 * ReviewState.getWouldRequestReview reads back.
 */
package app.review;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.storage.DebugFlags;



import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewState owner;
    public final ReviewManager reviewManager;
    public final Activity activity;

    public ReviewCompleteListener(ReviewState owner, ReviewManager reviewManager, Activity activity) {
        this.owner = owner;
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // Fields are copied to locals and null-checked; a null here throws before any stored state
        // changes.
        ReviewState owner = this.owner;
        ReviewManager reviewManager = this.reviewManager;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(reviewManager, "$reviewManager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            if (DebugFlags.enabled) {
                // Logging needs both the debug flag and at least one planted Timber tree.
                if (Timber.treeCount() > 0) {
                    Timber.d("Launch review flow");
                }
            }
            owner.store.putBoolean("didAlreadyRequestAppReviewOnce", true);
            SharedPreferences.Editor editor = owner.store.sharedPreferences.edit();
            // launchCount is written through a separate editor, and commit() writes it
            // synchronously before the flow launches.
            editor.putInt("launchCount", 0);
            editor.commit();
            // Also set in memory, so getWouldRequestReview is true at once for the rest of this
            // run.
            owner.reviewRequested = true;
            // The review flow is the library's: it starts the review dialog over the activity; the
            // returned task is not awaited.
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            return;
        }
        // Nothing is thrown; the Throwable only carries the message for Timber.e.
        Throwable error = new Throwable("Could not request review");
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.e(error);
            }
        }
    }
}
