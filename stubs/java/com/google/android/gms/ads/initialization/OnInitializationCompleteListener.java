// Stand-in for Google Mobile Ads (Play services ads): only what the app calls (not the real SDK).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
