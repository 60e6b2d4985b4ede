package app.download

import app.book.BookManager
import `in`.ralmerio.quanenex.Application

/**
 * What a remote book download needs: the downloader that writes the file under the app's
 * directory ([config]'s appDirectory) and the book manager that imports it.
 */
class ReaderService(
    val bookManager: BookManager,
    val downloader: BookDownloader,
    val config: Application,
)
