/*
 * Reacts to AppLovin MAX banner events for a BannerViewModel. Every callback logs a debug message,
 * and only a failed load changes state, by posting an EmptyAdFactory to the view model's
 * adLiveData as the last banner fallback.
 */
package app.ads2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import timber.log.Timber;
import app.storage.DebugFlags;

public final class ApplovinBannerListener implements MaxAdViewAdListener {
    public final BannerViewModel viewModel;

    public ApplovinBannerListener(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // Each log needs DebugFlags.enabled and at least one planted Timber tree; with either
        // missing, these logging-only callbacks do nothing.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner ad clicked");
            }
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner collapsed");
            }
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // The error is not read, and a display failure triggers no fallback; only a load failure
        // does.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner display failed");
            }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner ad displayed");
            }
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner ad expanded");
            }
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner ad hidden");
            }
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError error) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner ad load failed");
            }
        }
        // This replaces the ApplovinListenerFactory with EmptyAdFactory, so the banner chain runs
        // AdMob, then AppLovin, then EmptyAdFactory.
        viewModel.adLiveData.postValue(new EmptyAdFactory());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Applovin banner loaded");
            }
        }
    }
}
