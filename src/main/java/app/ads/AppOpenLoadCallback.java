/*
 * Receives the result of an app open ad load for one AppOpenAdManager. A loaded ad is written into
 * the manager's appOpenAd field, and the manager's loadTime is then set in epoch milliseconds. A
 * failed load only checks its argument and changes nothing in the manager.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.storage.DebugFlags;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        // Logging runs only when DebugFlags.enabled is set and Timber has at least one tree
        // planted.
        AppOpenAdManager loadingManager = this.manager;
        loadingManager.appOpenAd = appOpenAd;
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("AppOpen ad loaded " + loadingManager.appOpenAd);
            }
        }
        AppOpenAdManager appOpenAdManager = this.manager;
        // The ad is stored first and the timestamp is taken afterwards, from Date.getTime().
        appOpenAdManager.loadTime = new Date().getTime();
    }
}
