// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.mediation;

/** Banner (MaxAdView) callbacks. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
