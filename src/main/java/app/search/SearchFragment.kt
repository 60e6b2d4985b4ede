/*
 * Shows search results from the activity-scoped ReaderViewModel. onCreateView inflates the layout
 * and builds the binding by hand, throwing if either required view is missing. onViewCreated then
 * sets up the adapter and starts collectors tied to the view lifecycle: paging data goes to the
 * adapter, the results state drives the no-result label, and the results feed a scroll-to-top
 * collector. binding is set only between onCreateView and onDestroyView.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentSearchBinding
import app.reader.ReaderViewModel
import app.ui.DividerDecoration
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.launch

class SearchFragment : Fragment(R.layout.fragment_search) {

    @JvmField var binding: FragmentSearchBinding? = null
    /**
     * Owner, extras and factory all come from the hosting activity, so this fragment shares the
     * activity's ReaderViewModel instance instead of getting its own.
     */
    val viewModel: ReaderViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_search, container, false)

        // id of the first required view that is missing from the layout
        var missingId = R.id.noResultLabel
        val noResultLabel = ViewBindings.findChildViewById<TextView>(root, R.id.noResultLabel)
        if (noResultLabel != null) {
            val layout = root as ConstraintLayout
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.search_recyclerView)
            if (recyclerView != null) {
                // The root ConstraintLayout is passed twice: once as the binding root and once as
                // a layout field.
                binding = FragmentSearchBinding(layout, noResultLabel, layout, recyclerView)
                return layout
            }
            // This is reached only when the label was found, so the recycler view is the missing
            // one.
            missingId = R.id.search_recyclerView
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the destroyed view; any later access through
        // binding!! would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so
        // these collectors stop with the view, not with the fragment.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val titleHelper = LocatorTitleHelper(this)
        val adapter = SearchResultsAdapter(LocatorDiffCallback())
        adapter.titleHelper = titleHelper
        val viewModel = viewModel

        lifecycleScope.launch {
            viewModel.searchPagingData.collect {
                PagingDataCollector(adapter).emit(it)
            }
        }

        lifecycleScope.launch {
            viewModel.searchResultsState.collect { NoResultLabelCollector(this@SearchFragment, null).invoke(it, null) }
        }

        viewModel.searchResults.collect(viewLifecycleOwner, ScrollToTopCollector(this, null))

        binding!!.recyclerView.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)

            // divider decoration
            addItemDecoration(DividerDecoration(context, LocatorTitleHelper(this@SearchFragment)))
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }
    }

    companion object {
        const val INDEX = 0
    }
}
