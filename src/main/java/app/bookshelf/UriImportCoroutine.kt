/*
 * Downloads a book from a URI and imports it as user-imported. It posts DownloadBookAction(true,
 * null) first, then false with the book or null, and clears isShowing on the given
 * AppOpenAdManager.
 */
package app.bookshelf

import android.net.Uri
import app.ads.AppOpenAdManager
import app.book.FileToImport
import app.download.BookDownloader
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.model.BookSource
import timber.log.Timber

internal class UriImportCoroutine(private val state: BookshelfViewModel, private val fileDownloader: BookDownloader, private val uri: Uri, private val progress: AppOpenAdManager)
{
    suspend operator fun invoke()
    {
        state.downloadActions.postValue(DownloadBookAction(true, null))
        val file = fileDownloader.downloadFromUri(uri, state.appDirectory)
        val book = if (file == null) null else
        {
            if (DebugFlags.enabled) Timber.d("File download completed")
            // The source string is empty here, while ImportBookFromUriCoroutine passes
            // uri.toString().
            val filesToImport = listOf(FileToImport(file, ""))
            state.repository.importBooks(filesToImport, BookSource.USER_IMPORTED).firstOrNull()
        }
        state.downloadActions.postValue(DownloadBookAction(false, book))
        progress.isShowing = false
    }
}
