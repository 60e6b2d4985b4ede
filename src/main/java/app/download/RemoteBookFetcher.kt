package app.download

import timber.log.Timber
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.model.BookSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteBookFetcher(
    private val repository: ReaderService,
    private val url: String,
    private val source: BookSource
) {
    fun flow(): Flow<Any> {
        return flow {
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.i("Remote Book url: $url")
                }
            }
            // Emitted before any network access, so collectors see it even when the connection
            // fails.
            emit(DownloadStarted())
            // Each collection of this cold flow downloads the file again.
            UrlDownloadFlow(url, repository.downloader, repository.config.appDirectory).flow()
                .collect(BookFetchCollector(repository, source, this))
        }
    }
}
