/*
 * Base for reading screens: subclasses supply the view model and navigator, and this class
 * inflates the reader menu and routes its items, saving bookmarks from the navigator's current
 * locator, sending a ShowToc event to the view model, opening the settings popup or stacking a
 * read-aloud fragment. onResume stamps resumedAtSeconds on the view model, and onPause turns that
 * stamp into reading time, so the two rely on running in lifecycle order.
 */
package app.reader

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.navigator.Navigator
import android.view.Gravity
import settings.ReaderSettings
import app.tts.ScreenReaderFragment
import org.readium.r2.navigator.epub.EpubNavigatorFragment

abstract class BaseReaderFragment : Fragment() {

    abstract val viewModel: ReaderViewModel

    abstract val navigator: Navigator

    /** The appearance settings of an EPUB reader (made by ReaderFragment with its navigator). */
    lateinit var userSettings: ReaderSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requests onCreateOptionsMenu calls so that the reader menu appears for this fragment.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)

        viewModel.searchProgress.collect(this, ShowBookmarkToast(this, null))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reader, menu)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment drops its menu items, and the invalidate call makes the activity
        // rebuild its menu to match.
        setMenuVisibility(!hidden)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookmark -> {
                val viewModel = viewModel
                // The locator is read before the coroutine is launched, so the bookmark marks the
                // position at the moment of the tap.
                val locator = navigator.currentLocator.value
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.insertBookmark(locator)
                }
            }
            R.id.toc -> {
                viewModel.searchResults.trySend(CombinedLoadStates.ShowToc)
            }
            // userSettings is lateinit, and reading it before ReaderFragment sets it would throw,
            // so the popup is skipped until then.
            R.id.settings -> if (::userSettings.isInitialized) {
                userSettings.createPopup().showAtLocation(requireView(), Gravity.TOP, 0, 0)
            }
            R.id.read_aloud -> if (navigator is EpubNavigatorFragment) {
                parentFragmentManager.beginTransaction()
                    .add(R.id.activity_container, ScreenReaderFragment::class.java, Bundle(), "read_aloud")
                    .addToBackStack(null)
                    .commit()
            }
            else -> return false
        }
        // Every listed id returns true, even when its guard skipped the action.
        return true
    }

    final override fun onPause() {
        super.onPause()
        // Record the time spent reading since the fragment was resumed.
        val viewModel = viewModel
        val initTime = viewModel.resumedAtSeconds

        if (initTime != null) {
            // Counts whole seconds since onResume: a fragment resumed at 1000 and paused at 1090
            // gives 90.
            val screenTime = System.currentTimeMillis() / 1000 - initTime
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.addReadingTime(screenTime)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumedAtSeconds = System.currentTimeMillis() / 1000
    }
}
