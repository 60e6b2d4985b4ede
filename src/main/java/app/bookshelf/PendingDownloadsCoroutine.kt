/*
 * Registers the given URLs as remote books. Every stored remote book not yet downloaded is then
 * fetched into the app directory, gets its file path recorded and is imported as a remote book.
 * The busy flag is cleared at the end of a normal run, including when nothing is pending.
 */
package app.bookshelf

import app.book.FileToImport
import app.download.BookDownloader
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.RemoteBook
import timber.log.Timber

class PendingDownloadsCoroutine(private val viewModel: BookshelfViewModel, private val remoteUrls: List<String>)
{
    suspend operator fun invoke()
    {
        if (DebugFlags.enabled) Timber.d("Remote Books: $remoteUrls")
        viewModel.bookRepository.insertRemoteBooks(remoteUrls.map { RemoteBook(null, it) })
        // Reads back all stored remote books, so earlier undownloaded entries are retried along
        // with the new URLs.
        val pendingDownloads = viewModel.bookRepository.getRemoteBooks().filter { !it.isDownloaded() }
        if (DebugFlags.enabled) Timber.d("Pending downloads: $pendingDownloads")
        if (pendingDownloads.isEmpty())
        {
            viewModel.busyFlag.set(false)
            return
        }

        // Download and import each pending remote book
        val fileDownloader = viewModel.getKoin().get<BookDownloader>()
        for (book in pendingDownloads)
        {
            val outputFile = fileDownloader.downloadFromUrl(book.remoteUrl, viewModel.appDirectory)
            // A null download is skipped and the loop moves on to the next book.
            if (outputFile != null)
            {
                book.filePath = outputFile.path
                viewModel.bookRepository.updateRemoteBook(book)
                val fileToImport = FileToImport(outputFile, null)
                viewModel.repository.importBooks(listOf(fileToImport), BookSource.REMOTE)
            }
        }
        viewModel.busyFlag.set(false)
    }
}
