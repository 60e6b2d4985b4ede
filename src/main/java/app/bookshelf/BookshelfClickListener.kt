/*
 * Routes each click to one of several bookshelf actions, chosen by the integer kind fixed at
 * construction: 0 opens the reading goal screen, 1 starts a book import, 2 builds an online search
 * URL, 3 requests storage permission, and any other value shows the paywall.
 */
package app.bookshelf

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.bookshelf.BookshelfFragment
import `in`.ralmerio.mohit.english.novels.books.R

class BookshelfClickListener(
    private val bookshelfFragment: BookshelfFragment,
    private val clickKind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickKind) {
            0 -> {
                bookshelfFragment.findNavController()
                    .navigate(R.id.action_navigation_bookshelf_to_goalFragment)
                bookshelfFragment.analytics.trackEvent("Tapp Reading Goal from Bookshelf Screen")

            }

            1 -> {
                // The progress bar is made visible before importBook runs, so feedback appears as
                // soon as the tap lands.
                bookshelfFragment.binding.progressBar.visibility = View.VISIBLE
                bookshelfFragment.importBook()
            }

            2 -> {
                // Skipped while the fragment has no activity.
                if (bookshelfFragment.activity != null) {
                    val query = Uri.encode(bookshelfFragment.viewModel.searchQuery)
                    // The query is encoded before it is put into the URL.
                    val url = "https://www.gutenberg.org/ebooks/search/?query=$query&submit_search=Go"
                    bookshelfFragment.viewModel.analytics.trackEvent("Search Books Online")
                    // The URL is only posted to the view model's event bus; a BookshelfObserver of
                    // kind 1 turns such a String into navigation to the explore screen.
                    bookshelfFragment.viewModel.eventBus.postValue(url)
                }
            }

            3 -> bookshelfFragment.requestStoragePermission()
            else -> {
                val mainActivity = bookshelfFragment.requireActivity() as MainActivity
                mainActivity.showPaywall()
            }
        }
    }
}
