/*
 * Checks which banner factory BannerViewModel publishes for given remote flags, country and
 * premium state. It also checks the fallback from AdMob to AppLovin after a failed load. Each pick
 * builds a fresh view model with null managers and reads the first value of adLiveData.
 */
package app.ads2

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerViewModelTest {

  private val context = RuntimeEnvironment.getApplication()
  private val settings = RemoteSettings(context)
  private val store = AssetStore(PreferenceStore(context))

  /**
   * Each call replaces all the defaults, so flags set by an earlier call do not carry over; later
   * pairs override the in-app defaults.
   */
  private fun remote(vararg values: Pair<String, Any>) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + values)
  }

  // The view model only keeps the managers, so none are built here.
  private fun pick(): Any? = BannerViewModel(null, settings, store, null).adLiveData.value

  @Test
  fun picksTheNetworkTheRemoteFlagsName() {
    // The in-app defaults alone select AdMob.
    assertTrue(pick() is AdmobListenerFactory)
    remote("enable_admob_banner" to false, "enable_applovin_banner" to true)
    assertTrue(pick() is ApplovinListenerFactory)
    // Neither flag: Appodeal's banner (EmptyAdFactory).
    remote("enable_admob_banner" to false)
    assertTrue(pick() is EmptyAdFactory)
  }

  @Test
  fun aFailedAdmobBannerFallsBackToApplovin() {
    val viewModel = BannerViewModel(null, settings, store, null)
    (viewModel.adLiveData.value as AdFactory).create().let { it as AdmobBannerListener }
      .onAdFailedToLoad(LoadAdError.noFill())
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(viewModel.adLiveData.value is ApplovinListenerFactory)
  }

  @Test
  fun noAdmobOrApplovinInABlockedCountryAndNoBannerForPremium() {
    // The network country is "pk" while the blocked list holds "PK", so the test expects a
    // case-insensitive match.
    shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("pk")
    remote("enable_applovin_banner" to true, "blocked_countries" to "PK")
    assertTrue(pick() is EmptyAdFactory)

    store.isPremium.value = true
    // A premium user gets no factory at all.
    assertNull(pick())
  }
}
