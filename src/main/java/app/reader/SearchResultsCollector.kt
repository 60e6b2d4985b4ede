/*
 * Fetches the next batch of hits from the view model's search iterator and appends their locators
 * to the shared results state. A failure is returned unchanged, and a missing iterator gives
 * success with null.
 */
package app.reader

import app.search.LocatorSource
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.LocatorCollection
import org.readium.r2.shared.util.Try

class SearchResultsCollector(
    private val viewModel: ReaderViewModel
) : LocatorSource {

    override suspend fun collectSearchResults(): Try<LocatorCollection?, Exception> =
        viewModel.searchIterator?.next()?.onSuccess { collection ->
            viewModel.searchResultsState.value +=
                collection?.locators ?: emptyList<Locator>()
        } ?: Try.success(null)
}
