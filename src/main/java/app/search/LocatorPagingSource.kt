package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.readium.r2.shared.publication.Locator

/**
 * A data source that emits a list of Locator from the publication.
 */
class LocatorPagingSource(private val locatorProvider: LocatorSource?) : PagingSource<Unit, Locator>() {

    /**
     * A Unit key holds no position, so a refresh always restarts from the first load.
     */
    override fun getRefreshKey(state: PagingState<Unit, Locator>): Unit? {
        return null
    }

    /** Every further page is loaded with the same Unit key, so Paging must accept a key passed twice. */
    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<Unit>): LoadResult<Unit, Locator> {
        // With no provider, paging ends at once with one empty page instead of an error.
        if (locatorProvider == null) return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)

        return try {
            val searchResults = locatorProvider.collectSearchResults().getOrThrow()
            val data = searchResults?.locators ?: emptyList()
            // An empty let block yields Unit when results exist, so another page is requested;
            // null results end paging.
            val nextKey = searchResults?.let { }

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
