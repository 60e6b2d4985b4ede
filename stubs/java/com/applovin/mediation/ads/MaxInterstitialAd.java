// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.ads.StandInAds;

/** An interstitial: showAd() covers the activity with the placeholder until it is tapped or Back is pressed. */
public final class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fails = StandInAds.nextLoadFails(StandInAds.APPLOVIN);
        StandInAds.post(() -> {
            ready = !fails;
            if (listener == null) return;
            if (fails) listener.onAdLoadFailed(adUnitId, new MaxError() { });
            else listener.onAdLoaded(new MaxAd() { });
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        MaxAd ad = new MaxAd() { };
        StandInAds.showFullScreen(activity, StandInAds.APPLOVIN,
                () -> { if (listener != null) listener.onAdDisplayed(ad); },
                () -> { if (listener != null) listener.onAdHidden(ad); });
    }
}
