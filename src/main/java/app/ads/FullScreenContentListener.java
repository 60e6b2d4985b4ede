/*
 * Routes AdMob full screen events to one of two managers, chosen by kind and reached by casting
 * the untyped target. For the app open ad, showing sets isLoading. Dismissal clears the stored ad,
 * resets isLoading, calls loadAdIfNeeded, notifies the banner view model and restarts the
 * interstitial timer. A failed show only notifies the banner. For the interstitial, showing,
 * dismissal and a failed show each clear admobInterstitial, and dismissal or a failed show then
 * calls onAdFinished.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.BannerViewModel;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.storage.DebugFlags;

/** Handles full screen events: kind 0 for the app open ad, any other kind for the interstitial. */
public final class FullScreenContentListener extends FullScreenContentCallback {
    /**
     * This must be an AppOpenAdManager when kind is 0 and an InterstitialAdManager otherwise; a
     * mismatch throws ClassCastException at the first event.
     */
    public final Object target;
    /**
     * InterstitialLoadListener passes 1 here.
     */
    public final int kind;

    public FullScreenContentListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.kind) {

            case 0: {
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                manager.appOpenAd = null;
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("Set app open ad to null");
                    }
                }
                AppOpenAdManager manager2 = (AppOpenAdManager) this.target;
                // isLoading was set true in onAdShowedFullScreenContent and is cleared here before
                // loadAdIfNeeded runs.
                manager2.isLoading = false;
                manager2.loadAdIfNeeded();
                // The banner view model may be null, in which case the notice is skipped. Below,
                // first_interstitial_wait is multiplied by 1000, so a value of 30 becomes 30000.
                BannerViewModel bannerManager = ((AppOpenAdManager) this.target).bannerAdManager;
                if (bannerManager != null) bannerManager.onAppOpenDismissed();
                // Reanima o intersticial após o App Open ser fechado
                ((AppOpenAdManager) this.target).getInterstitialManager()
                        .restartTimer(((AppOpenAdManager) this.target).adSettings.getLong("first_interstitial_wait") * 1000);
                break;
            }
            default: {
                InterstitialAdManager mgr = (InterstitialAdManager) this.target;
                // The reference is cleared here as well as on show, so it is null whichever event
                // arrives.
                mgr.admobInterstitial = null;
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("The admob interstitial was dismissed");
                    }
                }
                // Dismissal calls onAdFinished, as does a failure to show.
                mgr.onAdFinished();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0: {
                // Unlike dismissal, a failed app open show leaves appOpenAd, isLoading and the
                // interstitial timer unchanged.
                Intrinsics.checkNotNullParameter(adError, "adError");
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("App open ad failed to show: " + adError);
                    }
                }
                BannerViewModel bannerManager = ((AppOpenAdManager) this.target).bannerAdManager;
                if (bannerManager != null) bannerManager.onAppOpenDismissed();
                break;
            }
            default:
                // A failed interstitial show clears the ad reference and calls onAdFinished.
                Intrinsics.checkNotNullParameter(adError, "adError");
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("The admob interstitial ad failed to show.");
                    }
                }
                InterstitialAdManager failedMgr = (InterstitialAdManager) this.target;
                failedMgr.admobInterstitial = null;
                failedMgr.onAdFinished();
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            // isLoading stays true while the app open ad is on screen and is reset only on
            // dismissal.
            case 0: {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("App open ad shown successfully");
                    }
                }
                ((AppOpenAdManager) this.target).isLoading = true;
                break;
            }
            default: {
                InterstitialAdManager mgr = (InterstitialAdManager) this.target;
                // The reference is dropped as soon as the ad shows, before it is dismissed.
                mgr.admobInterstitial = null;
                if (DebugFlags.enabled) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("The ad interstitial was shown.");
                    }
                }
            }
        }
    }
}
