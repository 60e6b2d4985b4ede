/*
 * Reacts to AdMob banner load results for a BannerViewModel: a failed load posts an
 * ApplovinListenerFactory to the view model's adLiveData, while a successful load only logs.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;
import app.storage.DebugFlags;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobBannerListener extends AdListener {
    public final BannerViewModel viewModel;

    public AdmobBannerListener(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        super.onAdFailedToLoad(adError);
        // Logging needs both DebugFlags.enabled and at least one planted Timber tree; otherwise
        // the call is skipped.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Admob banner load ad error " + adError);
            }
        }
        // Falls back to the Applovin banner
        BannerViewModel viewModel = this.viewModel;
        // postValue delivers the factory later on the main thread, so observers never receive it
        // inside this callback.
        viewModel.adLiveData.postValue(new ApplovinListenerFactory(viewModel));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Admob banner ad loaded successfully");
            }
        }
    }
}
