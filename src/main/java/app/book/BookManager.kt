/*
 * Imports a list of files one at a time and records them in the book repository in batches. Each
 * file goes through importBookFile on the IO scope. Books already stored under the same identifier
 * get a progression update, while new ones are collected for insertion. Every ten entries,
 * removeBookFiles writes the batch, and a last call after the loop writes whatever remains.
 */
package app.book

import app.bookshelf.BookDataSource
import android.app.Application
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookProgressionUpdate
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.streamer.Streamer

class BookManager(
    private val repository: BookDataSource,
    textStyleProvider: TextStyleProvider,
    val application: Application) {
    /**
     * Shared with importBookFile, which launches cover saving on it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    suspend fun importBooks(fileToImports: List<FileToImport>, bookSource: BookSource): List<Book> {
        val books = mutableListOf<Book>()
        val progressionList  = mutableListOf<BookProgressionUpdate>()
        val deleteList = mutableListOf<Book>()
        val streamer = Streamer(context = application)

        fileToImports.forEach { fileToImport ->
            // each file is imported on the IO dispatcher of the manager's scope
            val book: Book? = suspendCoroutine { continuation ->
                scope.launch(Dispatchers.IO) {
                    continuation.resumeWith(runCatching { importBookFile(fileToImport, streamer, this@BookManager, bookSource) })
                }
            }
            book?.let {
                books.add(it)

                //check if book already exist in db.
                val existingBookObj = repository.findBookByIdentifier(book.identifier, true)
                existingBookObj?.let { existingBook ->
                    val progression = if (existingBook.progression != "{}") existingBook.progression else book.progression
                    progressionList.add(BookProgressionUpdate(book.identifier, progression, book.filePath, book.lastOpenedTimestamp, isDeleted = false))
                } ?: deleteList.add(book)

            }

            // Counts both lists together, so 6 updates plus 4 new books triggers a write; the
            // exact check works because each file adds at most one entry.
            if (progressionList.size + deleteList.size == 10) {
                removeBookFiles(progressionList, deleteList, bookSource)
                progressionList.clear()
                deleteList.clear()
            }
        }

        // Writes the final partial batch; removeBookFiles returns at once when both lists are
        // empty.
        removeBookFiles(progressionList, deleteList, bookSource)

        return books
    }

    suspend fun removeBookFiles(
        progressionList: List<BookProgressionUpdate>, deleteList: List<Book>,
        bookSource: BookSource
    ) {
        if (progressionList.isEmpty() && deleteList.isEmpty()) {
            return
        }
        //persist progression.
        repository.updateProgression(progressionList)
        repository.addBooks(deleteList)
        //delete the book files
        if (bookSource == BookSource.PRE_PACKAGED) {
            progressionList.forEach { bookProgressionUpdate ->
                File(bookProgressionUpdate.filePath).delete()
            }
            deleteList.forEach { book ->
                File(book.filePath).delete()
            }
        }

    }
}
