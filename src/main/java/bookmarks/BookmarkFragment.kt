/*
 * Lists the reader's bookmarks and returns a tapped bookmark's locator to the parent as a fragment
 * result under key "og.g". Bookmarks come from a LiveData on the activity-scoped ReaderViewModel.
 * It is observed with the view's lifecycle, and each emission is sorted before it reaches the
 * adapter.
 */
package bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.DeleteBookmarkJob
import app.reader.ReaderViewModel
import app.ui.binding.FragmentListviewBinding
import app.ui.list.BookmarkAdapter
import `in`.ralmerio.quanenex.model.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The bookmarks tab of the outline: the book's bookmarks in reading order; a tap goes there. */
class BookmarkFragment : Fragment() {

    private val viewModel: ReaderViewModel by activityViewModels()

    lateinit var bookmarkAdapter: BookmarkAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListviewBinding.inflate(inflater, container)
        bookmarkAdapter = BookmarkAdapter(
            viewModel.publication,
            { bookmark -> bookmark as Bookmark; setFragmentResult("og.g", bundleOf("locator" to bookmark.locator)) },
            { bookmark -> bookmark as Bookmark; viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteBookmarkJob(viewModel, bookmark.id!!)() } }
        )
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = bookmarkAdapter
        // Orders by resource index first, then by progression within the resource; (index 2, 0.1)
        // comes after (index 1, 0.9). A null progression sorts first under compareBy.
        val comparator = compareBy<Bookmark>({ it.resourceIndex }, { it.locator.locations.progression })
        // Sorted with the comparator into a new list, so the observed list is not reordered.
        viewModel.lazyBookmarks.value.observe(viewLifecycleOwner) { list ->
                val sorted = list.sortedWith(comparator).toMutableList()
                bookmarkAdapter.submitList(sorted)
        }
        return binding.root
    }
}
