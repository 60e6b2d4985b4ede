// Stand-in for the Appodeal SDK public API: only what the app calls (not the real SDK).
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
