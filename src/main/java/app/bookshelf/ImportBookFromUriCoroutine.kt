/*
 * Imports a book the user picked by URI. A null URI is tracked as a cancelled import. Otherwise a
 * loading state is posted, the media type is checked when an activity is present, and the content
 * is copied into the app directory. The copy is then imported as a user book and opened through
 * the view model.
 */
package app.bookshelf

import android.app.Activity
import android.net.Uri
import app.book.FileToImport
import app.book.MimeTypes
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.model.BookSource
import org.readium.r2.shared.util.mediatype.MediaType
import timber.log.Timber
import util.BookFileCopier
import kotlinx.coroutines.CoroutineScope

class ImportBookFromUriCoroutine(private val uri: Uri?, private val viewModel: BookshelfViewModel, private val activity: Activity?) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        if (uri == null)
        {
            viewModel.analytics.trackEvent("Import book cancelled")
            return
        }
        viewModel.eventChannel.send(LoadingState.INSTANCE)
        // With a null activity the media-type check is skipped and the copy goes ahead.
        activity?.let()
        {
            val mediaType1 = MediaType.ofUri(uri, it.contentResolver)
            val mediaType = mediaType1.toString()
            if (DebugFlags.enabled) Timber.d("Importing book with media type: $mediaType")
            // A blank or unsupported media type posts IdleState and ends the import.
            if (mediaType.isBlank() || !MimeTypes.mimeTypes.contains(mediaType))
            {
                viewModel.eventChannel.send(IdleState.INSTANCE)
                // Because let is inline, this return leaves invoke itself, not only the lambda.
                return
            }
        }
        val file = BookFileCopier.copy(uri, viewModel.application, viewModel.appDirectory)
        if (file == null)
        {
            viewModel.eventChannel.send(BookImportFailedEvent.INSTANCE)
            return
        }
        val fileToImport = FileToImport(file, uri.toString())
        // Only the first imported book is used; if there is none, this method posts no further
        // event after LoadingState.
        val book = viewModel.repository.importBooks(listOf(fileToImport), BookSource.USER_IMPORTED).firstOrNull()
        if (book != null && activity != null)
        {
            viewModel.importBook(activity, book.identifier)
            viewModel.analytics.trackEvent("Imported book")
        }
    }
}
