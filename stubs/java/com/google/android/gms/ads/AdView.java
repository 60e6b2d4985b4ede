// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.StandInAds;

/** A banner: a load puts the placeholder in it and calls back the listener. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real AdView, which throws IllegalStateException when the ad size or ad unit ID is
     * unset, this stub loads anyway and falls back to full width and 50 dp.
     */
    public void loadAd(AdRequest request) {
        boolean fails = StandInAds.nextLoadFails(StandInAds.ADMOB);
        StandInAds.post(() -> {
            if (destroyed) return;
            AdListener listener = adListener;
            if (fails) {
                if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            int width = adSize != null ? (int) (adSize.getWidth() * density) : LayoutParams.MATCH_PARENT;
            int height = (int) ((adSize != null ? adSize.getHeight() : 50) * density);
            addView(StandInAds.placeholder(getContext(), StandInAds.ADMOB), new LayoutParams(width, height));
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
