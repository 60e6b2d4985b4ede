// Stand-in for SafeDK: only what the app calls (not the real SDK).
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

/** SafeDK's touch report for a view of an ad SDK; the stand-in reports nothing. */
public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
