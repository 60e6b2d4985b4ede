/*
 * Runs once the mobile ads SDK reports that initialization has finished. In debug builds it logs
 * the status. Then, if the remote setting for app-open ads is on, it reads the application's
 * deferred service, so the app-open ad manager is only created after the SDK is ready.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import in.ralmerio.quanenex.Application;

import app.ads.AppOpenAdManager;
import timber.log.Timber;
import app.settings.RemoteSettings;
import app.storage.DebugFlags;

public final class AdMobInitListener implements OnInitializationCompleteListener {

    public final RemoteSettings remoteConfigManager;

    public final Application application;

    public AdMobInitListener(RemoteSettings remoteConfigManager, Application application) {
        this.remoteConfigManager = remoteConfigManager;
        this.application = application;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        if (DebugFlags.enabled) {
            // Skips building the log string when no logging tree is planted to receive it.
            if (Timber.treeCount() > 0) {
                Timber.d("Admob SDK initialized " + it);
            }
        }
        if (remoteConfigManager.isAdmobAppOpenEnabled()) {
            // Reading the lazy value initializes it
            AppOpenAdManager value = application.deferredService.getValue();
        }
    }
}
