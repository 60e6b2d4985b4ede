package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.logconfig.LogHolder;
import app.logger.Logger2;
import app.storage.DebugFlags;

import qg.Intrinsics;

/**
 * Banner callbacks for Admob; a load failure switches the banner source to Applovin, and a success
 * changes nothing.
 */
public final class AdmobBannerListener extends AdListener {
    public final BannerViewModel viewModel;

    public AdmobBannerListener(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Fails fast on a null error before it reaches the superclass or the log line.
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToLoad(adError);
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            // The message string is built only when at least one log handler exists.
            if (LogHolder.handlers.length > 0) {
                logger.log("Admob banner load ad error " + adError);
            }
        }
        // Falls back to the Applovin banner
        BannerViewModel viewModel = this.viewModel;
        viewModel.adLiveData.j(new ApplovinListenerFactory(viewModel));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (DebugFlags.enabled) {
            Logger2 logger = LogHolder.logger;
            logger.getClass();
            if (LogHolder.handlers.length > 0) {
                logger.log("Admob banner ad loaded successfully");
            }
        }
    }
}
