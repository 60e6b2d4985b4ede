package `in`.ralmerio.quanenex.db

import androidx.room.RoomSQLiteQuery
import app.di.BookDatabaseDefinition
import app.storage.BookQueryTask
import app.storage.WriteTask
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookDatabaseTest {
  @Test
  fun bookRoundTripsThroughTheBooksDao() {
    val koin = koinApplication {
      androidContext(RuntimeEnvironment.getApplication())
      modules(module { single<BookDatabase>(definition = BookDatabaseDefinition.instance) })
    }.koin
    val database = koin.get<BookDatabase>()
    val dao = database.readingDao()
    val book = Book(filePath = "/books/moby.epub", title = "Moby Dick", author = "Herman Melville",
        identifier = "urn:moby", type = "application/epub+zip", assetName = "moby.epub",
        source = BookSource.USER_IMPORTED)
    // Room refuses queries on the main thread unless the builder allows them.
    val stored = Executors.newSingleThreadExecutor().submit<Book?> {
      WriteTask(dao, listOf(book), 0).call()
      val query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE identifier = ?", 1)
      query.bindString(1, "urn:moby")
      BookQueryTask(dao, query, 0).call() as Book?
    }.get()!!
    assertEquals("Moby Dick", stored.title)
    assertEquals("Herman Melville", stored.author)
    assertEquals(BookSource.USER_IMPORTED, stored.source)
    database.close()
  }
}
