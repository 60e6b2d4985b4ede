// Stand-in for SafeDK: only what the app calls (not the real SDK).
package com.safedk.android.internal;

import android.content.Context;

/** SafeDK's start-up hook; the stand-in has nothing to start. */
public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
