/*
 * Adds BannerAdFragment to a plain themed activity and inspects its banner_container once the
 * looper is idle. With defaults that turn the AdMob banner off and the AppLovin one on, a
 * non-premium user gets a MaxAdView whose first child carries the placeholder description. With
 * the novels_en_sub entitlement set and the app's modules initialised again, AssetStore reports
 * premium and the container stays empty. After each test, entitlements are cleared and Koin is
 * stopped.
 */
package `in`.ralmerio.quanenex.ads.bannerAd

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import app.assets.AssetStore
import app.settings.RemoteSettings
import com.applovin.mediation.ads.MaxAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class BannerAdFragmentTest {
    @After
    fun stopGraph() {
        Purchases.setActiveEntitlementsForTesting()
        stopKoin()
    }

    /** The banner fragment in a screen (not the main one), its container once the loads are done. */
    private fun bannerContainer(check: (FrameLayout) -> Unit) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BannerAdFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        check(activity.findViewById(R.id.banner_container)!!)
        controller.pause().stop().destroy()
    }

    @Test
    fun aNonPremiumUserSeesTheBannerOfTheNetworkTheRemoteFlagsPick() {
        // RemoteSettings is resolved from the app's graph first, so the instance exists before the
        // two flags are overridden.
        GlobalContext.get().get<RemoteSettings>()
        // Adding a map keeps the other in-app defaults and overrides only the two banner flags.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS +
            mapOf("enable_admob_banner" to false, "enable_applovin_banner" to true))
        bannerContainer {
            // The cast fails the test if the first child is not an AppLovin view.
            val banner = it.getChildAt(0) as MaxAdView
            assertEquals("Ad placeholder (AppLovin)", banner.getChildAt(0).contentDescription)
        }
    }

    @Test
    fun aPremiumUserSeesNoBanner() {
        Purchases.setActiveEntitlementsForTesting("novels_en_sub")
        // At start the app fetches the customer info from billing (PurchaseSetup).
        (RuntimeEnvironment.getApplication() as Application).initializeModules()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GlobalContext.get().get<AssetStore>().isPremium.value)
        // Zero children means no banner view was added for a premium user.
        bannerContainer { assertEquals(0, it.childCount) }
    }
}
