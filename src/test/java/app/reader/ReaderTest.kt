/*
 * Walks a book through the reader. A generated EPUB is imported into an in-memory Room database.
 * PublicationOpener then opens it through a Readium Streamer and a local Server and keeps the
 * session keyed by the book identifier. A ReaderViewModel built from that session backs an
 * EpubReaderFragment added to the activity. The test moves the navigator to progression 0.5 and
 * waits for that value to appear in the book row. It runs the copy and underline selection
 * actions, then opens the book with a fresh opener and checks that the saved progression becomes
 * the initial location.
 */
package app.reader

import android.content.ClipboardManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.analytics.AnalyticsTracker
import app.assets.AssetStore
import app.book.BookManager
import app.book.FileToImport
import app.book.ReaderHolder
import app.book.ShareLauncher
import app.book.TextStyleProvider
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import app.sync.RemoteSyncMetadataDao
import `in`.ralmerio.quanenex.db.BookDatabase
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.Highlight
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.readium.r2.navigator.Selection
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Locator
import org.readium.r2.streamer.Streamer
import org.readium.r2.streamer.server.Server
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.EpubReaderFragment
import start.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun openedEpubIsReadWithSelectionActionsAndProgressionStoredAndResumed() {
    val app = RuntimeEnvironment.getApplication()
    // Only a ReaderHolder single is registered, and tearDown stops this graph.
    startKoin { modules(module { single { ReaderHolder(ShareLauncher()) } }) }
    val database = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).build()
    val dataSource = BookDataSource(database.readingDao(), RemoteSyncMetadataDao(database.bookDao()))
    val dir = File(app.filesDir, "books").apply { mkdirs() }
    val epub = writeTestEpub(File(dir, "lamp.epub"), "The Lamp", "Ann Example", "urn:test:lamp")
    runBlocking(Dispatchers.IO) {
      BookManager(dataSource, TextStyleProvider(), app).importBooks(listOf(FileToImport(epub, "")), BookSource.USER_IMPORTED)
    }
    // Port 0 lets the system choose a free port for the Readium server.
    val server = Server(0, app).apply { start() }
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    // The book opens through the app's opener, which keeps the session under the book's identifier.
    val opener = PublicationOpener(app, Streamer(app), server, dataSource, TextStyleProvider())
    // getOrThrow turns a failed open into a test failure that carries its cause.
    runBlocking(Dispatchers.IO) { opener.openPublication("urn:test:lamp", activity) }.getOrThrow()
    // getValue throws if the opener stored no session under this identifier.
    val session = opener.openedPublications.getValue("urn:test:lamp")
    val preferences = PreferenceStore(app)
    // A custom factory is needed because ReaderViewModel takes constructor arguments.
    val model = ViewModelProvider(activity, object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderViewModel(
          session, dataSource, AnalyticsTracker(app), AssetStore(preferences), preferences, RemoteSettings(app)) as T
    })[ReaderViewModel::class.java]
    assertEquals("The Lamp", model.publication.metadata.title)

    // The EPUB reader fragment shares the activity's view model and hosts the navigator.
    val fragment = EpubReaderFragment()
    // commitNow attaches the fragment synchronously, so its navigator exists once the looper is
    // idled.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "reader").commitNow()
    shadowOf(Looper.getMainLooper()).idle()

    // Moving the navigator stores the progression; a new opening starts there.
    val start = fragment.navigator.currentLocator.value
    // Only the progression changes; all other locator fields stay those of the start position.
    fragment.navigator.go(start.copy(locations = start.locations.copy(progression = 0.5)))
    // Reads the stored book row and parses its progression column as Locator JSON. Any null along
    // the way yields null, so waitFor keeps polling.
    fun storedProgression() = runBlocking(Dispatchers.IO) { dataSource.findBookByIdentifier("urn:test:lamp", false) }
        ?.progression?.let { Locator.fromJSON(JSONObject(it)) }?.locations?.progression
    // The test polls until the stored value reaches 0.5 instead of asserting once right after go.
    waitFor("progression") { storedProgression() == 0.5 }

    // Text selection actions: copy puts the selected text on the clipboard, underline stores it.
    val epubNavigator = fragment.navigator as EpubNavigatorFragment
    // The highlight text in the selection is what both copy and the stored highlight use.
    epubNavigator.selection = Selection(start.copy(text = Locator.Text(highlight = "quiet morning")))
    // Index 0 is taken here as the copy action, as the clipboard check that follows shows.
    fragment.runTextAction(TextActionHandler(fragment, 0))
    val clipboard = app.getSystemService(ClipboardManager::class.java)!!
    waitFor("copy") { clipboard.primaryClip?.getItemAt(0)?.text == "quiet morning" }
    // The selection is set again, so the underline action does not depend on what copy left
    // behind.
    epubNavigator.selection = Selection(start.copy(text = Locator.Text(highlight = "quiet morning")))
    fragment.addSelectionHighlight(Highlight.Style.UNDERLINE)
    waitFor("highlight") { runBlocking(Dispatchers.IO) { database.readingDao().highlights }.isNotEmpty() }
    // single() also fails if more than one highlight was stored.
    assertEquals(Highlight.Style.UNDERLINE, runBlocking(Dispatchers.IO) { database.readingDao().highlights }.single().style)

    // A new opener starts with no sessions, so its initial location has to come from the stored
    // row.
    val reopened = PublicationOpener(app, Streamer(app), server, dataSource, TextStyleProvider())
    runBlocking(Dispatchers.IO) { reopened.openPublication("urn:test:lamp", activity) }.getOrThrow()
    // A delta of 0.0 demands exactly the stored value.
    assertEquals(0.5, reopened.openedPublications.getValue("urn:test:lamp").initialLocation.locations.progression!!, 0.0)
    server.stop()
    database.close()
  }
}
