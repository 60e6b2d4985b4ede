/*
 * Waits 1.5 seconds, then asks InterstitialAdManager to show its interstitial for the given
 * activity and completion callback. It also closes the progress dialog if the dialog is still on
 * screen at that moment. The countdown's tick interval equals its total length, so the work
 * happens only in onFinish.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;

public final class DialogDismissTimer extends CountDownTimer {
    public final Activity activity;
    public final ProgressDialog dialog;
    public final Function0 onFinished;
    public final InterstitialAdManager owner;

    public DialogDismissTimer(ProgressDialog dialog, InterstitialAdManager interstitialAdManager, Activity activity, Function0 onFinished) {
        // 1500 ms total with a 1500 ms interval, so onFinish fires once, about 1.5 s after
        // start().
        super(1500L, 1500L);
        this.dialog = dialog;
        this.owner = interstitialAdManager;
        this.activity = activity;
        this.onFinished = onFinished;
    }

    /** Shows the interstitial when the countdown ends and closes the dialog if it is still open. */
    @Override
    public void onFinish() {
        Dialog progress = this.dialog;
        boolean showing = progress.isShowing();
        if (showing) {
            // The show is requested before dismiss, so the dialog is still up when
            // showInterstitial is called.
            InterstitialAdManager.showInterstitial(this.owner, this.activity, this.onFinished);
            progress.dismiss();
        } else {
            // If the dialog was already closed, the ad is still requested and there is nothing to
            // dismiss.
            InterstitialAdManager.showInterstitial(this.owner, this.activity, this.onFinished);
        }
    }

    @Override
    public void onTick(long j) {
    }
}
