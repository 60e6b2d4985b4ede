/*
 * Forwards each PagingData emitted by a flow to the search results adapter through its submitData.
 */
package app.search

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import org.readium.r2.shared.publication.Locator

class PagingDataCollector(
    private val adapter: SearchResultsAdapter
) : FlowCollector<PagingData<Locator>> {

    override suspend fun emit(value: PagingData<Locator>) {
        adapter.submitData(value)
    }
}
