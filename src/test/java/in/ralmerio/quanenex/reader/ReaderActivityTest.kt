/*
 * Drives the reader activity end to end under Robolectric on books imported through the bookshelf.
 * It opens an EPUB, bookmarks it and jumps to chapter two through the contents, then checks the
 * stored progression and reading time. It also sends a PDF and a comic to their own reader
 * fragments, exercises the back button with an interstitial and a review request, and adds, edits,
 * reloads and deletes a note on a selection. Tests build the activity from an intent given by the
 * openTestBook or openBook helpers or by the contract, and poll asynchronous work with waitFor.
 */
package `in`.ralmerio.quanenex.reader

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.ReaderActivityContract
import app.reader.ReaderArguments
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.list.HighlightAdapter
import app.ui.list.HighlightPanel
import bookmarks.BookmarkFragment
import draretra.GoalInfoRepository
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.NavigationFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.Selection
import org.readium.r2.shared.publication.Locator
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import outline.OutlineFragment
import reader.DivinaReaderFragment
import reader.EpubReaderFragment
import reader.PdfReaderFragment
import start.ManifestProviders
import start.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ReaderActivityTest {
  @After
  fun stopGraph() {
    // Clearing the global graph that the tests reach through GlobalContext keeps a later test from
    // finding one already started.
    stopKoin()
  }

  /**
   * Reads the visible rows only, since childCount counts attached children and not adapter items.
   * Each row is either a contents row with toc_title or a bookmark row with bookmark_chapter; a
   * row with neither fails on the !!.
   */
  private fun RecyclerView.rowTexts(): List<String> = (0 until childCount).map {
    (getChildAt(it).findViewById<TextView>(R.id.toc_title) ?: getChildAt(it).findViewById(R.id.bookmark_chapter))!!.text.toString()
  }

  @Test
  fun openedBookShowsItsTitleStoresChapterTwoAndTheReadingTimeOnPauseAndListsANewBookmark() {
    val app = RuntimeEnvironment.getApplication() as Application
    // The reader starts from the contract's intent and picks the EPUB reader for the book.
    val intent = openTestBook(app, "lamp", "The Lamp", "urn:test:lamp", chapters = 2)
    // setup() runs create, start and resume, so the reader fragment is in place when the next line
    // looks it up.
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    val activity = controller.get()
    val reader = activity.supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment
    assertTrue(reader.navigator is EpubNavigatorFragment)

    // A bookmark from the menu at the start of chapter 1.
    shadowOf(activity).clickMenuItem(R.id.bookmark)
    // The repository is read on the IO dispatcher inside runBlocking, and waitFor keeps polling
    // until the bookmark has been written.
    waitFor("bookmark") { runBlocking(Dispatchers.IO) { app.bookRepository.database.bookmarks }.isNotEmpty() }

    // The contents open over the reader under the book's title.
    shadowOf(activity).clickMenuItem(R.id.toc)
    waitFor("outline") { activity.supportFragmentManager.findFragmentByTag("outline") is OutlineFragment }
    assertEquals("The Lamp", activity.title)
    val outline = activity.supportFragmentManager.findFragmentByTag("outline") as OutlineFragment
    waitFor("contents") { outline.childFragmentManager.fragments.any { it is NavigationFragment } }
    val contents = outline.childFragmentManager.fragments.first { it is NavigationFragment }
        .requireView().requireViewById<RecyclerView>(R.id.list_view)
    // Two chapters give two contents rows, and the row at index 1 is chapter 2.
    waitFor("contents rows") { contents.childCount == 2 }

    // Chapter 2 from the contents: the reader goes there and pausing leaves it stored.
    contents.getChildAt(1).performClick()
    waitFor("back to the reader") { activity.supportFragmentManager.findFragmentByTag("outline") == null }
    // The sleep makes more than a second pass between resume and pause, so the reading time saved
    // on pause can reach the total of at least 1 awaited below.
    Thread.sleep(1100)
    controller.pause()
    // The time read since the reader was resumed counts towards today's reading goal.
    val goals = GlobalContext.get().get<GoalInfoRepository>()
    waitFor("reading time") { runBlocking(Dispatchers.IO) { goals.getTodayGoalInfo(reader.viewModel.userId) }.totalReadingTime >= 1 }
    // Progression is stored as a Locator JSON string. stored() parses it and returns its href, or
    // null when the book or its progression is missing.
    fun stored() = runBlocking(Dispatchers.IO) { app.bookRepository.findBookByIdentifier("urn:test:lamp", false) }
        ?.progression?.let { Locator.fromJSON(JSONObject(it)) }?.href
    waitFor("progression") { stored()?.endsWith("c2.xhtml") == true }
    // The activity is resumed again so that the menu can open the contents a second time.
    controller.resume()

    // The bookmark is listed under the contents' Bookmarks tab.
    shadowOf(activity).clickMenuItem(R.id.toc)
    waitFor("outline again") { activity.supportFragmentManager.findFragmentByTag("outline") is OutlineFragment }
    val outline2 = activity.supportFragmentManager.findFragmentByTag("outline") as OutlineFragment
    // Page 1 of the pager is the Bookmarks tab. Setting currentItem creates its fragment, which
    // the next wait looks for.
    outline2.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
    waitFor("bookmarks tab") { outline2.childFragmentManager.fragments.any { it is BookmarkFragment } }
    val bookmarks = outline2.childFragmentManager.fragments.first { it is BookmarkFragment }
        .requireView().requireViewById<RecyclerView>(R.id.list_view)
    waitFor("bookmark row") { bookmarks.childCount == 1 }
    // The bookmark was taken before the jump, so its row points at chapter 1's file.
    assertTrue(bookmarks.rowTexts().single().endsWith("c1.xhtml"))
    controller.pause().stop().destroy()
  }

  @Test
  fun aBookThatWasNotOpenedFinishesTheReaderWithoutAReaderFragment() {
    val app = RuntimeEnvironment.getApplication() as Application
    // This identifier was never imported, so the activity finds no book, finishes itself during
    // setup and never adds a reader fragment.
    val intent = ReaderActivityContract().createIntent(app, ReaderArguments("urn:test:never-opened"))
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    assertTrue(controller.get().isFinishing)
    assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("reader"))
    controller.pause().stop().destroy()
  }

  @Test
  fun aPdfOpensInThePdfReaderAndAComicInTheImageReader() {
    val app = RuntimeEnvironment.getApplication() as Application
    app.initializeModules()
    val dir = File(app.filesDir, "books").apply { mkdirs() }
    // The file holds only a PDF header line and the end-of-file marker, which the test expects to
    // be enough to open in the PDF reader.
    val pdf = File(dir, "manual.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
    val comic = File(dir, "comic.cbz")
    // The comic is a ZIP archive holding a single 2 by 2 pixel PNG page.
    ZipOutputStream(comic.outputStream()).use { zip ->
      zip.putNextEntry(ZipEntry("page1.png"))
      ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", zip)
    }
    for ((file, reader) in listOf(pdf to PdfReaderFragment::class.java, comic to DivinaReaderFragment::class.java)) {
      // openBook picks the imported book whose identifier equals the file name without extension,
      // "manual" or "comic". Its single() throws unless the import gives these files exactly those
      // identifiers.
      val controller = Robolectric.buildActivity(ReaderActivity::class.java, openBook(app, file, file.nameWithoutExtension)).setup()
      // isInstance also returns false for null, so a missing reader fragment fails the check as
      // well.
      assertTrue(reader.isInstance(controller.get().supportFragmentManager.findFragmentByTag("reader")))
      controller.pause().stop().destroy()
    }
  }

  @Test
  fun backShowsTheInterstitialFirstAndAReviewNeedsThePlayStore() {
    val app = RuntimeEnvironment.getApplication() as Application
    // The app's settings (which set the in-app defaults) first, then a 3 s interstitial interval.
    GlobalContext.get().get<RemoteSettings>()
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS + ("interstitial_refresh_rate" to 3L))
    val intent = openTestBook(app, "back", "The Way Back", "urn:test:back")
    // The interstitial that the shelf's tap showed has its interval behind it.
    Thread.sleep(3500)
    val preferences = GlobalContext.get().get<PreferenceStore>().sharedPreferences
    // launchCount is set to 3 and must still be 3 at the end, after the failed review request.
    preferences.edit().putInt("launchCount", 3).commit()
    // An ad is ready: back shows it and leaves the reader when the ad closes.
    val first = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    first.get().onBackPressed()
    // The ad shows as a dialog, and the reader stays open until the dialog is dismissed.
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    assertFalse(first.get().isFinishing)
    ShadowDialog.getLatestDialog().dismiss()
    waitFor("reader left") { first.get().isFinishing }
    // Within the ad interval back leaves at once and asks Play for a review; this machine has no
    // Play Store, so the request fails and nothing is stored.
    val second = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    // This back press comes within the interval of the ad just shown, so no dialog shows and the
    // reader finishes at once.
    second.get().onBackPressed()
    assertTrue(second.get().isFinishing)
    // Twenty rounds of idling the main looper with 20 ms pauses, about 400 ms in all, give the
    // asynchronous review request time to fail before the preferences are read.
    repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    assertFalse(preferences.getBoolean("didAlreadyRequestAppReviewOnce", false))
    assertEquals(3, preferences.getInt("launchCount", 0))
    first.pause().stop().destroy()
    second.pause().stop().destroy()
  }

  @Test
  fun aNoteOnTheSelectionIsListedSurvivesARestartAndIsDeletedFromTheList() {
    val app = RuntimeEnvironment.getApplication() as Application
    val intent = openTestBook(app, "note", "The Note", "urn:test:note")

    // Text selected in the navigator; "note" from its selection menu asks for the note.
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    val navigator = (controller.get().supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment).navigatorFragment
    // No WebView selects text here, so the selection is set directly: the current locator with the
    // selected words as its highlight text.
    navigator.selection = Selection(navigator.currentLocator.value.copy(text = Locator.Text(highlight = "a lamp in the dark")))
    val callback = navigator.config.selectionActionModeCallback!!
    // Starting an action mode with the navigator's callback builds the selection menu that holds
    // the note item. onActionItemClicked returns true when the click is handled.
    val mode = controller.get().startActionMode(callback)!!
    assertTrue(callback.onActionItemClicked(mode, mode.menu.findItem(R.id.note)))
    waitFor("note dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    val dialog = ShadowDialog.getLatestDialog()
    dialog.requireViewById<EditText>(R.id.note).setText("Remember")
    dialog.requireViewById<View>(R.id.positive).performClick()
    // Saving the note clears the selection.
    assertEquals(null, navigator.selection)
    fun stored() = runBlocking(Dispatchers.IO) { app.bookRepository.database.highlights }
    waitFor("highlight") { stored().isNotEmpty() }

    // A tap on the drawn highlight opens its popup: a tint restyles it, the note button edits the note.
    val reader = controller.get().supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment
    // The highlight can only be tapped once the navigator holds decorations in the "highlights"
    // group.
    waitFor("decoration") { navigator.appliedDecorations["highlights"].orEmpty().isNotEmpty() }
    // Activating the decoration whose id is the highlight's id plus "-highlight" acts as a tap on
    // it. single() requires exactly one stored highlight.
    val tap = { assertTrue(navigator.activateDecoration("${stored().single().id}-highlight", "highlights")) }
    tap()
    waitFor("popup") { reader.popupWindow?.isShowing == true }
    reader.popupWindow!!.contentView.requireViewById<View>(R.id.red).performClick()
    // The red button stores the tint Color.rgb(247, 124, 124) on the highlight.
    waitFor("tint") { stored().single().tint == Color.rgb(247, 124, 124) }
    tap()
    waitFor("popup again") { reader.popupWindow?.isShowing == true }
    reader.popupWindow!!.contentView.requireViewById<View>(R.id.annotation).performClick()
    // getLatestDialog keeps returning the first note dialog until another one shows, so the wait
    // checks identity as well as isShowing.
    waitFor("note dialog again") { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
    ShadowDialog.getLatestDialog().requireViewById<EditText>(R.id.note).setText("Remember this")
    ShadowDialog.getLatestDialog().requireViewById<View>(R.id.positive).performClick()
    waitFor("edited note") { stored().single().annotation == "Remember this" }
    controller.pause().stop().destroy()

    // After a restart the highlights tab lists it with its note; its menu's delete removes it.
    val again = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
    val highlights = highlightsList(again.get())
    waitFor("highlight row") { highlights.childCount == 1 }
    val row = highlights.getChildAt(0)
    assertEquals("a lamp in the dark", row.requireViewById<TextView>(R.id.highlight_text).text.toString())
    assertEquals("Remember this", row.requireViewById<TextView>(R.id.annotation).text.toString())
    // The row's menu (an AppCompat popup, which Robolectric cannot click) hands "delete" to this handler.
    val adapter = highlights.adapter as HighlightAdapter
    // The handler receives the only item in the adapter's list.
    adapter.onItemMenu.invoke(adapter.currentList.single())
    waitFor("deleted") { stored().isEmpty() }
    // The list's row is awaited separately, because the database is emptied before the list drops
    // the row.
    waitFor("row gone") { highlights.childCount == 0 }
    again.pause().stop().destroy()
  }

  /** Opens the contents of [activity] on its Highlights tab and returns that list. */
  private fun highlightsList(activity: ReaderActivity): RecyclerView {
    shadowOf(activity).clickMenuItem(R.id.toc)
    waitFor("outline") { activity.supportFragmentManager.findFragmentByTag("outline") is OutlineFragment }
    val outline = activity.supportFragmentManager.findFragmentByTag("outline") as OutlineFragment
    // Page 2 of the contents pager is the Highlights tab. The method waits until that tab's
    // fragment exists and returns its list_view.
    outline.requireView().requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 2
    waitFor("highlights tab") { outline.childFragmentManager.fragments.any { it is HighlightPanel } }
    return outline.childFragmentManager.fragments.first { it is HighlightPanel }.requireView().requireViewById(R.id.list_view)
  }
}
