/*
 * Turns Android activity and configuration callbacks into breadcrumbs and into updates on a shared
 * UiQualifier. A resume makes the activity the current one and emits it. A pause or destroy of
 * that same activity clears it and emits an empty reference. Pause, destroy and resume each also
 * emit a matching state. Activities are held only through weak references, so tracking them does
 * not keep them alive. Creation, start and stop produce breadcrumbs only.
 */
package com.appodeal.ads.context;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb;
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumbs;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import runtime.Checks;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    /**
     * Shared holder for the current activity and both emitters; of its contents, this class reads
     * only currentActivity.
     */
    public final UiQualifier state;

    public ActivityLifecycleTracker(UiQualifier state) {
        this.state = state;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Created", activity.getClass().getName()));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Destroyed", activity.getClass().getName()));
        UiQualifier uiQualifier = this.state;
        // Forget the tracked activity when it is the one going away
        Reference current = uiQualifier.currentActivity;
        // If the referent was already collected, get() returns null, which never equals the
        // non-null activity, so nothing is cleared.
        if (Checks.areEqual(current != null ? (Activity) current.get() : null, activity)) {
            // Listeners receive the empty reference before the Destroyed state below.
            uiQualifier.activityUpdates.emit(new WeakReference<>(null));
            uiQualifier.currentActivity = null;
        }
        // Emitted for every destroyed activity, including ones that were never current.
        uiQualifier.states.emit(new ActivityProvider.State.Destroyed(new WeakReference<>(activity)));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Pause", activity.getClass().getName()));
        UiQualifier uiQualifier = this.state;
        Reference current = uiQualifier.currentActivity;
        // Same check as on destroy, so pausing an activity other than the tracked one leaves the
        // tracked one in place.
        if (Checks.areEqual(current != null ? (Activity) current.get() : null, activity)) {
            // The empty reference is emitted before the Paused state.
            uiQualifier.activityUpdates.emit(new WeakReference<>(null));
            uiQualifier.currentActivity = null;
        }
        uiQualifier.states.emit(new ActivityProvider.State.Paused(new WeakReference<>(activity)));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Resume", activity.getClass().getName()));
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        UiQualifier uiQualifier = this.state;
        // Set before the emissions below, and the same reference object goes to both emitters.
        uiQualifier.currentActivity = weakReference;
        uiQualifier.activityUpdates.emit(weakReference);
        uiQualifier.states.emit(new ActivityProvider.State.Resumed(weakReference));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Started", activity.getClass().getName()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        Breadcrumbs.INSTANCE.record(new Breadcrumb("Stopped", activity.getClass().getName()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Checks.checkNotNullParameter(newConfig, "newConfig");
        // Configuration changes record no breadcrumb and go straight to states.
        this.state.states.emit(new ActivityProvider.State.ConfigurationChanged(newConfig));
    }

    @Override
    public void onLowMemory() {
    }
}
