package reader

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.reader.ReaderFragment
import app.reader.SearchExpandListener
import app.reader.SearchListener
import app.reader.SearchQueryListener
import app.reader.VisualReaderInitData
import app.search.SearchFragment
import `in`.ralmerio.mohit.english.novels.books.R
import org.readium.r2.navigator.epub.EpubNavigatorFragment

/** The reader of an EPUB publication, with search in the book from its menu. */
class EpubReaderFragment : ReaderFragment() {
    override fun createNavigator(session: VisualReaderInitData): Fragment =
        EpubNavigatorFragment(session.publication, session.initialLocation, EpubNavigatorFragment.Configuration().apply {
            selectionActionModeCallback = actionModeCallback as ActionMode.Callback
        })

    lateinit var navigatorFragment: EpubNavigatorFragment

    lateinit var menuSearch: MenuItem
    lateinit var searchView: SearchView

    /** True while no search screen is shown: the next expand of the search action adds one. */
    @JvmField var searchPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result tapped in the search screen closes the search and moves the navigator there.
        childFragmentManager.setFragmentResultListener(SearchFragment::class.java.name, this, SearchListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            navigatorFragment = navigator as EpubNavigatorFragment
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuSearch = menu.findItem(R.id.search)
        searchView = menuSearch.actionView as SearchView
        menuSearch.setOnActionExpandListener(SearchExpandListener(this))
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        searchView.setOnCloseListener(SearchListener(this, 0))
    }
}
