/*
 * Receives the outcome of an AdMob interstitial load for one InterstitialAdManager. A loaded ad is
 * stored in admobInterstitial and given a FullScreenContentListener with kind 1, so its later show
 * and dismiss events reach the same manager. A failed load falls back to the manager's
 * loadApplovinInterstitial.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import app.storage.DebugFlags;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("on admob interstitial Ad load failed " + loadAdError);
            }
        }
        // admobInterstitial is left as it was when the AdMob load fails.
        this.manager.loadApplovinInterstitial();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        super.onAdLoaded(interstitialAd);
        this.manager.admobInterstitial = interstitialAd;
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("on admob interstitial AdLoaded");
            }
        }
        // The ad is read back from the field after storing it, and checkNotNull throws if the
        // field is null.
        InterstitialAd loadedAd = this.manager.admobInterstitial;
        Intrinsics.checkNotNull(loadedAd);
        // Kind 1 selects the interstitial branch of the listener.
        loadedAd.setFullScreenContentCallback(new FullScreenContentListener(this.manager, 1));
    }
}
