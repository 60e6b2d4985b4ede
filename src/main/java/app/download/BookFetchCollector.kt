package app.download

import app.book.FileToImport
import `in`.ralmerio.quanenex.model.BookSource
import kotlinx.coroutines.flow.FlowCollector

class BookFetchCollector(
    private val repository: ReaderService,
    private val source: BookSource,
    private val flowCollector: FlowCollector<Any>
) : FlowCollector<Any> {
    /**
     * A Failed download and an import that yields no book both end as DownloadFailed. Other value types
     * are dropped.
     */
    override suspend fun emit(value: Any) {
        when (value) {
            is Failed -> {
                flowCollector.emit(DownloadFailed())
            }

            is FileDownloaded -> {
                val books = repository.bookManager.importBooks(listOf(FileToImport(value.file, "")), source)
                books.firstOrNull()?.let { flowCollector.emit(DownloadCompleted(it)) } ?: flowCollector.emit(
                    DownloadFailed()
                )
            }

            is Progress -> {
                flowCollector.emit(DownloadProgress(value.value))
            }

        }
    }
}
