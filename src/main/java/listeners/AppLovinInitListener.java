package listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import timber.log.Timber;
import app.storage.DebugFlags;

/** Runs once the AppLovin SDK reports it is initialized; it only logs. */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin SDK initialized " + configuration);
            }
        }
    }
}
