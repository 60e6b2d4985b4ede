/*
 * Click listener for one search result: a click posts its locator as a fragment result, with
 * SearchFragment's class name as both request key and bundle key.
 */
package app.search

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import org.readium.r2.shared.publication.Locator

class LocatorClickHandler(
    private val adapter: SearchResultsAdapter,
    private val locator: Locator
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.titleHelper.fragment.setFragmentResult(
            SearchFragment::class.java.name,
            bundleOf(SearchFragment::class.java.name to locator)
        )
    }
}
