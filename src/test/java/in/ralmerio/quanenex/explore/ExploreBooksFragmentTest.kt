/*
 * Opens the explore destination in MainActivity against a local NanoHTTPD catalogue. The test
 * calls the WebView client's callbacks directly to check the page-error view and retry, and which
 * links are taken over as downloads. The server answers only the tides path, with the EPUB bytes,
 * and returns 404 for any other path, so one link fails and one succeeds. awaitEnd follows each
 * download through the fragment view model's downloadState. A BookReady result is then checked in
 * the book store and followed through the open-book dialog into the reader. The finally block
 * stops the activity and the server even when an assertion fails.
 */
package `in`.ralmerio.quanenex.explore

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import app.download.BookReady
import app.download.Completed
import fi.iki.elonen.NanoHTTPD
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.reader.startedReader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ExploreBooksFragmentTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun pageShowsAndAnEpubLinkIsDownloadedOntoTheBookshelf() {
    val app = RuntimeEnvironment.getApplication() as Application
    // The bytes are read once; each request then gets a fresh stream over the same array, so
    // repeated requests all receive the full file.
    val epub = writeTestEpub(File(app.cacheDir, "served.epub"), "Tides", "Ben Example", "urn:test:tides").readBytes()
    val server = object : NanoHTTPD("127.0.0.1", 0) {
      override fun serve(session: IHTTPSession): Response =
        if (session.uri == "/books/tides.epub") newFixedLengthResponse(Response.Status.OK, "application/epub+zip", epub.inputStream(), epub.size.toLong())
        else newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
    }
    server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    val base = "http://127.0.0.1:${server.listeningPort}"
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    try {
      // The url argument is what the page loads, as the lastLoadedUrl check below confirms.
      activity.navController.navigate(R.id.navigation_explore, bundleOf("url" to "$base/catalogue"))
      // Runs the fragment transaction and view setup that the navigation posted.
      shadowOf(Looper.getMainLooper()).idle()
      val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
      val fragment = host.childFragmentManager.primaryNavigationFragment as ExploreBooksFragment
      val webView = activity.findViewById<WebView>(R.id.gutenbergWebView)!!
      assertEquals(View.VISIBLE, webView.visibility)
      assertEquals("$base/catalogue", shadowOf(webView).lastLoadedUrl)
      // Robolectric's WebView loads nothing, so the client's callbacks are called by hand.
      val client = shadowOf(webView).webViewClient!!

      // The page itself fails to load (connected device): the error group with retry.
      client.onReceivedError(webView, object : WebResourceRequest {
        // A main-frame request with a connect error stands in for the whole page failing.
        override fun getUrl() = Uri.parse("$base/catalogue")
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
      }, object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_CONNECT
        override fun getDescription() = "refused"
      })
      assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_container)!!.visibility)
      assertEquals(View.GONE, webView.visibility)
      assertEquals(app.getString(R.string.error_generic_title), activity.findViewById<TextView>(R.id.error_title)!!.text)
      // Retry hides the error group and shows the WebView again.
      activity.findViewById<View>(R.id.error_action_button)!!.performClick()
      assertEquals(View.GONE, activity.findViewById<View>(R.id.error_container)!!.visibility)
      assertEquals(View.VISIBLE, webView.visibility)

      // A link to a missing file: the download ends without a book.
      assertTrue(client.shouldOverrideUrlLoading(webView, "$base/books/none.epub"))
      // Completed, not BookReady, is how a download that produced no book ends.
      assertTrue(awaitEnd(fragment) is Completed)
      shadowOf(Looper.getMainLooper()).idle()
      val failure = ArrayList<View>().apply { activity.window.decorView.findViewsWithText(this, app.getString(R.string.download_failed), View.FIND_VIEWS_WITH_TEXT) }
      // Exactly one view carries the failure text, so the message is shown once.
      assertEquals(1, failure.size)
      val books = GlobalContext.get().get<BookDataSource>()
      assertFalse("Tides" in titles(books))

      // A link to an .epub file: downloaded, imported as from explore.
      assertTrue(client.shouldOverrideUrlLoading(webView, "$base/books/tides.epub"))
      // The cast throws if this download also ended as Completed.
      val ready = awaitEnd(fragment) as BookReady
      assertEquals("Tides", ready.book.title)
      assertEquals(BookSource.DOWNLOADED_FROM_EXPLORE, ready.book.source)
      assertTrue("Tides" in titles(books))
      // Any other link is loaded by the WebView.
      assertEquals(false, client.shouldOverrideUrlLoading(webView, "$base/ebooks/1"))
      // It offers to open the book, which opens in the reader.
      shadowOf(Looper.getMainLooper()).idle()
      // This offer is the platform AlertDialog, unlike the bookshelf's appcompat dialog.
      val offer = ShadowDialog.getLatestDialog() as AlertDialog
      assertEquals(app.getString(R.string.open_book), offer.getButton(DialogInterface.BUTTON_POSITIVE).text)
      offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
      assertEquals(ready.book.identifier, startedReader(activity).getStringExtra("bookId"))
    } finally {
      controller.pause().stop().destroy()
      server.stop()
    }
  }

  private fun titles(books: BookDataSource) = runBlocking(Dispatchers.IO) { books.getAllBooks().map { it.title } }

  /**
   * Clears downloadState first, so the Completed left by an earlier link cannot end the wait at
   * once. It then idles the main looper and polls every 20 ms for up to 30 s. On timeout it
   * returns the current state, possibly null, and the caller's check or cast then fails.
   */
  private fun awaitEnd(fragment: ExploreBooksFragment): Any? {
    fragment.viewModel.downloadState.value = null
    val until = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < until) {
      shadowOf(Looper.getMainLooper()).idle()
      val state = fragment.viewModel.downloadState.value
      if (state is BookReady || state is Completed) return state
      Thread.sleep(20)
    }
    return fragment.viewModel.downloadState.value
  }
}
