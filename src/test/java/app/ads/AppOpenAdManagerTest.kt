package app.ads

import android.os.Looper
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppOpenAdManagerTest {

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun reusesAnAdYoungerThanFourHours() {
    val context = RuntimeEnvironment.getApplication()
    val store = AssetStore(PreferenceStore(context))
    val manager = AppOpenAdManager(context, RemoteSettings(context), store)
    manager.loadAdIfNeeded()
    idle()
    val first = manager.appOpenAd
    assertNotNull(first)

    manager.loadTime -= 3 * 3600000L + 59 * 60000L
    manager.loadAdIfNeeded()
    idle()
    assertSame(first, manager.appOpenAd)

    manager.loadTime -= 60000L
    manager.loadAdIfNeeded()
    idle()
    assertNotSame(first, manager.appOpenAd)

    // A premium user keeps no app-open ad.
    store.isPremium.value = true
    manager.loadAdIfNeeded()
    assertNull(manager.appOpenAd)
  }
}
