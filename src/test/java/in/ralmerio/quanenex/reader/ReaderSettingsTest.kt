/*
 * Opens the reader on a test EPUB, raises the font size and picks the sepia appearance from the
 * settings popup. It then checks the values saved in the ReaderSettings preferences and the user
 * properties of the EPUB navigator. A second reader built on the same intent must start with the
 * saved font size, showing that the popup's changes outlive the activity that made them.
 */
package `in`.ralmerio.quanenex.reader

import android.content.Context
import android.content.Intent
import android.os.Looper
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.EpubReaderFragment
import settings.ReaderSettings
import start.ManifestProviders

/** The reader's appearance popup stores each change and hands it to the navigator. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ReaderSettingsTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  /**
   * setup() takes the activity through resume, so its reader fragment and navigator exist when the
   * caller looks them up.
   */
  private fun openReader(intent: Intent) = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()

  @Test
  fun fontSizeAndPageColourAreStoredHandedToTheNavigatorAndKept() {
    val app = RuntimeEnvironment.getApplication() as Application
    val intent = openTestBook(app, "lamp", "The Lamp", "urn:test:lamp")
    val controller = openReader(intent)
    try {
      val activity = controller.get()
      shadowOf(activity).clickMenuItem(R.id.settings)
      // The settings menu item shows a popup window, and the application's shadow hands back the
      // latest one.
      val popup = shadowOf(app).latestPopupWindow.contentView
      popup.findViewById<android.view.View>(R.id.font_increase)!!.performClick()
      popup.findViewById<android.view.View>(R.id.appearance_sepia)!!.performClick()
      // Idling the main looper runs the posted work, so the changes reach the preferences and the
      // navigator before they are read.
      shadowOf(Looper.getMainLooper()).idle()

      val prefs = app.getSharedPreferences(ReaderSettings.PREFS, Context.MODE_PRIVATE)
      // One tap on font_increase leaves 125 stored, and the sepia choice is stored as appearance
      // 1.
      assertEquals(125f, prefs.getFloat("fontSize", 0f))
      assertEquals(1, prefs.getInt("appearance", 0))
      val navigator = (activity.supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment).navigator as EpubNavigatorFragment
      // The navigator receives the font size as the stored float with a percent sign, "125.0%".
      assertEquals("125.0%", navigator.userProperties["--USER__fontSize"])
      assertEquals("readium-sepia-on", navigator.userProperties["--USER__appearance"])
    } finally {
      controller.pause().stop().destroy()
    }

    // A reader opened later starts from the stored values.
    val again = openReader(intent)
    try {
      val navigator = (again.get().supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment).navigator as EpubNavigatorFragment
      assertEquals("125.0%", navigator.userProperties["--USER__fontSize"])
    } finally {
      again.pause().stop().destroy()
    }
  }
}
