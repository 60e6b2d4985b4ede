package app.reader

import org.readium.r2.shared.publication.services.search.search
import org.readium.r2.shared.util.Try

/**
 * Starts a new search for [query] in the view model's publication: the results so far are dropped,
 * a failure is told to the screens, the paging restarts over the new iterator and the result list
 * goes back to its top.
 */
class RunSearch(
    private val query: String,
    private val viewModel: ReaderViewModel
) {
    suspend operator fun invoke() {
        viewModel.searchQuery = query
        viewModel.searchResultsState.value = emptyList()
        viewModel.searchIterator = when (val result = viewModel.publication.search(query)) {
            is Try.Success -> result.value
            is Try.Failure -> {
                viewModel.searchResults.send(SearchFailure(result.exception))
                null
            }
        }
        viewModel.pagingSourceFactory.invalidate()
        viewModel.searchResults.send(Idle.INSTANCE)
    }
}
