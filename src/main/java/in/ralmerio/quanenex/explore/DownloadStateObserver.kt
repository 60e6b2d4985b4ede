/*
 * Drives the explore screen's download UI from DownloadState changes through a single
 * ProgressDialog stored on the fragment. The dialog is created the first time the fragment is
 * attached, then reused for later downloads. Starting resets it and shows it, ProgressUpdate moves
 * its bar, and Completed, BookReady or a null state dismiss it. Every dialog call goes through a
 * safe call, so while the fragment is detached those steps are skipped.
 */
package `in`.ralmerio.quanenex.explore

import android.app.AlertDialog
import android.app.ProgressDialog
import androidx.lifecycle.Observer
import app.download.BookReady
import app.download.Completed
import app.download.DownloadState
import app.download.ProgressUpdate
import app.download.Starting
import com.google.android.material.snackbar.Snackbar
import `in`.ralmerio.mohit.english.novels.books.R
import quanenex.ui.DialogClickListener

/**
 * Shows a book download on the explore screen: a progress dialog while it runs, a Snackbar when
 * it fails, and a dialog that offers to open the downloaded book.
 */
class DownloadStateObserver(private val fragment: ExploreBooksFragment) : Observer<DownloadState?> {

    override fun onChanged(state: DownloadState?) {
        val activity = fragment.activity
        // The dialog is created only while an activity exists; until then progressDialog stays
        // null.
        if (activity != null && fragment.progressDialog == null) {
            fragment.progressDialog = ProgressDialog(activity)
        }
        if (state is Starting) {
            fragment.progressDialog?.setTitle(R.string.downloading_book)
            fragment.progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            fragment.progressDialog?.isIndeterminate = false
            // Progress runs from 0 to 100, so ProgressUpdate values are read as percentages.
            fragment.progressDialog?.max = 100
            fragment.progressDialog?.progress = 0
            // Because it is not cancelable, the user cannot close it; only a later Completed,
            // BookReady or null state dismisses it.
            fragment.progressDialog?.setCancelable(false)
            fragment.progressDialog?.show()
        } else if (state is Completed) {
            // Completed is the end of a download that gave no book: it failed.
            fragment.progressDialog?.dismiss()
            // The Snackbar appears only while the fragment still has a view.
            fragment.view?.let {
                val message: String =
                    fragment.context?.resources?.getString(R.string.download_failed) ?: ""
                Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show()
            }
        } else if (state is ProgressUpdate) {
            // The value is converted with toInt before it is set on the bar.
            fragment.progressDialog?.progress = state.value.toInt()
        } else if (state is BookReady) {
            fragment.progressDialog?.dismiss()
            // The open-book dialog is built only while the fragment is attached to an activity.
            fragment.activity?.let { a ->
                AlertDialog.Builder(a)
                    .setTitle(R.string.download_completed)
                    .setMessage(a.resources.getString(R.string.download_complete_description))
                    .setPositiveButton(R.string.open_book, DialogClickListener(a, fragment, state, 0))
                    .setNegativeButton(
                        R.string.dismiss,
                        { dialog, _ -> dialog.dismiss() }
                    )
                    .create()
                    .show()
            }
        } else if (state == null) {
            // A null state dismisses any dialog left open.
            fragment.progressDialog?.dismiss()
        }
    }
}
