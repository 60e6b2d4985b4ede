/*
 * Wraps a ReaderDao for books, bookmarks, highlights and remote books, and after most local edits
 * to books, bookmarks or highlights it raises the matching pending-sync flag on a
 * RemoteSyncMetadataDao. The DAO write always runs first and the flag is set only once it returns,
 * so a write that throws leaves the flag unchanged. Observers are LiveData or Flow built from a
 * whole table and filtered by book id each time Room reports that table changed. The bulk methods
 * merge incoming lists with stored rows, skipping entries already stored, and for books they
 * reconcile the progressions by last-opened time. The bulk merges, addBooks,
 * updateBookProgression, updateProgression and the remote-book methods write without touching any
 * sync flag.
 */
package app.bookshelf

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import timber.log.Timber
import app.storage.ReaderDao
import app.storage.DebugFlags
import app.sync.RemoteSyncMetadataDao
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookProgressionUpdate
import `in`.ralmerio.quanenex.model.Bookmark
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.model.RemoteBook
import org.joda.time.DateTime
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.indexOfFirstWithHref

class BookDataSource(
    val database: ReaderDao,
    private val tracker: RemoteSyncMetadataDao,
) {
    /**
     * Add a new [Highlight] from its [Locator] in the [Book] [bookId].
     */
    suspend fun addHighlight(
        bookId: String, style: Highlight.Style, color: Int, locator: Locator, text: String
    ): Long {
        val result = database.saveHighlight(Highlight(bookId, style, color, locator, text))
        // The flag is raised only after saveHighlight returns, so a failed save never marks
        // highlights as pending.
        tracker.setHighlightsSyncPending(true)
        return result
    }

    fun observePopularBooks(): LiveData<List<Book>> = database.observeAll()

    fun getRecentBooks(): List<Book> = database.getRecentBooks()

    /** The highlights of the book [bookId], read again whenever the highlights table changes. */
    fun highlights(bookId: String): Flow<List<Highlight>> =
        CoroutinesRoom.createFlow(database.database, false, arrayOf("HIGHLIGHTS")) { database.getHighlights().filter { it.bookId == bookId } }

    /** The bookmarks of the book [bookId], read again whenever the bookmarks table changes. */
    fun bookmarks(bookId: String): LiveData<List<Bookmark>> =
        database.database.invalidationTracker.createLiveData(arrayOf("BOOKMARKS"), false) { database.getBookmarks().filter { it.bookId == bookId } }

    /**
     * Remove a stored book given its [identifier].
     */
    suspend fun removeBook(identifier: String) {
        database.deleteBook(identifier)
        tracker.setBooksSyncPending(true)
    }

    /**
     * Bookmarks and highlights are addressed by their creation timestamp, the same value
     * addBookmark stores as creation.
     */
    suspend fun deleteBookmark(creationTs: Long) {
        database.deleteBookmark(creationTs)
        tracker.setBookmarksSyncPending(true)
    }

    suspend fun deleteHighlight(creationTs: Long) {
        database.deleteHighlight(creationTs)
        tracker.setHighlightsSyncPending(true)
    }

    suspend fun findBookByIdentifier(identifier: String?, includeDeleted: Boolean) : Book? {
        // Passes the caller's continuation straight to the DAO call, whose return value is either
        // the book or the suspension marker; includeDeleted picks which of the two DAO lookups
        // runs.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            if (includeDeleted) {
                database.findBookByIdentifier(identifier, continuation)
            } else {
                database.findActiveBookByIdentifier(identifier, continuation)
            }
        }
    }

    /**
     * Add a new [Bookmark] from its [Locator] in the [Book] [bookId].
     */
    suspend fun addBookmark(bookId: String, publication: Publication, locator: Locator): Long {
        // The index is the position of the locator's href in the publication's reading order, and
        // it is null when no resource there has that href.
        val resourceIndex = publication.readingOrder.indexOfFirstWithHref(locator.href)?.toLong()
        if (resourceIndex == null) {
            if (DebugFlags.enabled) {
                // Logs only when the debug flag is on and at least one Timber tree is planted;
                // either way nothing is saved, no flag is set and -1 is returned.
                if (Timber.treeCount > 0) {
                    Timber.d("Resource not found for href ${locator.href} for bookId : $bookId")
                }
            }
            return -1
        }
        // Epoch milliseconds at the moment of saving; this value later identifies the bookmark for
        // deleteBookmark and for the bookId plus creation match in removeBookmarks.
        val creation = DateTime().toDate().time
        // The publication identifier is used when present, falling back to the metadata title.
        val author = publication.metadata.identifier ?: publication.metadata.title

        val result = database.saveBookmark(
            Bookmark(
                creation = creation,
                bookId = bookId,
                resourceHref = locator.href,
                resourceType = locator.type,
                resourceTitle = locator.title.orEmpty(),
                location = locator.locations.toJSON().toString(),
                locatorText = Locator.Text().toJSON().toString(),
                publicationId = author,
                resourceIndex = resourceIndex
            )
        )
        tracker.setBookmarksSyncPending(true)
        return result
    }

    /**
     * Inserts only the given bookmarks that have no stored bookmark with the same bookId and
     * creation, for example stored (b1, 100) and given (b1, 100), (b1, 200) inserts just (b1,
     * 200); no sync flag is set.
     */
    suspend fun removeBookmarks(bookmarks: List<Bookmark>) {
        val existing = database.getBookmarks()
        val toBeRemoved = mutableListOf<Bookmark>()
        for (bookmark in bookmarks) {
            // With nothing stored no match can exist, so every given bookmark is inserted.
            if (existing.isEmpty()) {
                continue
            }
            for (book in existing) {
                if (book.bookId == bookmark.bookId &&
                    book.creation == bookmark.creation
                ) {
                    toBeRemoved.add(bookmark)
                    break
                }
            }
        }
        // Kotlin's minus drops every element equal to one in toBeRemoved, so duplicates of a
        // matched bookmark are dropped too.
        database.insertBookmarks(bookmarks - toBeRemoved)
    }

    /**
     * Books are matched to stored rows with Book's own equality; unmatched ones are inserted and
     * matched ones become progression updates.
     */
    suspend fun updateProgressions(books: List<Book>) {
        val allBooks = database.getAllBooks()
        val toBeRemoved = mutableListOf<Book>()
        for (book in books) {
            if (allBooks.isEmpty()) {
                continue
            }
            for (savedBook in allBooks) {
                if (savedBook == book) {
                    toBeRemoved.add(book)
                    break
                }
            }
        }
        // Only books with no equal stored row remain here.
        val toBeInserted = books - toBeRemoved
        database.insertBooks(toBeInserted.toList())
        // Keep whichever of the stored and the given progression was opened last
        val updates = (toBeRemoved subtract toBeInserted).map { book ->
            val savedBook = allBooks.first { it == book }
            // A strictly newer incoming timestamp wins, for example stored 100 and incoming 150
            // gives the incoming progression with 150; on a tie or an older incoming value the
            // stored progression and timestamp are kept. Identifier, filePath and isDeleted always
            // come from the stored row.
            if (savedBook.lastOpenedTimestamp < book.lastOpenedTimestamp) {
                return@map BookProgressionUpdate(
                    savedBook.identifier,
                    book.progression,
                    savedBook.filePath,
                    book.lastOpenedTimestamp,
                    savedBook.isDeleted
                )
            } else {
                return@map BookProgressionUpdate(
                    savedBook.identifier,
                    savedBook.progression,
                    savedBook.filePath,
                    savedBook.lastOpenedTimestamp,
                    savedBook.isDeleted
                )
            }
        }
        // The subtract above yields a set, so a book listed twice produces only one update.
        database.updateBooks(updates)
    }

    suspend fun removeHighlights(highlights: List<Highlight>) {
        val existing = database.getHighlights()
        val toBeRemoved = mutableListOf<Highlight>()
        for (highlight in highlights) {
            if (existing.isEmpty()) {
                continue
            }
            for (entry in existing) {
                if (entry.bookId == highlight.bookId &&
                    entry.creation == highlight.creation
                ) {
                    toBeRemoved.add(highlight)
                    break
                }
            }
        }
        // Same rule as removeBookmarks: a given highlight is inserted only when no stored
        // highlight shares its bookId and creation.
        database.insertHighlights(highlights - toBeRemoved)
    }

    /**
     * Returns all the books stored in the database that are not marked as deleted.
     */
    fun getAllBooks(): List<Book> {
        return database.getAllBooks()
    }

    /**
     * Save the [Locator] progression of the book [bookId] in the database.
     */
    suspend fun saveProgression(locator: Locator, bookId: String, lastOpenedTimestamp: Int) {
        // The progression is stored as the locator's JSON text; the DAO takes the arguments in a
        // different order than this method.
        database.saveProgression(locator.toJSON().toString(), lastOpenedTimestamp, bookId)
        tracker.setBooksSyncPending(true)
    }

    suspend fun updateLastOpened(title: String, lastOpenedTimestamp: Long) {
        database.updateLastOpened(title, lastOpenedTimestamp)
        tracker.setBooksSyncPending(true)
    }

    suspend fun updateHighlightStyle(creationTs: Long, style: Highlight.Style, color: Int) {
        database.updateHighlightStyle(color, style, creationTs)
        tracker.setHighlightsSyncPending(true)
    }

    suspend fun updateHighlightAnnotation(id: Long, annotation: String) {
        database.updateHighlightAnnotation(annotation, id)
        tracker.setHighlightsSyncPending(true)
    }

    /**
     * Unlike saveProgression this is not suspending and marks nothing as pending sync.
     */
    fun updateBookProgression(identifier: String, progression: String) {
        database.updateProgression(progression, identifier)
    }

    suspend fun addBooks(books: List<Book>) {
        // Shared with updateProgressions, which feeds it only books that have no equal stored row.
        database.insertBooks(books)
    }

    suspend fun updateProgression(updates: List<BookProgressionUpdate>) {
        database.updateBooks(updates)
    }

    suspend fun updateRemoteUrl(identifier: String, remoteUrl: String) {
        database.updateRemoteUrl(identifier, remoteUrl)
    }

    suspend fun insertRemoteBooks(remoteBooks: List<RemoteBook>) {
        database.insertRemoteBooks(remoteBooks)
    }

    suspend fun getRemoteBooks(): List<RemoteBook> = database.getRemoteBooks()

    suspend fun updateRemoteBook(remoteBook: RemoteBook) {
        database.updateRemoteBook(remoteBook)
    }
}
