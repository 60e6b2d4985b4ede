/*
 * One callback class serves many bookshelf observers: observerKind, fixed at construction, decides
 * how each incoming value is cast and which UI or view-model action follows. invoke(Any?) is the
 * entry point; kinds 0, 6, 7 and 8 forward to the list overload, kind 9 and any unmatched kind go
 * to onBookAction, and the rest update views directly. Casts are unchecked, so a value of the
 * wrong type for a kind throws at the cast.
 */
package app.bookshelf

import app.storage.DebugFlags
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import `in`.ralmerio.quanenex.bookshelf.BookshelfFragment
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.more.models.GoalInfo
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// observerKind selects which bookshelf event this callback handles
class BookshelfObserver(
    private val bookshelfFragment: BookshelfFragment,
    private val observerKind: Int
) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        val bookshelfFragment = this.bookshelfFragment
        when (observerKind) {
            0 -> invoke(it as List<Any?>?)
            1 -> {
                // A null URL is rejected with IllegalArgumentException before any navigation.
                val url = it as String?
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                val params = HashMap<String, Any>().apply {
                    put("url", url)
                }
                // The URL travels as the "url" argument of the explore destination; the top-scores
                // address is used only if the map lookup yields null.
                bookshelfFragment.findNavController()
                    .navigate(R.id.action_navigation_bookshelf_to_navigation_explore, bundleOf("url" to ((params["url"] as String?)
                        ?: "https://www.gutenberg.org/browse/scores/top")))
            }
            2 -> {
                val goalInfo = it as GoalInfo?
                if (goalInfo != null) {
                    val progressPercentage = goalInfo.progressPercentage()
                    if (!goalInfo.isGoalCompleted()) {
                        bookshelfFragment.binding.goalStatusText.text = goalInfo.humanReadableTimeLeft()
                        bookshelfFragment.binding.goalProgressBar.visibility = View.VISIBLE
                        bookshelfFragment.binding.goalCompletedImage.visibility = View.GONE
                    } else {
                        bookshelfFragment.binding.goalStatusText.text = bookshelfFragment.getString(R.string.goal_achieved)
                        // INVISIBLE rather than GONE keeps the bar's layout space while the
                        // completed image is shown.
                        bookshelfFragment.binding.goalProgressBar.visibility = View.INVISIBLE
                        bookshelfFragment.binding.goalCompletedImage.visibility = View.VISIBLE
                    }
                    // Progress is written in both branches, so the bar holds the current
                    // percentage even while hidden.
                    bookshelfFragment.binding.goalProgressBar.progress = progressPercentage
                }
            }
            3 -> {
                // Only true reacts; false changes nothing, so the scan-in-progress text stays
                // until kind 5 resets it.
                if (it as Boolean) {
                    // No snackbar is made when the fragment has no view, but the empty-bookshelf
                    // text is still updated.
                    val snackbar = bookshelfFragment.view?.let { fragmentView ->
                        Snackbar.make(fragmentView, bookshelfFragment.getString(R.string.scan_in_progress), Snackbar.LENGTH_LONG)
                    }
                    if (snackbar != null) {
                        // Reaches into the snackbar's first child, which is cast to
                        // SnackbarContentLayout, to recolour its message text; the background is
                        // tinted with the app's surface colour.
                        val view = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
                        val color = ContextCompat.getColor(bookshelfFragment.requireContext(), R.color.primary_text_color)
                        view.setTextColor(color)
                        val valueOf = ColorStateList.valueOf(ContextCompat.getColor(bookshelfFragment.requireContext(), R.color.surface))
                        snackbar.view.backgroundTintList = valueOf
                        snackbar.show()
                    }
                    bookshelfFragment.binding.emptyBookshelfText.setText(R.string.empty_bookshelf_message_scan_in_progress)
                }
            }
            4 -> {
                val it = it as SearchAction
                // The online search prompt is visible only when shouldSearchOnline is true; the
                // header text is filled from the search_header_text format with the query.
                bookshelfFragment.binding.searchOnlineLayout.visibility = if (it.shouldSearchOnline) View.VISIBLE else View.GONE
                bookshelfFragment.binding.searchHeaderText.text = String.format(bookshelfFragment.resources.getString(R.string.search_header_text), it.query)
            }
            5 -> {
                // Only nullness matters here: null means there are books to show, so the list
                // replaces the empty state.
                if ((it as EmptyBooksReason?) == null) {
                    bookshelfFragment.binding.emptyBookshelfLayout.visibility = View.GONE
                    bookshelfFragment.binding.bookshelfRecyclerView.visibility = View.VISIBLE
                } else {
                    bookshelfFragment.binding.searchOnlineLayout.visibility = View.GONE
                    // Resets the message and image, replacing any scan-in-progress text set by
                    // kind 3.
                    bookshelfFragment.binding.emptyBookshelfText.setText(R.string.empty_bookshelf_message)
                    bookshelfFragment.binding.emptyBookshelfImage.setImageResource(R.drawable.book_reading_girl)
                    bookshelfFragment.binding.emptyBookshelfLayout.visibility = View.VISIBLE
                    bookshelfFragment.binding.emptyBookshelfImage.visibility = View.VISIBLE
                    bookshelfFragment.binding.bookshelfRecyclerView.visibility = View.GONE
                }
            }
            6, 7, 8 -> invoke(it as List<Any?>?)
            9 -> onBookAction(it as Book)
            else -> onBookAction(it as Book)
        }
    }

    /**
     * Handles list emissions; the kinds here mirror those forwarded from invoke(Any?).
     */
    operator fun invoke(list: List<Any?>?) {
        when (observerKind) {
            0 -> {
                // busyFlag stops a second download run from starting while one is active; the log
                // line appears only when DebugFlags is enabled and a Timber tree is planted.
                if (bookshelfFragment.viewModel.busyFlag.get()) {
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.d("Books download is already in progress")
                        }
                    }
                    return
                }
                // The flag is set before launching, so an emission arriving during the run returns
                // early; this class never clears it.
                bookshelfFragment.viewModel.busyFlag.set(true)
                bookshelfFragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The list is cast unchecked to List<String> and handed to
                    // PendingDownloadsCoroutine on the IO dispatcher.
                    PendingDownloadsCoroutine(bookshelfFragment.viewModel, list as List<String>).invoke()
                }
            }
            // The emitted list itself is ignored: the emission only triggers a rebuild of the feed
            // from the view model, which is then submitted to the adapter.
            7, 6 -> bookshelfFragment.bookshelfFeedAdapter.submitList(bookshelfFragment.viewModel.buildFeedItems())
            else -> bookshelfFragment.bookshelfFeedAdapter.submitList(bookshelfFragment.viewModel.buildFeedItems())
        }
    }

    /**
     * Kind 9 opens the book with the fragment's activity and returns; every other kind offers
     * deletion instead.
     */
    fun onBookAction(book: Book) {
        if (observerKind == 9) {
            bookshelfFragment.viewModel.openBook(book, bookshelfFragment.requireActivity())
            return
        }
        // Deletion is offered only for user-imported books and books downloaded from explore; any
        // other source, such as pre-packaged, does nothing.
        if (book.source == BookSource.USER_IMPORTED || book.source == BookSource.DOWNLOADED_FROM_EXPLORE) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(bookshelfFragment.requireContext())
                .setTitle(bookshelfFragment.getString(R.string.confirm_delete_book_title))
                .setMessage(bookshelfFragment.getString(R.string.confirm_delete_book_text))
                .setNegativeButton(bookshelfFragment.getString(R.string.cancel),
                    CancelDialogListener(0))
                .setPositiveButton(bookshelfFragment.getString(R.string.delete),
                    DialogClickListener(0, bookshelfFragment, book)
                )
            val create = builder.create()
            create.show()
        }
    }
}
