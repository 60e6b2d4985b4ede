/*
 * Shows the reader's highlights and returns a tapped highlight's locator to the parent as a
 * fragment result under key "og.g". The activity-scoped ReaderViewModel supplies both the
 * highlight stream and the repository used for deletion.
 */
package app.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.ReaderViewModel
import app.ui.binding.FragmentListviewBinding
import `in`.ralmerio.quanenex.model.Highlight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The highlights tab of the outline: the book's highlights and notes; a tap goes there. */
class HighlightPanel : Fragment() {

    private val viewModel: ReaderViewModel by activityViewModels()

    lateinit var highlightAdapter: HighlightAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListviewBinding.inflate(inflater, container)
        // The first callback sends the locator as the result. The second deletes by id on
        // Dispatchers.IO inside viewModelScope, which outlives this view.
        highlightAdapter = HighlightAdapter(
            { highlight -> highlight as Highlight; setFragmentResult("og.g", bundleOf("locator" to highlight.locator)) },
            { highlight -> highlight as Highlight; viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.repository.deleteHighlight(highlight.id) } }
        )
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = highlightAdapter
        // Collection is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.lazyHighlights.value.collect { HighlightListUpdater(this@HighlightPanel, null).invoke(it, null) }
        }
        return binding.root
    }
}
