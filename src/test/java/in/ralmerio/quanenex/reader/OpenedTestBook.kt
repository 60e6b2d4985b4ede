package `in`.ralmerio.quanenex.reader

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.book.BookManager
import app.book.FileToImport
import app.book.TextStyleProvider
import app.book.writeTestEpub
import app.reader.ReaderActivityContract
import app.reader.ReaderArguments
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric

/**
 * Imports a test EPUB and opens it as the bookshelf does (after the start-up that MainActivity
 * runs); returns the contract's intent that starts the reader on it.
 */
fun openTestBook(app: Application, name: String, title: String, identifier: String, chapters: Int = 1): Intent {
  app.initializeModules()
  val epub = writeTestEpub(File(app.filesDir, "books").apply { mkdirs() }.resolve("$name.epub"), title, "Ann Example", identifier, chapters)
  return openBook(app, epub, identifier)
}

/** Imports [file] and opens it as the bookshelf does; returns the intent that starts the reader. */
fun openBook(app: Application, file: File, identifier: String): Intent {
  runBlocking(Dispatchers.IO) {
    BookManager(app.bookRepository, TextStyleProvider(), app).importBooks(listOf(FileToImport(file, "")), BookSource.USER_IMPORTED)
  }
  val shelf = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
  runBlocking(Dispatchers.IO) { app.readerRepository.openPublication(identifier, shelf) }.getOrThrow()
  return ReaderActivityContract().createIntent(app, ReaderArguments(identifier))
}
