/*
 * Checks the download-then-import path end to end. A local NanoHTTPD server serves a generated
 * EPUB at one path and answers 404 everywhere else. BookDownloader fetches the book into the app's
 * files directory, and BookManager imports it into an in-memory Room database marked as a remote
 * book. The test reads the stored books back through BookDataSource and also confirms that an
 * unknown URL yields null instead of a file. The server and database are closed in finally, so a
 * failed assertion does not leave them open.
 */
package app.download

import androidx.room.Room
import app.book.BookManager
import app.book.FileToImport
import app.book.TextStyleProvider
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import app.sync.RemoteSyncMetadataDao
import fi.iki.elonen.NanoHTTPD
import `in`.ralmerio.quanenex.db.BookDatabase
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookDownloaderTest {

  @Test
  fun bookAtALocalUrlIsDownloadedAndImportedAsRemote() {
    val app = RuntimeEnvironment.getApplication()
    val epub = writeTestEpub(File(app.cacheDir, "served.epub"), "Tides", "Ben Example", "urn:test:tides").readBytes()
    // Port 0 lets the system pick a free port, which listeningPort reports after start.
    val server = object : NanoHTTPD("127.0.0.1", 0) {
      override fun serve(session: IHTTPSession): Response =
        if (session.uri == "/books/tides.epub") newFixedLengthResponse(Response.Status.OK, "application/epub+zip", epub.inputStream(), epub.size.toLong())
        else newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
    }
    // The false argument keeps the server thread non-daemon.
    server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    val database = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).build()
    val dataSource = BookDataSource(database.readingDao(), RemoteSyncMetadataDao(database.bookDao()))
    val manager = BookManager(dataSource, TextStyleProvider(), app)
    try {
      val books = runBlocking(Dispatchers.IO) {
        // The !! fails the test at once if the download returns null for the served path.
        val file = BookDownloader(app).downloadFromUrl("http://127.0.0.1:${server.listeningPort}/books/tides.epub", "${app.filesDir.path}/")!!
        // The import runs inside the same IO block, so getAllBooks sees the row that importBooks
        // wrote.
        manager.importBooks(listOf(FileToImport(file, null)), BookSource.REMOTE)
        dataSource.getAllBooks()
      }
      assertEquals(listOf("Tides"), books.map { it.title })
      assertEquals(BookSource.REMOTE, books[0].source)
      // A missing file is no book.
      val missing = runBlocking(Dispatchers.IO) {
        BookDownloader(app).downloadFromUrl("http://127.0.0.1:${server.listeningPort}/books/none.epub", "${app.filesDir.path}/")
      }
      assertEquals(null, missing)
    } finally {
      server.stop()
      database.close()
    }
  }
}
