/*
 * Listens for the in-book search view closing and for results sent back from other fragments. On
 * close it clears the query and resets the view model's search state in a coroutine. On a fragment
 * result it moves the navigator to the returned locator, and resultType chooses which key and
 * navigator are used.
 */
package app.reader

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.search.SearchFragment
import app.tts.LocatorResult
import kotlinx.coroutines.launch
import org.readium.r2.shared.publication.Locator
import reader.EpubReaderFragment

class SearchListener(
    private val owner: EpubReaderFragment,
    private val resultType: Int,
) : SearchView.OnCloseListener, FragmentResultListener {

    override fun onClose(): Boolean {
        owner.searchView.requestFocus()

        // Runs in the view model's scope, so the reset may finish after onClose returns; the
        // iterator is closed before it is dropped.
        owner.viewModel.viewModelScope.launch {
            owner.viewModel.searchResultsState.value = emptyList()
            owner.viewModel.searchIterator?.close()
            owner.viewModel.searchIterator = null
            owner.viewModel.pagingSourceFactory.invalidate()
            owner.viewModel.analytics.trackEvent("Cancel the search within the book")
        }

        owner.searchView.setQuery("", false)

        val inputMethodManager = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Returns whether the input method manager accepted the request to show the soft keyboard.
        return inputMethodManager?.showSoftInput(owner.view, InputMethodManager.SHOW_FORCED)!!
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (resultType) {
            1 -> {
                // The action view collapses whether or not a locator came back; the locator is
                // read under the SearchFragment class name key.
                owner.menuSearch.collapseActionView()
                val locator = result.getParcelable<Locator>(SearchFragment::class.java.name)

                if (locator != null) {
                    owner.navigatorFragment.go(locator, false)
                }
            }

            else -> {
                val locator = result.getParcelable<Locator>("locator")
                val locatorResult = locator?.let { LocatorResult(it) }
                val locator1 = locatorResult?.locator
                // Navigation is skipped when the locator is in the resource already shown.
                if (locator1 != null && locator1.href != owner.navigator.currentLocator.value.href) {
                    owner.navigator.go(locator1, false)
                }
            }
        }
    }
}
