package `in`.ralmerio.quanenex.reader

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.tts.ScreenReaderFragment
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowTextToSpeech
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders
import start.waitFor

/** Read aloud from the reader's menu speaks the current chapter through TextToSpeech; its controls pause and go back a chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ReadAloudTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun readAloudSpeaksChapterAfterChapterPausesAndGoesBack() {
    val app = RuntimeEnvironment.getApplication() as Application
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, openTestBook(app, "lamp", "The Lamp", "urn:test:lamp", chapters = 2)).setup()
    try {
      val activity = controller.get()
      shadowOf(activity).clickMenuItem(R.id.read_aloud)
      shadowOf(Looper.getMainLooper()).idle()
      assertTrue(activity.supportFragmentManager.findFragmentByTag("read_aloud") is ScreenReaderFragment)
      // The device's speech engine reports that it is ready.
      val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
      tts.onInitListener.onInit(TextToSpeech.SUCCESS)
      // Reading goes on from chapter to chapter.
      waitFor("two chapters spoken") { tts.spokenTextList.size >= 2 }
      assertEquals(listOf("It was a quiet morning.", "Chapter 2."), tts.spokenTextList)

      // Play/pause stops the engine; the previous-chapter control reads chapter 1 again.
      val reader = activity.supportFragmentManager.findFragmentByTag("read_aloud") as ScreenReaderFragment
      reader.binding!!.playPauseButton.performClick()
      assertTrue(tts.isStopped)
      assertTrue(reader.screenReader.paused)
      reader.binding!!.prevChapterButton.performClick()
      waitFor("chapter 1 again") { tts.spokenTextList.size >= 3 }
      assertEquals("It was a quiet morning.", tts.spokenTextList[2])
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
