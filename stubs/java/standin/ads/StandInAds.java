// Shared by the ad stand-ins in stubs/ (AdMob, AppLovin MAX, Appodeal); part of no SDK.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad stand-ins show and when they fail: an ad is a plain box with the text "Ad", a load
 * fails only after a run or test has called {@link #failNextLoads}, and callbacks come later on
 * the main thread, as an SDK's would.
 */
public final class StandInAds {
    public static final String ADMOB = "AdMob";
    public static final String APPLOVIN = "AppLovin";
    public static final String APPODEAL = "Appodeal";

    private static final Map<String, Integer> failures = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /** For runs and tests: the next {@code count} loads of {@code network} fail (0 ends it). */
    public static synchronized void failNextLoads(String network, int count) {
        failures.put(network, count);
    }

    /** Counts one load of {@code network}; true when that load is to fail. */
    public static synchronized boolean nextLoadFails(String network) {
        Integer left = failures.get(network);
        if (left == null || left <= 0) return false;
        failures.put(network, left - 1);
        return true;
    }

    public static void post(Runnable callback) {
        main.post(callback);
    }

    /** The placeholder: a coloured box with the text "Ad". */
    public static TextView placeholder(Context context, String network) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setContentDescription("Ad placeholder (" + network + ")");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFD54F);
        return view;
    }

    /**
     * Shows the placeholder over the whole activity; a tap or Back closes it. {@code onShown} runs
     * once it shows, {@code onDismissed} once it is closed.
     */
    public static void showFullScreen(Activity activity, String network, Runnable onShown, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = placeholder(activity, network);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
    }
}
