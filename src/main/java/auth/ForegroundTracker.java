/*
 * Builds a RefreshScheduler from AuthSettings that pass verifyActive and registers a
 * BackgroundListener with the BackgroundDetector. handler is assigned before the listener is
 * registered, so the listener finds it already set; the application context must be an Application
 * for the cast.
 */
package auth;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import core.AuthSettings;

public final class ForegroundTracker {

    public final RefreshScheduler handler;

    public ForegroundTracker(AuthSettings settings) {
        settings.verifyActive();
        RefreshScheduler scheduler = new RefreshScheduler(settings);
        handler = scheduler;
        Context application = settings.context.getApplicationContext();
        BackgroundDetector.initialize((Application) application);
        BackgroundDetector.getInstance()
                .addListener(new BackgroundListener(this));
    }
}
