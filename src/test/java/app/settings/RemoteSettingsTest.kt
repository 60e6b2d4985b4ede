/*
 * Checks RemoteSettings.isBlockedCountry against two inputs: the network country ISO set on a
 * Robolectric shadow TelephonyManager, and the blocked_countries value in Firebase Remote Config.
 * With only the in-app defaults, no country is blocked. After the defaults list "IN, PK", the
 * lower-case codes pk and in match while us does not. So the comparison ignores case and the space
 * after the comma.
 */
package app.settings

import android.content.Context
import android.telephony.TelephonyManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteSettingsTest {

  @Test
  fun blockedCountryFollowsTheDeviceCountryAndTheRemoteList() {
    val context = RuntimeEnvironment.getApplication()
    val telephony = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    val settings = RemoteSettings(context)
    telephony.setNetworkCountryIso("pk")
    // The in-app default blocks no country.
    assertFalse(settings.isBlockedCountry())

    // A fetched list, as Remote Config would serve it.
    FirebaseRemoteConfig.getInstance()
      .setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + ("blocked_countries" to "IN, PK"))
    assertTrue(settings.isBlockedCountry())
    telephony.setNetworkCountryIso("us")
    assertFalse(settings.isBlockedCountry())
    // The app-open switch is not tied to the country.
    telephony.setNetworkCountryIso("in")
    assertTrue(settings.isBlockedCountry())
    assertTrue(settings.isAdmobAppOpenEnabled())
  }
}
