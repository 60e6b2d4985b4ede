package `in`.ralmerio.quanenex.explore

import android.view.View
import app.storage.DebugFlags
import errors.ErrorType
import timber.log.Timber

/** The error group's retry button: shows the loading views again and reloads the screen's URL. */
class RetryClickListener(
    private val fragment: ExploreBooksFragment,
    private val issue: ErrorType,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("Retry after $issue")
            }
        }
        fragment.showLoadingIndicator()
        fragment.webView.loadUrl(fragment.navArgs.url)
    }
}
