/*
 * Copies book content from an input stream, a content URI or a URL into a new local file.
 * downloadFromUri and downloadFromUrl open their source and pass the stream to downloadFromStream
 * without a collector. Only direct callers of downloadFromStream therefore receive progress and
 * result events; the other two just return the file or null.
 */
package app.download

import android.content.Context
import android.net.Uri
import timber.log.Timber
import app.storage.DebugFlags
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class BookDownloader(private val context: Context) {
    /**
     * Copies the stream into a new file and returns it; on a copying exception it emits Failed and
     * returns null. bis.use closes the stream whether or not copying succeeds.
     */
    suspend fun downloadFromStream(
        contentLength: Long?,
        stream: InputStream,
        fileName: String,
        flowCollector: FlowCollector<Any>?
    ): File? {
        // Set only while a collector emit runs, so the catch below rethrows exceptions raised by
        // the collector instead of reporting them as a failed copy.
        var emitting = false
        try {
            val bis = BufferedInputStream(stream)
            // The path is fileName with a random UUID appended directly, so repeated downloads
            // under the same name get distinct files.
            File(fileName.plus(UUID.randomUUID().toString())).also { file ->
                bis.use {
                    file.outputStream().use { fos ->
                        val data = ByteArray(2048)
                        var count: Int
                        var total = 0L
                        while (bis.read(data, 0, 2048).also { count = it } != -1) {
                            total += count
                            fos.write(data, 0, count)
                            if (contentLength != null && contentLength != -1L) {
                                // Integer percentage: with contentLength 4096 and a first read of
                                // 2048 bytes, total is 2048 and progress is 50. A null or -1
                                // length emits no progress.
                                val progress = (total * 100 / contentLength)
                                emitting = true
                                flowCollector?.emit(Progress(progress))
                                emitting = false
                            }
                        }
                    }
                }
                emitting = true
                flowCollector?.emit(FileDownloaded(file))
                return file
            }
        } catch (e: Exception) {
            if (e is CancellationException || emitting) throw e
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "Error while downloading the file from input stream")
                }
            }
            flowCollector?.emit(Failed())
        }
        return null
    }


    suspend fun downloadFromUri(uri: Uri, fileName: String): File? {
        try {
            // openInputStream can return null, and then the method returns null without copying
            // anything.
            val inputStream = context.contentResolver.openInputStream(uri)
            inputStream?.let {
                return downloadFromStream(null, it, fileName, null)
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "Error while downloading content from the content uri")
                }
            }
            return null
        }
        return null
    }

    suspend fun downloadFromUrl(urlString: String, fileName: String): File? {
        // Built outside the try, so a malformed URL string throws to the caller instead of
        // returning null.
        val url = URL(urlString)
        try {
            url.openStream().use {
                return downloadFromStream(null, it, fileName, null)
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "Error while downloading the file $url")
                }
            }
            return null
        }
    }
}
