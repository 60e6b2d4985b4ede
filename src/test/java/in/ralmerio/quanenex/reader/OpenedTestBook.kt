package `in`.ralmerio.quanenex.reader

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.book.writeTestEpub
import app.book.BookManager
import app.book.FileToImport
import app.book.TextStyleProvider
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.bookshelf.BookshelfFragment
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.await

/**
 * Writes a test EPUB, imports it and opens it as a user does from the bookshelf; returns the
 * intent that starts the reader on it.
 */
fun openTestBook(app: Application, name: String, title: String, identifier: String, chapters: Int = 1): Intent {
  val epub = writeTestEpub(File(app.filesDir, "books").apply { mkdirs() }.resolve("$name.epub"), title, "Ann Example", identifier, chapters)
  return openBook(app, epub, identifier)
}

/**
 * Starts MainActivity, imports [file] and taps the book on the shelf (closing the interstitial
 * when one shows); returns the intent that starts the reader.
 */
fun openBook(app: Application, file: File, identifier: String): Intent {
  val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  val main = controller.get()
  val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
  val shelf = host.childFragmentManager.primaryNavigationFragment as BookshelfFragment
  val title = runBlocking(Dispatchers.IO) {
    BookManager(app.bookRepository, TextStyleProvider(), app).importBooks(listOf(FileToImport(file, "")), BookSource.USER_IMPORTED)
  }.single { it.identifier == identifier }.title
  // The shelf is scrolled down until the book shows, as a user would.
  val shelfView = shelf.binding.bookshelfRecyclerView
  val titleView = await("$title on the shelf") {
    ArrayList<View>().apply { shelfView.findViewsWithText(this, title, View.FIND_VIEWS_WITH_TEXT) }
      .firstOrNull { (it as TextView).text.toString() == title } ?: null.also { shelfView.scrollBy(0, 100) }
  }
  var item = titleView
  while (!item.hasOnClickListeners()) item = item.parent as View
  item.performClick()
  // The shelf is left (a live activity would be recreated by a later test's night-mode change).
  return startedReader(main).also { controller.pause().stop().destroy() }
}

/** The intent of the reader that [activity] starts, after closing the interstitial that may show first. */
fun startedReader(activity: Activity): Intent = await("reader started") {
  ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is ProgressDialog }?.dismiss()
  generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ReaderActivity::class.java.name }
}
