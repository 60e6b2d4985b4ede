// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import standin.ads.StandInAds;

/** A banner: a load puts the placeholder in it and calls back the listener. */
public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the real SDK, no ad is requested: success or failure is decided up front by
        // StandInAds, and the listener hears back later through StandInAds.post.
        boolean fails = StandInAds.nextLoadFails(StandInAds.APPLOVIN);
        StandInAds.post(() -> {
            if (destroyed) return;
            if (fails) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() { });
                return;
            }
            removeAllViews();
            addView(StandInAds.placeholder(getContext(), StandInAds.APPLOVIN),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            MaxAd ad = new MaxAd() { };
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
