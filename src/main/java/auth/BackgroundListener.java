/*
 * Passes background-state changes from the Play services BackgroundDetector on to the
 * RefreshScheduler of its ForegroundTracker.
 */
package auth;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * Cancels the pending refresh task when the app moves to the background.
 */
public final class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

    public final ForegroundTracker owner;

    public BackgroundListener(ForegroundTracker tracker) {
        owner = tracker;
    }

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        ForegroundTracker tracker;
        // Only the move to background does anything: removeCallbacks drops the scheduler's queued
        // task from its handler. Coming back to the foreground reschedules nothing, and the
        // getClass calls only throw if owner is null.
        if (inBackground) {
            tracker = owner;
            RefreshScheduler scheduler = tracker.handler;
            scheduler.handler.removeCallbacks(scheduler.task);
            return;
        }
        tracker = owner;
        owner.getClass();
        owner.getClass();
    }
}
