// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads;

/** Callbacks of a shown interstitial or app-open ad. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
