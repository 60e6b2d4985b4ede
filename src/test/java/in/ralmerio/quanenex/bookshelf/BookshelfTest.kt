/*
 * Drives MainActivity with the real application graph under Robolectric, then checks results both
 * in the Room book store (through books(), read on the IO dispatcher) and on screen (view text,
 * dialogs, toasts, navigation destinations). Each test opens its activity through start(), which
 * keeps the controller so tearDown can take it down. tearDown also stops Koin and resets the
 * global night mode, so the next test starts clean. Asynchronous work is awaited by passing await
 * a lambda that yields null until the condition holds; the test then uses the non-null value it
 * returns. The host and bookshelf helpers reach the current fragment and its view model through
 * the nav host.
 */
package `in`.ralmerio.quanenex.bookshelf

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import app.bookshelf.BookshelfObserver
import app.bookshelf.BookshelfResultCallback
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import fi.iki.elonen.NanoHTTPD
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.BookshelfFeedItem
import `in`.ralmerio.quanenex.reader.startedReader
import `in`.ralmerio.quanenex.utils.R2DispatcherActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import start.ManifestProviders
import start.await

/** Through MainActivity and the real Application: stored theme and notification request, bundled books, sort, search, delete, imports, the scan, remote books. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class BookshelfTest {
  /**
   * Null until start() runs; tearDown's safe calls skip the lifecycle steps for a test that failed
   * before that.
   */
  private var controller: ActivityController<MainActivity>? = null

  /**
   * Runs after every test, including failed ones, so the activity, the Koin graph and the night
   * mode never carry over into the next test.
   */
  @After
  fun tearDown() {
    // Pause, stop, destroy in the order the real lifecycle uses, so the activity's teardown
    // callbacks run as they would on a device.
    controller?.pause()?.stop()?.destroy()
    // Clears the global Koin graph that the Application started, so the next test's Application
    // can start a fresh one.
    stopKoin()
    // The default night mode is process-wide static state; the theme test sets it to
    // MODE_NIGHT_YES, and without this reset later tests would inherit it.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
  }

  /**
   * setup() takes the activity through create, start and resume before returning, so views and the
   * nav graph exist; with no intent, a plain launch intent for MainActivity is used.
   */
  private fun start(intent: Intent? = null): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    controller = Robolectric.buildActivity(MainActivity::class.java, intent ?: Intent(app, MainActivity::class.java)).setup()
    return controller!!.get()
  }

  // Room refuses the main thread.
  private fun books(): List<Book> = runBlocking(Dispatchers.IO) { GlobalContext.get().get<BookDataSource>().database.getAllBooks() }

  /**
   * The cast throws ClassCastException if nav_host_fragment holds anything other than a
   * NavHostFragment.
   */
  private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

  /**
   * The primary navigation fragment is the current destination's fragment, so this cast holds only
   * while the bookshelf is showing; after navigating to explore it would throw.
   */
  private fun bookshelf(activity: MainActivity): BookshelfFragment =
      host(activity).childFragmentManager.primaryNavigationFragment as BookshelfFragment

  /**
   * Flattens every feed item's books into one title list in feed order; an empty feed gives an
   * empty list, which the search wait treats as not ready.
   */
  private fun shelfTitles(fragment: BookshelfFragment): List<String> =
      (fragment.viewModel.buildFeedItems() as List<BookshelfFeedItem>).flatMap { item -> item.books.map { it.title } }

  @Test
  fun theStoredThemeIsAppliedAndNotificationsAreAskedFor() {
    // Written before start() so the value is already stored when MainActivity reads it during
    // creation.
    PreferenceStore(RuntimeEnvironment.getApplication()).sharedPreferences.edit().putInt("theme", 1).commit()
    val activity = start()
    // Stored theme 1 must come out as MODE_NIGHT_YES.
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    // lastRequestedPermission holds the activity's latest requestPermissions call, so the array
    // must contain exactly POST_NOTIFICATIONS.
    assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
  }

  @Test
  fun bundledBookShowsAndSortSearchAndDeleteChangeTheShelf() {
    val activity = start()
    // First run: the bundled book is imported and listed with its title from the file.
    val bundled = await("bundled book") { books().firstOrNull { it.source == BookSource.PRE_PACKAGED } }
    assertEquals("The Lamp on the Hill", bundled.title)
    val fragment = bookshelf(activity)
    // findViewsWithText matches a view whose text contains the title, ignoring case; until a row
    // is bound the list is empty, firstOrNull gives null and await keeps polling.
    await("bundled book on screen") {
      ArrayList<android.view.View>().apply {
        fragment.binding.bookshelfRecyclerView.findViewsWithText(this, "The Lamp on the Hill", android.view.View.FIND_VIEWS_WITH_TEXT)
      }.firstOrNull()
    }

    // A book picked by the user comes in as imported.
    val picked = writeTestEpub(File(activity.cacheDir, "picked.epub"), "A Quiet Harbour", "Zoe Writer", "urn:test:harbour")
    // Hands the file's Uri straight to the callback, as if the system picker had returned it, so
    // no picker UI is involved.
    BookshelfResultCallback(fragment, 1).onActivityResult(Uri.fromFile(picked))
    // The import runs asynchronously, so the store is polled until the row appears.
    val imported = await("imported book") { books().firstOrNull { it.title == "A Quiet Harbour" } }
    assertEquals(BookSource.USER_IMPORTED, imported.source)
    assertEquals("Zoe Writer", imported.author)

    // Sort by title, then by title descending: the collection's order follows.
    await("both books in the collection") { (fragment.viewModel.feedBooks.value as List<Book>?)?.takeIf { it.size == 2 } }
    // The size check in the waits makes sure both books are loaded; otherwise a list holding only
    // one book would pass by accident. "A Quiet Harbour" sorts before "The Lamp on the Hill", so
    // order 1 must put Harbour first and order 2 must put Lamp first.
    fragment.viewModel.setSortingOrder(1)
    await("title ascending") { (fragment.viewModel.feedBooks.value as List<Book>?)?.takeIf { it.size == 2 && it[0].title == "A Quiet Harbour" } }
    fragment.viewModel.setSortingOrder(2)
    await("title descending") { (fragment.viewModel.feedBooks.value as List<Book>?)?.takeIf { it.size == 2 && it[0].title == "The Lamp on the Hill" } }

    // A local search keeps only the matching book.
    val search = fragment.javaClass.getDeclaredMethod("search", String::class.java).apply { isAccessible = true }
    // search is private, so it is called through the reflected method; the lower-case query
    // "harbour" must still match "A Quiet Harbour", which shows the filter ignores case.
    search.invoke(fragment, "harbour")
    // Waits for a non-empty feed in which every title is the match, so a feed that still shows
    // both books keeps the wait going.
    await("search result") { shelfTitles(fragment).takeIf { titles -> titles.isNotEmpty() && titles.all { it == "A Quiet Harbour" } } }
    search.invoke(fragment, "")

    // Long press on the imported book, confirm: the book and its file are gone.
    BookshelfObserver(fragment, 10).onBookAction(imported)
    // The confirmation is the appcompat AlertDialog; the explore test casts to the platform
    // AlertDialog instead.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // await waits for a non-null value, so the "gone" condition is written as true or null.
    await("book removed") { if (books().none { it.identifier == imported.identifier }) true else null }
    // Checked only after the row is gone, so the file is known to be deleted together with the
    // book, not merely hidden.
    assertFalse(File(imported.filePath).exists())

    // A search also offers the catalogue's search, which opens explore there.
    search.invoke(fragment, "lamp")
    // The remaining bundled book matches "lamp"; the online search block appears beside the local
    // result.
    await("search online offered") { fragment.binding.searchOnlineLayout.takeIf { it.visibility == android.view.View.VISIBLE } }
    fragment.binding.searchOnlineButton.performClick()
    val navigation = host(activity).navController
    // Navigation completes asynchronously, so the destination is polled.
    await("explore") { navigation.currentDestination?.takeIf { it.id == R.id.navigation_explore } }
    // The query word reaches explore as the url argument, placed in the catalogue's search address
    // as its query parameter.
    assertEquals("https://www.gutenberg.org/ebooks/search/?query=lamp&submit_search=Go", navigation.currentBackStackEntry!!.arguments!!.getString("url"))
  }

  @Test
  fun fileOpenedFromAnotherAppIsImportedAndOpenedAndAnUnsupportedPickIsRefused() {
    val app = RuntimeEnvironment.getApplication()
    val epub = writeTestEpub(File(app.cacheDir, "shared.epub"), "Letters Home", "Ann Post", "urn:test:letters")
    // Another app's VIEW intent goes through the dispatcher to MainActivity with the file.
    val dispatcher = Robolectric.buildActivity(R2DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(epub))).setup().get()
    // The dispatcher only forwards; nextStartedActivity takes the intent it started, and
    // MainActivity is built from it, so it receives the same file Uri.
    val activity = start(shadowOf(dispatcher).nextStartedActivity)
    val book = await("shared book") { books().firstOrNull { it.title == "Letters Home" } }
    assertEquals("Ann Post", book.author)
    assertEquals(BookSource.USER_IMPORTED, book.source)
    // The cast to the app's own Application class gives access to filesRoot.
    val application = app as `in`.ralmerio.quanenex.Application
    // The path is built by plain concatenation, so it only points inside the covers folder if
    // filesRoot ends with a separator.
    assertTrue(File(application.filesRoot + "covers/" + book.identifier + ".png").exists())
    // The imported book opens in the reader.
    assertEquals(book.identifier, startedReader(activity).getStringExtra("bookId"))
    // A text share without its text finishes the dispatcher and opens nothing.
    val emptyShare = Robolectric.buildActivity(R2DispatcherActivity::class.java, Intent(Intent.ACTION_SEND).setType("text/plain")).setup().get()
    // isFinishing is already true right after setup, which means the dispatcher called finish
    // while being created.
    assertTrue(emptyShare.isFinishing)
    assertNull(shadowOf(emptyShare).nextStartedActivity)

    // A text file picked in the bookshelf is refused with the app's message and adds nothing.
    val count = await("shelf") { books().size.takeIf { it >= 2 } }
    val text = File(app.cacheDir, "notes.txt").apply { writeText("not a book") }
    BookshelfResultCallback(bookshelf(activity), 1).onActivityResult(Uri.fromFile(text))
    // The refusal is shown as a toast with the unsupported-type message, compared against the
    // app's own string.
    await("refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.book_importing_failed_unsupported_type) } }
    // The refusal ends the import: nothing is copied or stored.
    repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    assertEquals(count, books().size)
  }

  @Test
  fun theScanButtonAsksForAccessAndTheFoundBookLandsOnTheShelfAndTheMenuOpensTheScanScreen() {
    // The device's storage volume (the scan screen asks about it).
    ShadowEnvironment.addExternalDir("primary")
    // mkdirs creates Download on the shadow external storage so the EPUB can be written where the
    // scan will find it.
    writeTestEpub(File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }.resolve("found.epub"), "Found Pages", "Di Example", "urn:test:found")
    val activity = start()
    val button = activity.findViewById<android.view.View>(R.id.scan_permission_button)!!
    assertEquals(android.view.View.VISIBLE, button.visibility)
    // The user answers the start's notification prompt; then the tap asks for storage access,
    // the user grants it and the scan starts.
    answerPermissionPrompt(activity, false)
    button.performClick()
    // The assertion compares against the permissions the prompt actually carried, so it fails if
    // the tap asks for more than, or something other than, READ_EXTERNAL_STORAGE.
    assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), answerPermissionPrompt(activity, true))
    // The snackbar lives outside the shelf list, so the whole window is searched.
    await("scan snackbar") { textOnScreen(activity, activity.getString(R.string.scan_in_progress)) }
    assertEquals(android.view.View.GONE, button.visibility)
    await("found book on the shelf") { textOnScreen(activity, "Found Pages") }
    // single() throws if the scan stored the file twice or not at all.
    assertEquals(BookSource.USER_IMPORTED, books().single { it.title == "Found Pages" }.source)

    // The menu opens the scan screen.
    shadowOf(activity).clickMenuItem(R.id.action_scan_books)
    await("scan screen") { host(activity).navController.currentDestination?.takeIf { it.id == R.id.scanAllFiles } }
  }

  /** Answers the system's permission prompt that [activity] started; returns the permissions it asked for. */
  private fun answerPermissionPrompt(activity: MainActivity, grant: Boolean): Array<String> {
    // Permission requests show up as started activities with the REQUEST_PERMISSIONS action; the
    // sequence pops intents and discards others until one matches. If none does,
    // nextStartedActivity returns null, the sequence ends and first() throws.
    val prompt = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
    val permissions = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    // The grant is also recorded in the shadow application, so later permission checks report it
    // as granted, not just the result callback.
    if (grant) shadowOf(activity.application).grantPermissions(*permissions)
    // One result per requested permission, all granted or all denied, the same length as the names
    // array the platform pairs it with.
    val results = IntArray(permissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    // Returns the answer through the activity-result path the platform uses for permission
    // requests, so the activity's registered callback receives it.
    shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    return permissions
  }

  /**
   * Searches the whole decor view, so snackbars and toolbars count too; returns null when nothing
   * matches, which makes it usable as an await condition.
   */
  private fun textOnScreen(activity: MainActivity, text: String): android.view.View? =
      ArrayList<android.view.View>().apply { activity.window.decorView.findViewsWithText(this, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

  @Test
  fun remoteBookUrlEndsAsABookOnTheShelf() {
    val epub = writeTestEpub(File.createTempFile("remote", ".epub"), "Far Away", "Rem Ote", "urn:test:remote")
    // Port 0 lets the system pick a free port, which listeningPort reads back.
    val server = object : NanoHTTPD("127.0.0.1", 0) {
      // Every request, whatever its path, gets the EPUB with its exact length.
      override fun serve(session: IHTTPSession): Response =
          newFixedLengthResponse(Response.Status.OK, "application/epub+zip", epub.inputStream(), epub.length())
    }
    // The second argument is the daemon flag; false runs the server on a non-daemon thread.
    server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    start()
    val remote = GlobalContext.get().get<RemoteSettings>()
    // postValue hands the list to the main looper, as a remote settings update would, and the app
    // downloads each listed address.
    remote.booksData.postValue(listOf("http://127.0.0.1:${server.listeningPort}/far-away.epub"))
    val book = await("remote book") { books().firstOrNull { it.title == "Far Away" } }
    assertEquals(BookSource.REMOTE, book.source)
    server.stop()
  }
}
