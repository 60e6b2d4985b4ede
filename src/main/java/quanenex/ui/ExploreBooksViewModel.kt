package quanenex.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.download.DownloadState
import app.download.ReaderService
import app.ui.SingleLiveEvent

/**
 * The explore screen's state: the download of a book picked on the catalogue site (through
 * [repository], see BookDownloadCollector) and one-off messages for the screen.
 */
class ExploreBooksViewModel(
    val repository: ReaderService,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /** The last state of the running download; DownloadStateObserver shows it. */
    val downloadState = MutableLiveData<DownloadState?>()

    /** One-off events for the screen, such as a [ToastArgs] message. */
    val event = SingleLiveEvent()

    class ToastArgs(val toastMessage: String)
}
