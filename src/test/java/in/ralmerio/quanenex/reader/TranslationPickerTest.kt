package `in`.ralmerio.quanenex.reader

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.book.BookManager
import app.book.FileToImport
import app.book.TextStyleProvider
import app.book.writeTestEpub
import app.reader.ReaderActivityContract
import app.reader.ReaderArguments
import app.settings.RemoteSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
    app.initializeModules()
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + mapOf("sl" to """{"de":"German","fr":"French"}"""))
    val epub = writeTestEpub(File(app.filesDir, "books").apply { mkdirs() }.resolve("lamp.epub"), "The Lamp", "Ann Example", "urn:test:lamp")
    runBlocking(Dispatchers.IO) {
      BookManager(app.bookRepository, TextStyleProvider(), app).importBooks(listOf(FileToImport(epub, "")), BookSource.USER_IMPORTED)
    }
    val shelf = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    runBlocking(Dispatchers.IO) { app.readerRepository.openPublication("urn:test:lamp", shelf) }.getOrThrow()
    val controller = Robolectric.buildActivity(ReaderActivity::class.java,
        ReaderActivityContract().createIntent(app, ReaderArguments("urn:test:lamp"))).setup()
    try {
      val activity = controller.get()
      val reader = activity.supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment

      reader.viewModel.translateText(activity, "quiet morning")
      shadowOf(Looper.getMainLooper()).idle()
      val picker = ShadowDialog.getLatestDialog() as AlertDialog
      assertEquals(2, picker.listView.count)
      shadowOf(picker.listView).performItemClick(1)
      picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals("fr", reader.viewModel.preferences.sharedPreferences.getString("translation_locale", ""))
      val opened = shadowOf(app).nextStartedActivity.dataString!!
      assertTrue(opened, opened.contains("tl=fr&text=quiet+morning"))
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
