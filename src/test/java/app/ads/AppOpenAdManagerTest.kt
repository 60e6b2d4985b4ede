/*
 * Robolectric tests of the app-open ad manager. They check that an ad is reused while it is
 * younger than four hours and replaced at exactly four, and that a premium user holds none. They
 * also check that a foreground start shows the loaded ad and that a fresh one is loaded once it
 * closes. Each test builds the manager on the test application and idles the main looper after
 * each load, so its callbacks have run before the checks.
 */
package app.ads

import android.os.Looper
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import androidx.lifecycle.ProcessLifecycleOwner
import `in`.ralmerio.quanenex.ads.AppOpenHostActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppOpenAdManagerTest {

  /**
   * Runs every pending main-looper task, which is where the load and dismiss callbacks land.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Stops Koin after each test, so the second test's startKoin never meets a context left running.
   */
  @After
  fun tearDown() = stopKoin()

  @Test
  fun reusesAnAdYoungerThanFourHours() {
    val context = RuntimeEnvironment.getApplication()
    val store = AssetStore(PreferenceStore(context))
    val manager = AppOpenAdManager(context, RemoteSettings(context), store)
    manager.loadAdIfNeeded()
    idle()
    val first = manager.appOpenAd
    assertNotNull(first)

    // Ages the ad by 3 h 59 min (14,340,000 ms), one minute short of the limit.
    manager.loadTime -= 3 * 3600000L + 59 * 60000L
    manager.loadAdIfNeeded()
    idle()
    assertSame(first, manager.appOpenAd)

    // One more minute makes exactly four hours, which already counts as too old.
    manager.loadTime -= 60000L
    manager.loadAdIfNeeded()
    idle()
    assertNotSame(first, manager.appOpenAd)

    // A premium user keeps no app-open ad.
    store.isPremium.value = true
    manager.loadAdIfNeeded()
    assertNull(manager.appOpenAd)
  }

  @Test
  fun showsTheLoadedAdWhenTheAppComesToTheForeground() {
    val context = RuntimeEnvironment.getApplication()
    val store = AssetStore(PreferenceStore(context))
    val settings = RemoteSettings(context)
    // The manager finds the interstitial manager (whose timer the ad pushes back) in Koin.
    val interstitials = InterstitialAdManager(settings, context, store, context)
    startKoin { modules(module { single { interstitials } }) }
    val manager = AppOpenAdManager(context, settings, store)
    Robolectric.buildActivity(AppOpenHostActivity::class.java).setup()
    manager.loadAdIfNeeded()
    idle()
    val first = manager.appOpenAd

    // Reports the whole process moving to the foreground, which triggers the show.
    manager.onStart(ProcessLifecycleOwner.get())
    idle()
    val ad = ShadowDialog.getLatestDialog()
    assertTrue(ad.isShowing)
    ad.dismiss()
    idle()
    // Used once: a fresh ad is loaded for the next start.
    assertFalse(manager.isLoading)
    assertNotNull(manager.appOpenAd)
    assertNotSame(first, manager.appOpenAd)
    interstitials.onStop()
  }
}
