/*
 * Downloads a URL as a cold flow by passing the opened stream, together with the flow's own
 * collector, to BookDownloader. Progress, file and failure events therefore come from the
 * downloader.
 */
package app.download

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import app.storage.DebugFlags

class UrlDownloadFlow(
    private val urlString: String,
    private val downloader: BookDownloader,
    private val outputDir: String
) {
    fun flow(): Flow<Any> {
        return flow {
            val url = URL(urlString)
            var downloading = false
            try {
                // This first connection only supplies the content length, which is -1 when unknown
                // and then disables progress. It is disconnected before the body is fetched
                // through a second stream.
                val connection = url.openConnection()
                val size = try {
                    connection.contentLengthLong
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
                url.openStream().use { stream ->
                    downloading = true
                    downloader.downloadFromStream(size, stream, outputDir, this)
                }
            } catch (e: Exception) {
                // The downloader reports its own failures; what it throws comes from the collector
                // or its cancellation, and goes back to it.
                if (downloading) throw e
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.e(e, "Error while downloading the file $url")
                    }
                }
                // Reached only for failures before the stream was handed over, such as a malformed
                // URL or a failed connection.
                emit(Failed())
            }
        }

    }
}
