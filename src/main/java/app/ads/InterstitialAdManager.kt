/*
 * Coordinates interstitial ads from AdMob, AppLovin MAX and Appodeal behind a time gate. A Timer
 * sets canShowInterstitial true at a fixed rate, and restartTimer closes the gate and starts a new
 * timer, so each finished or clicked ad pushes the next one back. tryShowInterstitial checks
 * premium status, the gate and ad availability, then showInterstitial tries AdMob, then a ready
 * AppLovin ad, then a loaded Appodeal ad, and stores the caller's action. MAX and Appodeal
 * callbacks end in onAdFinished, which runs that action, restarts the timer and requests a new
 * AdMob or AppLovin ad. Activity callbacks track the foreground activity that AppLovin needs to
 * build its ad.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.settings.RemoteSettings
import app.storage.DebugFlags
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.assets.AssetStore
import timber.log.Timber
import java.util.Timer
import kotlin.concurrent.timerTask

// Writes the message only when at least one log sink is installed
private inline fun debugLog(message: () -> String) {
    if (Timber.treeCount > 0) Timber.d(message())
}

internal class InterstitialAdManager(private val adSettings: RemoteSettings, private val context: Context, private val premiumStatus: AssetStore, application: Application) : LifecycleObserver,
        Application.ActivityLifecycleCallbacks, InterstitialCallbacks, MaxAdListener {

    /**
     * Loaded AdMob ad; while non-null it is chosen first and blocks new AdMob loads.
     */
    @JvmField var admobInterstitial: InterstitialAd? = null
    private var applovinInterstitial: MaxInterstitialAd? = null
    /**
     * Caller's action, kept until onAdFinished runs it.
     */
    private var postAdAction: (() -> Unit)? = null

    /**
     * Replaced by restartTimer; its timer thread writes canShowInterstitial.
     */
    private var adTimer: Timer
    private var currentActivity: Activity? = null

    /**
     * Chooses between showing at once and the loading-dialog path in tryShowInterstitial.
     */
    private var skipLoadingDialog: Boolean = true
    /**
     * Starts true, so an ad may show before the first timer tick.
     */
    private var canShowInterstitial: Boolean = true

    init {
        application.registerActivityLifecycleCallbacks(this)

        if (DebugFlags.enabled) debugLog { "Init ad timer" }
        // Settings are in seconds: with a wait of 60 and a rate of 120, the gate opens at 60 s,
        // 180 s, 300 s and so on.
        adTimer = Timer().apply {
            scheduleAtFixedRate(timerTask { canShowInterstitial = true }, adSettings.getLong("first_interstitial_wait") * 1000, adSettings.getLong("interstitial_refresh_rate") * 1000)
        }

        // Appodeal takes its callbacks through a static setter, so this instance receives every
        // Appodeal interstitial event.
        Appodeal.setInterstitialCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {
        /**
         * Precedence is AdMob whenever the field is non-null, then AppLovin only if isReady, then
         * Appodeal only if loaded.
         */
        @JvmStatic fun showInterstitial(interstitialAdManager: InterstitialAdManager, activity: Activity, afterShowLambda: () -> Unit) {
            interstitialAdManager.postAdAction = afterShowLambda

            val admobInterstitial = interstitialAdManager.admobInterstitial
            if (admobInterstitial != null) {
                admobInterstitial.show(activity)
            } else {
                val applovinInterstitial = interstitialAdManager.applovinInterstitial
                if (applovinInterstitial != null && applovinInterstitial.isReady) {
                    interstitialAdManager.applovinInterstitial?.showAd()
                } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL)
                }
            }
        }
    }

    /**
     * A cancelled Timer cannot be reused, so after this the gate keeps its last value until
     * restartTimer builds a new timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (DebugFlags.enabled) debugLog { "Cancel the ad timer" }
        adTimer.cancel()
    }

    /**
     * Clearing postAdAction after invoking it makes each stored action run at most once per show.
     */
    fun onAdFinished() {
        postAdAction?.let {
            if (DebugFlags.enabled) debugLog { "Execute post ad lambda" }
            it.invoke()
        }
        postAdAction = null
        // A rate of 120 gives 120,000 ms, so the next interstitial waits at least two minutes.
        restartTimer(adSettings.getLong("interstitial_refresh_rate") * 1000)
        if (DebugFlags.enabled) debugLog { "Request new interstitial" }
        loadAdmobInterstitial()
    }

    /**
     * AdMob is requested when enabled; AppLovin only when AdMob is disabled; neither in a blocked
     * country.
     */
    fun loadAdmobInterstitial() {
        if (DebugFlags.enabled) debugLog { "load admob interstitial" }

        if (premiumStatus.isPremium.value) {
            if (DebugFlags.enabled) debugLog { "Premium user, do not load admob interstitial, destroy any loaded ads" }
            admobInterstitial = null
            return
        }

        // An ad already held means no duplicate request.
        if (admobInterstitial != null) return

        when {
            adSettings.getBoolean("enable_admob_interstitial") && !adSettings.isBlockedCountry() -> {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(context, adSettings.getString("admob_interstitial_id"), adRequest, InterstitialLoadListener(this))
            }
            adSettings.getBoolean("enable_applovin_interstitial") && !adSettings.isBlockedCountry() -> loadApplovinInterstitial()
        }
    }

    /**
     * AppLovin needs a live activity; with none in front the request is skipped until the next
     * load call.
     */
    fun loadApplovinInterstitial() {
        if (DebugFlags.enabled) debugLog { "Load applovin max interstitial" }

        if (premiumStatus.isPremium.value) {
            if (DebugFlags.enabled) debugLog { "Premium user, do not load applovin interstitial, destroy any loaded ads" }
            applovinInterstitial = null;
            return
        }

        val activity = currentActivity

        // A non-null instance means a load or ready ad already exists; MAX callbacks null it on
        // failure or after display.
        if ((applovinInterstitial == null) && (activity != null)) {
            applovinInterstitial = MaxInterstitialAd(adSettings.getString("aplmx_interstitial_id"), activity).also {
                it.setListener(this);
                it.loadAd();
            }
        } else {
            if (DebugFlags.enabled) debugLog { "Do not load applovin ad for currentActivity: $currentActivity" }
        }
    }

    /**
     * Cancels the old timer and schedules a new one with the same delay and period, e.g. 30,000 ms
     * reopens the gate at 30 s, 60 s and so on. Timer throws IllegalArgumentException for a
     * negative delay or a period of 0 or less.
     */
    fun restartTimer(timeInMilliseconds: Long) {
        if (DebugFlags.enabled) debugLog { "Restart timer with delay $timeInMilliseconds" }
        adTimer.cancel()
        adTimer = Timer().apply {
            scheduleAtFixedRate(timerTask { canShowInterstitial = true }, timeInMilliseconds, timeInMilliseconds)
        }
        // The gate stays closed until the new timer's first tick.
        canShowInterstitial = false
    }

    /**
     * Returns true when an ad is shown (at once, or after the loading dialog) and the action will
     * run after it. On false, the action has already run synchronously.
     */
    fun tryShowInterstitial(activity: Activity, lambda: () -> Unit): Boolean {
        // Premium users and a closed gate fall through to running the action at once.
        if (!premiumStatus.isPremium.value && canShowInterstitial) {
            // AdMob counts as available just by being non-null; AppLovin must report isReady.
            if ((Appodeal.isLoaded(Appodeal.INTERSTITIAL)) || (admobInterstitial != null) || (applovinInterstitial?.isReady == true)) {
                // With skipLoadingDialog true, an available ad is shown at once, without the
                // loading dialog.
                if (!skipLoadingDialog) {
                    if (DebugFlags.enabled) debugLog { "get ad loading dialog" }
                    val progressDialog = ProgressDialog(activity).apply {
                        setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        setTitle("Showing Ad")
                        setMessage("Loading Ad. Please wait...")
                        isIndeterminate = true
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                    }
                    // The timer is given the dialog, this manager, the activity and the action,
                    // and is started before the dialog shows.
                    val progressDialogTimer = DialogDismissTimer(progressDialog, this, activity, lambda)
                    progressDialogTimer.start()
                    progressDialog.show()
                    return true
                } else {
                    showInterstitial(this, activity, lambda)
                    return true
                }
            } else {
                lambda.invoke()
            }
        } else {
            lambda.invoke()
        }

        return false
    }

    ////////////////
    // Applovin MAX Callbacks
    ////////////////
    override fun onAdClicked(ad: MaxAd) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial ad clicked" }
        // A click pushes the next interstitial a full refresh period away.
        restartTimer(adSettings.getLong("interstitial_refresh_rate") * 1000)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial ad display failed" }
        // Dropping the failed ad lets loadApplovinInterstitial create a new one, and onAdFinished
        // still runs the caller's action.
        this.applovinInterstitial = null;
        onAdFinished()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial displayed" }
    }

    override fun onAdHidden(ad: MaxAd) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial ad hidden" }
        // A dismissed ad is used up, so it is dropped and the finish path requests a replacement.
        this.applovinInterstitial = null;
        onAdFinished()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial ad load failed" }
        // Only clears the instance; no retry starts here.
        this.applovinInterstitial = null;
    }

    /**
     * Nothing is stored; readiness is read later through isReady.
     */
    override fun onAdLoaded(ad: MaxAd) {
        if (DebugFlags.enabled) debugLog { "applovin max interstitial loaded" }
    }

    ////////////////
    // Appodeal Callbacks
    ////////////////
    override fun onInterstitialClicked() {
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial clicked" }
        restartTimer(adSettings.getLong("interstitial_refresh_rate") * 1000)
    }

    override fun onInterstitialClosed() {
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial closed" }
        // Closing an Appodeal ad follows the same finish path as MAX.
        onAdFinished()
    }

    override fun onInterstitialExpired() {
        // Availability of Appodeal ads is read through Appodeal.isLoaded, so these events change
        // no state.
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial expired" }
    }

    override fun onInterstitialFailedToLoad() {
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial failed to load" }
    }

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        if (DebugFlags.enabled) debugLog { "appodeal interstitial loaded" }
    }

    override fun onInterstitialShowFailed() {
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial failed to show" }
        // A failed show still runs the pending action and restarts the timer.
        onAdFinished()
    }

    override fun onInterstitialShown() {
        if (DebugFlags.enabled) debugLog { "Appodeal interstitial shown" }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Cleared when the tracked activity stops, so AppLovin loads only while an activity is in front.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
}
