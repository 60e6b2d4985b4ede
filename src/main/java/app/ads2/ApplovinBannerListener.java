package app.ads2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.logconfig.LogHolder;
import app.logger.Logger2;
import app.storage.DebugFlags;

/**
 * Banner callbacks for Applovin. Only a load failure changes state; every other callback just logs
 * when debug logging is on.
 */
public final class ApplovinBannerListener implements MaxAdViewAdListener {
    public final BannerViewModel viewModel;

    public ApplovinBannerListener(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner ad clicked");
            }
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner collapsed");
            }
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner display failed");
            }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner ad displayed");
            }
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner ad expanded");
            }
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner ad hidden");
            }
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError error) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner ad load failed");
            }
        }
        // Last step of the fallback chain: after Applovin fails, the empty factory takes over and
        // this listener sets nothing further.
        viewModel.adLiveData.j(new EmptyAdFactory());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Applovin banner loaded");
            }
        }
    }
}
