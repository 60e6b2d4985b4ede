/*
 * Opens a stored book as a Readium publication and registers it with the local HTTP server so a
 * reader screen can show it. openPublication wraps loadPublication and turns any thrown exception
 * into a Try failure. loadPublication looks up the book, restores its file from the app assets if
 * it is missing, opens it with the Streamer, rejects restricted publications, parses the saved
 * position and adds the publication to the server. The result is cached in openedPublications by
 * identifier, so opening the same identifier again returns at once without using the repository or
 * server.
 */
package app.reader

import android.app.Activity
import android.app.Application
import app.book.TextStyleProvider
import app.bookshelf.BookDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import util.BookFileCopier
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.readium.r2.shared.Injectable
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.isRestricted
import org.readium.r2.shared.publication.services.protectionError
import org.readium.r2.shared.util.Try
import org.readium.r2.streamer.Streamer
import org.readium.r2.streamer.server.Server

class PublicationOpener(
    private val application: Application,
    private val streamer: Streamer,
    private val server: Server,
    private val bookRepository: BookDataSource,
    textStyleProvider: TextStyleProvider
) {

    val scope: CoroutineScope = CoroutineScope(Job().plus(Dispatchers.IO))


    /**
     * Keyed by book identifier and written only as the last step of loadPublication, so an open
     * that throws earlier leaves no entry.
     */
    val openedPublications = mutableMapOf<String, VisualReaderInitData>()

    /**
     * Opens the publication with the given identifier, wrapping any failure in a [Try].
     */
    suspend fun openPublication(identifier: String, activity: Activity): Try<Unit, Exception> = try {
        loadPublication(identifier, activity)
        Try.success(Unit)
    } catch (e: Exception) {
        Try.failure(e)
    }

    @Throws(Exception::class)
    private suspend fun loadPublication(identifier: String, activity: Activity) {
        // An identifier that is already open counts as success and keeps its existing data.
        if (openedPublications.keys.contains(identifier)) {
            return
        }

        val book = bookRepository.findBookByIdentifier(identifier, false) ?: throw Exception("Cannot find book in database.")

        val filePath = book.filePath
        var file = File(filePath)

        // When the book file is missing, the asset named by assetName is copied to filePath, and
        // the copier's returned File replaces the original one.
        if (!file.exists()) {
            application.assets.open(book.assetName).let { inputStream ->
                file = BookFileCopier.copy(inputStream, book.filePath)
            }
        }

        // require throws IllegalArgumentException here, which openPublication reports as a
        // failure.
        require(file.exists())

        val asset = FileAsset(file)
        val publication = streamer.open(asset, allowUserInteraction = true, sender = activity).getOrThrow()
        // A restricted publication throws its own protection error if it has one, or
        // EmptyException.INSTANCE if not.
        if (publication.isRestricted) {
            throw publication.protectionError ?: EmptyException.INSTANCE
        }

        // progression holds a Locator as JSON text; when it is null the reader gets no starting
        // locator.
        val locator = book.progression?.let {
            Locator.fromJSON(JSONObject(it))
        }

        val userPropertiesFile = File(
            application.filesDir.path,
            "/${Injectable.Style.rawValue}/UserProperties.json"
        )

        // A null base URL from the server becomes an exception, so no entry is cached.
        val baseUrl = server.addPublication(publication, userPropertiesFile)
            ?: throw Exception("Cannot add the publication to the HTTP server.")

        openedPublications[identifier] = VisualReaderInitData(identifier, publication, baseUrl, locator)
    }
}
