package app.bookshelf

import android.net.Uri
import `in`.ralmerio.quanenex.model.BookSource

class UriImportCoroutine(private val state: BookshelfViewModel, private val fileDownloader: BookDownloader, private val uri: Uri, private val progress: ReaderProgress)
{
    suspend operator fun invoke()
    {
        // Events come in pairs: true with no book marks the start, then false carries the imported
        // book, or null if download or import failed.
        state.events.postValue(BookImportFailedEvent(true, null))
        val file = fileDownloader.downloadFromUri(uri, state.booksDirectory)
        val book = if (file == null) null else
        {
            if (DebugFlags.enabled) Timber.d("File download completed")
            val filesToImport = listOf(FileToImport(file, ""))
            state.bookManager.importBooks(filesToImport, BookSource.USER_IMPORTED).firstOrNull()
        }
        state.events.postValue(BookImportFailedEvent(false, book))
        progress.active = false
    }
}
