package app.bookshelf

import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.RemoteBook

class PendingDownloadsCoroutine(private val viewModel: BookshelfViewModel, private val remoteUrls: List<String>)
{
    suspend operator fun invoke()
    {
        if (DebugFlags.enabled) Timber.d("Remote Books: $remoteUrls")
        viewModel.repository.insertRemoteBooks(remoteUrls.map { RemoteBook(null, it) })
        // Reads back every stored remote book, not just the URLs passed in, so earlier entries
        // still undownloaded are retried here too.
        val pendingDownloads = viewModel.repository.getRemoteBooks().filter { !it.isDownloaded() }
        if (DebugFlags.enabled) Timber.d("Pending downloads: $pendingDownloads")
        if (pendingDownloads.isEmpty())
        {
            // Loading is cleared on both exits, including when nothing is pending.
            viewModel.loading.set(false)
            return
        }

        // Download and import each pending remote book
        val fileDownloader = AppContainer.get(BookDownloader::class)
        for (book in pendingDownloads)
        {
            val outputFile = fileDownloader.downloadFromUrl(book.remoteUrl, viewModel.booksDirectory)
            // A null file skips this entry, which stays undownloaded for a later pass.
            if (outputFile != null)
            {
                book.filePath = outputFile.path
                viewModel.repository.updateRemoteBook(book)
                val fileToImport = FileToImport(outputFile, null)
                viewModel.bookManager.importBooks(listOf(fileToImport), BookSource.REMOTE)
            }
        }
        viewModel.loading.set(false)
    }
}
