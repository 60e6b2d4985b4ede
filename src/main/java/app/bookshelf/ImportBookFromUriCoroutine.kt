package app.bookshelf

import android.app.Activity
import android.net.Uri
import `in`.ralmerio.quanenex.model.BookSource
import org.readium.r2.shared.util.mediatype.MediaType

class ImportBookFromUriCoroutine(private val uri: Uri?, private val viewModel: BookshelfViewModel, private val activity: Activity?)
{
    suspend operator fun invoke()
    {
        // A null uri ends the import after logging, with no state posted.
        if (uri == null)
        {
            viewModel.tracker.log("Import book cancelled")
            return
        }
        viewModel.state.postValue(LoadingState)
        // With no activity the type check is skipped, and the book is imported but never opened.
        activity?.let()
        {
            val mediaType1 = MediaType.ofUri(uri, it.contentResolver)
            val mediaType = mediaType1.toString()
            if (DebugFlags.enabled) Timber.d("Importing book with media type: $mediaType")
            // A blank or unsupported media type posts ErrorState without returning, so the copy
            // and import below still run.
            if (mediaType.isBlank() || !viewModel.supportedFormats.mimeTypes.contains(mediaType))
            {
                viewModel.state.postValue(ErrorState)
            }
        }
        val file = BookFileCopier.copy(uri, viewModel.application, viewModel.booksDirectory)
        if (file == null)
        {
            viewModel.state.postValue(ImportFailedState)
            return
        }
        val fileToImport = FileToImport(file, uri.toString())
        val book = viewModel.bookManager.importBooks(listOf(fileToImport), BookSource.USER_IMPORTED).firstOrNull()
        if (book != null && activity != null)
        {
            viewModel.openBook(activity, book.identifier)
            viewModel.tracker.log("Imported book")
        }
    }
}
