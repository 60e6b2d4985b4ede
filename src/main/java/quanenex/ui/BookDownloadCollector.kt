package quanenex.ui

import app.collectors.ViewModelCollector
import `in`.ralmerio.quanenex.model.BookSource

class BookDownloadCollector(
    @JvmField val viewModel: ExploreBooksViewModel,
    @JvmField val bookId: String,
) {

    /**
     * Suspends until the download flow completes, passing each emission to collector variant 1.
     */
    suspend fun download() {
        val books = viewModel.repository.downloadBook(bookId, BookSource.DOWNLOADED_FROM_EXPLORE)
        books.collect(ViewModelCollector(viewModel, 1))
    }
}
