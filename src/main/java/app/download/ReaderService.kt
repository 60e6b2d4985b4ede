package app.download

import app.book.BookManager
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.model.BookSource
import kotlinx.coroutines.flow.Flow

/**
 * What a remote book download needs: the downloader that writes the file under the app's
 * directory ([config]'s appDirectory) and the book manager that imports it.
 */
class ReaderService(
    val bookManager: BookManager,
    val downloader: BookDownloader,
    val config: Application,
) {
    /** Downloads the book at [url] and imports it with [source]; the flow tells its states. */
    fun downloadBook(url: String, source: BookSource): Flow<Any> = RemoteBookFetcher(this, url, source).flow()
}
