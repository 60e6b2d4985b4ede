// Stand-in for SafeDK: only what the app calls (not the real SDK).
package com.safedk.android.utils;

/** SafeDK's trace log; the stand-in writes nothing. */
public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
