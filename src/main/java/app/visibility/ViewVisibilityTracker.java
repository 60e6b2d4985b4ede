/*
 * Tracks whether the app is visible. On each change from hidden to visible it records the time and
 * passes a copy of it to every active target's publisher. State lives in the singleton INSTANCE,
 * which the static block builds.
 */
package app.visibility;

import app.service.config.SettingsJsonParser;

import focus.FocusMonitor;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import publisher.StatePublisher;

import session.Subscription;

public final class ViewVisibilityTracker implements VisibilityListener {
    public static final ViewVisibilityTracker INSTANCE;
    public SettingsJsonParser dataCache;
    public Date lastShown;
    public boolean hasViews;
    public FocusMonitor focusHelper;
    public boolean visible;

    @Override
    public final void onVisibilityChanged(boolean currentVisible) {
        boolean wasVisible = this.visible;
        this.visible = currentVisible;
        // Only a change from hidden to visible is handled.
        if (wasVisible || !currentVisible) return;
        this.dataCache.getClass();
        Date now = new Date();
        // A new time that is not strictly after lastShown is ignored, so a second show in the same
        // millisecond, or after the clock moves back, notifies nobody.
        if (this.lastShown != null && !now.after(this.lastShown))
            return;
        this.lastShown = now;
        // When hasViews is false the time is still recorded, but no target is told.
        if (!hasViews) return;
        Collection<Subscription> targets = Collections.unmodifiableCollection(TargetRegistry.INSTANCE.activeTargets);
        for (Subscription targetView : targets) {
            StatePublisher callback = targetView.statePublisher;
            Date date = this.lastShown;
            // Each publisher gets its own clone, so a publisher that changes its Date does not
            // alter lastShown or the other publishers' copies.
            callback.updateLastActive(date != null ? (Date) date.clone() : null);
        }
    }

    static {
        FocusMonitor focusMonitor = new FocusMonitor(2);
        ViewVisibilityTracker tracker = new ViewVisibilityTracker();
        tracker.dataCache = new SettingsJsonParser(24);
        tracker.focusHelper = focusMonitor;
        INSTANCE = tracker;
    }
}
