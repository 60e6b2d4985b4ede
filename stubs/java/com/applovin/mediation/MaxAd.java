// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.mediation;

/** A loaded ad, as the listeners receive it. */
public interface MaxAd {
}
