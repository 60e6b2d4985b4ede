/*
 * Checks that an interstitial is shown at most once per remote refresh interval. The action the
 * caller passes runs after the ad closes, or at once when no ad is shown. The interval is lowered
 * to three seconds through the remote config defaults.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterstitialAdManagerTest {

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun showsAtMostOncePerRefreshInterval() {
    val context = RuntimeEnvironment.getApplication()
    val settings = RemoteSettings(context)
    // Adding the pair replaces only that key in the in-app defaults.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + ("interstitial_refresh_rate" to 3L))
    val manager = InterstitialAdManager(settings, context, AssetStore(PreferenceStore(context)), context)
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    manager.loadAdmobInterstitial()
    idle()
    assertNotNull(manager.admobInterstitial)

    var actions = 0
    // True means the ad is shown and the action is held until it closes.
    assertTrue(manager.tryShowInterstitial(activity) { actions++ })
    idle()
    val first = ShadowDialog.getLatestDialog()
    assertTrue(first.isShowing)
    // The action waits for the ad to close.
    assertEquals(0, actions)
    first.dismiss()
    idle()
    assertEquals(1, actions)

    // A new ad is loaded, but the interval (3 s here) has not passed: the action runs at once.
    assertNotNull(manager.admobInterstitial)
    assertFalse(manager.tryShowInterstitial(activity) { actions++ })
    assertEquals(2, actions)
    assertFalse(ShadowDialog.getLatestDialog().isShowing)

    // Real time passes here, beyond the 3 s interval, while the main looper's clock does not
    // advance, so the test relies on the interval being measured in wall-clock time.
    Thread.sleep(3500)
    assertTrue(manager.tryShowInterstitial(activity) { actions++ })
    idle()
    // A different dialog: the ad that was loaded after the first one closed.
    assertNotSame(first, ShadowDialog.getLatestDialog())
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    manager.onStop()
  }
}
