package quanenex.ui

import app.download.DownloadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each state of a book download to the view model's [ExploreBooksViewModel.downloadState];
 * other values are dropped. The download runs off the main thread, hence postValue.
 */
class DownloadStateCollector(private val viewModel: ExploreBooksViewModel) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is DownloadState) {
            viewModel.downloadState.postValue(value)
        }
    }
}
