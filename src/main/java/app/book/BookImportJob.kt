/*
 * Turns one file into a Book by opening it with the Readium streamer. LCP license documents yield
 * null. On a successful open, the cover is written on a background coroutine, and the title, first
 * author, identifier and media type are read from the publication. If opening fails, the source
 * file is deleted and null is returned.
 */
package app.book

import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.readium.r2.shared.extensions.mediaType
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.streamer.Streamer
import util.BookFileCopier

suspend fun importBookFile(
    fileToImport: FileToImport, streamer: Streamer, bookManager: BookManager,
    bookSource: BookSource
): Book? {
    val file = fileToImport.sourceFile
    val bookMediaType = file.mediaType()
    val fileAsset: FileAsset?
    fileAsset = if (bookMediaType != MediaType.LCP_LICENSE_DOCUMENT) {
        FileAsset(file, bookMediaType)
    } else {
        //ignore lcp.
        return null
    }
    return fileAsset?.let { asset ->
        val mediaType = asset.mediaType()
        val resource = streamer.open(asset, allowUserInteraction = false)

        var result: Book? = null
        resource.onSuccess {
            val bookCoverId = BookFileCopier.identifier(it)
            val appDirectory = "${bookManager.application.filesDir?.path}/"

            // The cover is written by a separate coroutine on the manager's scope, so the Book can
            // be returned before the PNG exists.
            bookManager.scope.launch(Dispatchers.IO) {
                saveCover(appDirectory, bookCoverId, it)
            }

            val addedDate = DateTime().toDate().time
            val bookTitle = it.metadata.title
            val author = if (it.metadata.authors.isNotEmpty()) {
                it.metadata.authors[0].name
            } else {
                ""
            }
            val bookFilePath = fileAsset.file.path
            val identifier = BookFileCopier.identifier(it)
            val contentType = mediaType.toString()
            // An empty JSON object marks a book with no saved reading position; BookManager
            // compares against this same string.
            val initialProgression = "{}"
            val sharedUrl = fileToImport.uri?: ""

            val book = Book(addedDate, bookFilePath, title = bookTitle, author,
               identifier, initialProgression, contentType,sharedUrl,  source = bookSource)
            result = book
        }.onFailure {
            try {
                fileAsset.file.delete()
            } catch (e: Exception) {
            }
        }
        result
    }
}
