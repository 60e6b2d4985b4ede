/*
 * Keeps one app-open ad cached for up to four hours and shows it when the whole process returns to
 * the foreground. Activity callbacks record the latest started or resumed activity, and
 * process-level onStart uses it as the host for the ad. If the show conditions fail, onStart falls
 * back to loadAdIfNeeded, then always asks the interstitial manager to load. Load and full-screen
 * results go to AppOpenLoadCallback and FullScreenContentListener, which are given this manager.
 * The public fields appOpenAd, loadTime, isShowing and isLoading are the state those classes share
 * with it.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.settings.RemoteSettings
import app.storage.DebugFlags
import app.ads2.BannerViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.assets.AssetStore
import timber.log.Timber
import java.util.Date

// Writes the message only when at least one log sink is installed
private inline fun debugLog(message: () -> String) {
    if (Timber.treeCount > 0) Timber.d(message())
}

internal class AppOpenAdManager(
    val application: Application,
    @JvmField val adSettings: RemoteSettings,
    private val premiumStatus: AssetStore
) : Application.ActivityLifecycleCallbacks, KoinComponent, DefaultLifecycleObserver {

    /**
     * Cached ad; set to null here when app-open ads are disabled.
     */
    @JvmField var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenLoadCallback? = null
    private var currentActivity: Activity? = null
    /**
     * Blocks a second show in onStart while one is on screen.
     */
    var isShowing: Boolean = false
    @JvmField var isLoading: Boolean = false
    /**
     * Millisecond timestamp of the last load; at 0, any cached ad counts as stale because the
     * difference from Date().time spans decades.
     */
    @JvmField var loadTime: Long = 0
    @JvmField var bannerAdManager: BannerViewModel? = null

    /**
     * Resolved from the global Koin context on first access; the synchronized lazy runs the lookup
     * at most once even if two threads touch it together.
     */
    val interstitialManager: InterstitialAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<InterstitialAdManager>()
    }

    /**
     * Registration here means activity tracking and process foreground events start with
     * construction, with no separate start call.
     */
    init {
        if (DebugFlags.enabled) debugLog { "Init AppOpen Manager" }
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns early when ads are off or the cached ad is fresh; otherwise starts an asynchronous
     * load whose result arrives through the callback.
     */
    fun loadAdIfNeeded() {
        if (DebugFlags.enabled) debugLog { "Fetch AppOpen Ad if needed" }

        if (!isAdEnabled()) {
            if (DebugFlags.enabled) debugLog { "Admob app open ad is disabled, destroy ad if previously fetched" }
            appOpenAd = null
            return
        }

        if (appOpenAd != null) {
            val dateDiff = Date().time - this.loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // Integer division truncates, so 14,399,999 ms gives 3 and the ad is kept, while
            // 14,400,000 ms gives 4 and a reload starts.
            val diff = dateDiff / numMilliSecondsPerHour

            if (diff < 4) { // 4 hours is the limit
                if (DebugFlags.enabled) debugLog { "App open ad is already loaded" }
                return
            }
        }

        // A new callback for each load, kept in a field so it stays referenced while the request
        // runs.
        loadCallback = AppOpenLoadCallback(this)

        val request = AdRequest.Builder().build()
        val adUnitId = adSettings.getString("admob_app_open_id")

        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!)
    }

    /**
     * Both the remote switch and a non-premium status are required.
     */
    fun isAdEnabled() = adSettings.isAdmobAppOpenEnabled() && !premiumStatus.isPremium.value

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (DebugFlags.enabled) debugLog { "onActivityDestroyed $activity" }
        // Clears only if the destroyed activity is the tracked one, so a newer activity already
        // recorded is kept.
        if (activity == currentActivity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (DebugFlags.enabled) debugLog { "onActivityResumed $activity" }
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        if (DebugFlags.enabled) debugLog { "onActivityStarted $activity" }
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) = Unit

    /**
     * Runs when the first activity of the process starts, so it handles both launch and return
     * from background.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (DebugFlags.enabled) debugLog { "Application Lifecycle onStart" }

        val activity = currentActivity
        val canonicalName = activity?.javaClass?.canonicalName

        // Uses the same four-hour freshness rule as loadAdIfNeeded, here in milliseconds: 4 *
        // 3600000 = 14400000. Only the app's own activities (canonical name holding "ralmerio")
        // qualify; local and anonymous classes have a null canonical name and never qualify.
        if (isAdEnabled() && (activity != null) && (canonicalName != null) && canonicalName.contains("ralmerio") && !isShowing && !isLoading && (appOpenAd != null) && (Date().time - loadTime < 4 * 3600000L)) {
            if (DebugFlags.enabled) debugLog { "Show AppOpen Ad on activity $currentActivity" }

            bannerAdManager?.apply {
                if (DebugFlags.enabled) debugLog { "will show app open ad, hide banner ad" }
                // true hides the banner before the full-screen ad covers it; the content listener
                // shows it again on dismissal or show failure.
                dismissEvent.setValue(true)
            }
            // The listener is attached before show so that dismissal and failure callbacks reach
            // this manager.
            appOpenAd!!.fullScreenContentCallback = FullScreenContentListener(this, 0)
            appOpenAd!!.show(currentActivity!!)
            // The setting is in seconds: 30 becomes 30,000 ms, which holds back interstitials for
            // that long after the app-open ad.
            interstitialManager.restartTimer(adSettings.getLong("first_interstitial_wait") * 1000)
        } else {
            if (DebugFlags.enabled) debugLog { "Can not show AppOpen Ad" }
            loadAdIfNeeded()
        }

        // Fetch interstitial ads when user launches the app
        interstitialManager.loadAdmobInterstitial()
    }
}
