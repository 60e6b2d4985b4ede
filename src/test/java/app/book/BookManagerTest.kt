/*
 * Imports one EPUB and one plain-text file through BookManager over an in-memory Room database. It
 * expects only the EPUB to be stored, with its title, author, source and a non-empty cover image.
 */
package app.book

import androidx.room.Room
import app.bookshelf.BookDataSource
import app.sync.RemoteSyncMetadataDao
import `in`.ralmerio.quanenex.db.BookDatabase
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookManagerTest {

  @Test
  fun importedEpubIsStoredWithItsTitleAuthorAndCoverWhileAnUnsupportedFileIsRefused() {
    val app = RuntimeEnvironment.getApplication()
    val database = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).build()
    val dataSource = BookDataSource(database.readingDao(), RemoteSyncMetadataDao(database.bookDao()))
    val manager = BookManager(dataSource, TextStyleProvider(), app)
    val dir = File(app.filesDir, "books").apply { mkdirs() }
    val epub = writeTestEpub(File(dir, "garden.epub"), "The Quiet Garden", "Ann Example", "urn:test:garden")
    val text = File(dir, "notes.txt").apply { writeText("just some notes") }

    // Two separate imports; the text file's call adds no books, so the combined list holds one.
    val books = runBlocking(Dispatchers.IO) {
      manager.importBooks(listOf(FileToImport(epub, "")), BookSource.USER_IMPORTED) +
          manager.importBooks(listOf(FileToImport(text, "")), BookSource.USER_IMPORTED)
    }

    assertEquals(1, books.size)
    val stored = runBlocking(Dispatchers.IO) { dataSource.getAllBooks() }
    assertEquals(listOf("The Quiet Garden"), stored.map { it.title })
    assertEquals("Ann Example", stored[0].author)
    assertEquals(BookSource.USER_IMPORTED, stored[0].source)
    val cover = stored[0].coverImageFile(app)
    // The cover is written on the manager's IO scope after the import returns.
    val deadline = System.currentTimeMillis() + 20000
    // Polls every 20 ms, for up to 20 s, until the cover exists and has content.
    while (!(cover.exists() && cover.length() > 0) && System.currentTimeMillis() < deadline) Thread.sleep(20)
    // The cover file is named after the publication identifier and stored under covers.
    assertTrue(cover.path.endsWith("covers/urn:test:garden.png") && cover.length() > 0)
    database.close()
  }
}
