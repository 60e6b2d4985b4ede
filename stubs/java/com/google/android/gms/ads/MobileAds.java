// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.ads.StandInAds;

/** Start-up of the ad SDK; it is ready at once. Loads can be made to fail: see StandInAds.failNextLoads(ADMOB, n). */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The placeholders make no sound, so there is nothing to mute. */
    public static void setAppMuted(boolean muted) {
    }
}
