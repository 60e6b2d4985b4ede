/*
 * Chooses the banner AdFactory at construction and publishes it through adLiveData; the banner
 * listeners post a replacement factory when their ad fails, and onAppOpenDismissed re-posts the
 * current one after an app open ad closes. bannerEnabled exposes the premium flow as LiveData.
 */
package app.ads2;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.assets.AssetStore;
import timber.log.Timber;
import app.settings.RemoteSettings;
import app.storage.DebugFlags;
import app.ui.SingleLiveEvent;

public final class BannerViewModel extends ViewModel {
    public final AppOpenAdManager repository;
    public final MutableLiveData adLiveData;
    /**
     * Refers to the same MutableLiveData as adLiveData, so reading it gives adLiveData's current
     * value.
     */
    public final MutableLiveData visibleAd;
    public final SingleLiveEvent dismissEvent;
    public final LiveData bannerEnabled;

    public BannerViewModel(AppOpenAdManager appOpenRepository, RemoteSettings remoteSettings, AssetStore assetStore, InterstitialAdManager interstitialAdManager) {
        Object obj;
        this.repository = appOpenRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Selection order: premium users get null; otherwise AdMob when enabled remotely and the
        // country is not blocked, then AppLovin under the same conditions, else EmptyAdFactory.
        // Example: not premium, AdMob off, AppLovin on, country allowed gives
        // ApplovinListenerFactory.
        if (((Boolean) assetStore.isPremium.getValue()).booleanValue()) {
            obj = null;
        } else if (remoteSettings.getBoolean("enable_admob_banner") && !remoteSettings.isBlockedCountry()) {
            obj = new AdmobListenerFactory(this);
        } else if (remoteSettings.getBoolean("enable_applovin_banner") && !remoteSettings.isBlockedCountry()) {
            // The Throwable is only logged as an error trace when debug logging is active; it is
            // never thrown.
            Throwable th = new Throwable("Admob banner is not enabled hence show Applovin");
            if (DebugFlags.enabled) {
                if (Timber.treeCount() > 0) {
                    Timber.e(th);
                }
            }
            obj = new ApplovinListenerFactory(this);
        } else {
            obj = new EmptyAdFactory();
        }
        mutableLiveData.setValue(obj);
        this.adLiveData = mutableLiveData;
        this.visibleAd = mutableLiveData;
        this.dismissEvent = new SingleLiveEvent();
        this.bannerEnabled = FlowLiveDataConversions.asLiveData(assetStore.isPremium);
    }

    public final void onAppOpenDismissed() {
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("did dismiss app open ad, show banner ad");
            }
        }
        // Re-emits the current banner so it is shown again
        this.adLiveData.postValue(this.visibleAd.getValue());
    }
}
