/*
 * Receives the ad SDK's banner lifecycle callbacks and writes one debug line for each event. It
 * keeps no state and has no effect on how banners load or show.
 */
package app.ads2;

import com.appodeal.ads.BannerCallbacks;

import timber.log.Timber;
import app.storage.DebugFlags;

/**
 * Banner callbacks for Appodeal, the last banner source (EmptyAdFactory); they only log when debug
 * logging is on.
 */
public final class AppodealBannerListener implements BannerCallbacks {
    /**
     * The banner height and the isPrecache flag are ignored.
     */
    @Override
    public final void onBannerLoaded(int height, boolean isPrecache) {
        if (DebugFlags.enabled) {
            // Both checks must pass before anything is logged: the debug flag and at least one
            // planted Timber tree.
            if (Timber.treeCount() > 0) {
                Timber.d("Appodeal banner loaded");
            }
        }
    }

    @Override
    public final void onBannerFailedToLoad() {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Appodeal banner failed to load");
            }
        }
    }

    @Override
    public final void onBannerShown() {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Appodeal banner shown");
            }
        }
    }

    @Override
    public final void onBannerClicked() {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Appodeal banner clicked");
            }
        }
    }
}
