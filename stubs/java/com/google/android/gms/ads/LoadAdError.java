// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error of a load that StandInAds.failNextLoads made fail. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (stand-in)");
    }
}
