/*
 * Reacts to observed values on the main activity, and kind decides what the value means. Kind 0
 * casts the value to a book download state. While the download is in progress it shows a
 * non-cancelable spinner dialog and stores it on the activity. Once done, it dismisses that dialog
 * and opens the book if one came back. Any other kind casts the value to a Boolean that hides or
 * shows the banner ad container.
 */
package ads

import android.app.ProgressDialog
import android.view.View
import app.bookshelf.DownloadBookAction
import timber.log.Timber
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.mohit.english.novels.books.R

class ImportDialogHandler(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as DownloadBookAction
                if (state.downloadInProgress) {
                    // show loading indicator
                    // Logs only when debug flags are on and at least one tag is registered.
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) Timber.d("get book loading dialog")
                    }
                    val dialog = ProgressDialog(activity)
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    dialog.setTitle("Importing the Book/Document")
                    dialog.setMessage("Please wait...")
                    dialog.setIndeterminate(true)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    // The dialog is stored so that the later finished-state call can dismiss this
                    // exact dialog.
                    activity.progressDialog = dialog
                    dialog.show()
                } else {
                    // If no in-progress state arrived first, no dialog exists and nothing is
                    // dismissed.
                    activity.progressDialog?.dismiss()
                    val book = state.book
                    if (book != null) {
                        activity.viewModel.openBook(
                            book,
                            activity
                        )
                    }
                }
            }

            else -> {
                val hide = value as Boolean
                activity.findViewById<View>(R.id.banner_ad_fragment)!!
                    .setVisibility(if (hide) View.GONE else View.VISIBLE)
            }
        }
    }
}
