/*
 * Checks the EPUB reader's translation flow when no target language is stored. Remote settings
 * offer German and French, translateText shows a picker of those, and choosing French stores "fr"
 * under translation_locale. It then starts an activity whose data carries the language and the
 * text.
 */
package `in`.ralmerio.quanenex.reader

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.settings.RemoteSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.ralmerio.quanenex.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import reader.EpubReaderFragment
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class TranslationPickerTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun withNoStoredLanguageTheReaderAsksForOneThenStoresItAndTranslates() {
    val app = RuntimeEnvironment.getApplication() as Application
    val intent = openTestBook(app, "lamp", "The Lamp", "urn:test:lamp")
    // The language map is set as remote defaults, on top of the in-app defaults, before the
    // activity is built. Its two entries become the picker's two rows.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + mapOf("sl" to """{"de":"German","fr":"French"}"""))
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    try {
      val activity = controller.get()
      val reader = activity.supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment

      // No translation_locale is stored yet, so this call shows the picker dialog rather than
      // translating.
      reader.viewModel.translateText(activity, "quiet morning")
      shadowOf(Looper.getMainLooper()).idle()
      val picker = ShadowDialog.getLatestDialog() as AlertDialog
      assertEquals(2, picker.listView.count)
      // Row 1 is the map's second entry, French, and the positive button then confirms it.
      shadowOf(picker.listView).performItemClick(1)
      picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals("fr", reader.viewModel.preferences.sharedPreferences.getString("translation_locale", ""))
      // The started activity's data URL holds the chosen code as tl, and the query text with its
      // space encoded as +.
      val opened = shadowOf(app).nextStartedActivity.dataString!!
      assertTrue(opened, opened.contains("tl=fr&text=quiet+morning"))
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
