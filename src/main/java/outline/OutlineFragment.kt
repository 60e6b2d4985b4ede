/*
 * Builds the outline pager from one list of title and factory pairs, so the tab labels and their
 * pages stay in step. It relays child results through its own fragment manager.
 */
package outline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.FragmentTabsBinding
import app.ui.list.HighlightPanel
import bookmarks.BookmarkFragment
import com.google.android.material.tabs.TabLayoutMediator
import `in`.ralmerio.mohit.english.novels.books.R
import navigation.NavigationFragment

/**
 * The book's contents, bookmarks and highlights in tabs over the reader. A place chosen in a tab
 * (a "locator" under the request key "og.g") goes on to the activity, and the outline closes.
 */
class OutlineFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate with this fragment as lifecycle owner. It is in
        // place before any tab fragment exists, and results reach it only while this fragment is
        // started.
        childFragmentManager.setFragmentResultListener("og.g", this) { requestKey, result ->
            setFragmentResult(requestKey, result)
            // The outline closes only after the result has been handed on.
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTabsBinding.inflate(inflater, container)
        val tabs = listOf<Pair<Int, () -> Fragment>>(
            R.string.contents to ::NavigationFragment,
            R.string.bookmarks to ::BookmarkFragment,
            R.string.highlights to ::HighlightPanel
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            // The factory runs each time the adapter creates a page, so a recreated page gets a
            // fresh fragment. Position 0 is contents, 1 bookmarks and 2 highlights.
            override fun createFragment(position: Int) = tabs[position].second()
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position -> tab.setText(tabs[position].first) }.attach()
        return binding.root
    }
}
