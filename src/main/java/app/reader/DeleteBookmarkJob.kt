/*
 * Deletes a bookmark by id through the view model's repository, then logs an analytics event.
 */
package app.reader

class DeleteBookmarkJob(
    private val viewModel: ReaderViewModel,
    private val bookmarkId: Long
) {
    suspend operator fun invoke() {
        viewModel.repository.deleteBookmark(bookmarkId)
        viewModel.analytics.trackEvent("Delete bookmark")
    }
}
