// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads;

/** Banner callbacks (AdView). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
