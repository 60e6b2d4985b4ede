package quanenex.ui

import `in`.ralmerio.quanenex.model.BookSource

class BookDownloadCollector(
    @JvmField val viewModel: ExploreBooksViewModel,
    @JvmField val bookId: String,
) {

    /**
     * Suspends until the download flow completes, passing each state to the view model.
     */
    suspend fun download() {
        val books = viewModel.repository.downloadBook(bookId, BookSource.DOWNLOADED_FROM_EXPLORE)
        books.collect(DownloadStateCollector(viewModel))
    }
}
