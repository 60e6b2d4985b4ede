// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports: the stand-in has no adapters to report on. */
public final class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus(stand-in)";
    }
}
