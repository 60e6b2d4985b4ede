/*
 * Builds the ReaderViewModel for one book. It looks up the opened publication under the argument's
 * book id and builds a fallback session from an empty publication when that lookup fails. It then
 * passes the session, the book repository and four Koin-resolved dependencies to the view model.
 */
package app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.ralmerio.quanenex.Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.readium.r2.shared.publication.LocalizedString
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication

/**
 * Creates an instance of the [ReaderViewModel].
 */
class ReaderViewModelFactory(
    private val application: Application,
    private val bookArgs: ReaderArguments?
) : ViewModelProvider.NewInstanceFactory(), KoinComponent {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val args = bookArgs
        val application = application
        // Only ReaderViewModel or one of its supertypes can be requested, which is what makes the
        // final unchecked cast match the requested type.
        if (!modelClass.isAssignableFrom(ReaderViewModel::class.java)) {
            throw IllegalStateException("Cannot create ViewModel for class ${modelClass.simpleName}.")
        }

        val session: VisualReaderInitData =
            try {
                // A missing entry makes the !! throw, and the catch below treats that like any
                // other lookup failure; with null arguments the key looked up is "no_book_id".
                application
                    .readerRepository
                    .openedPublications[args?.bookId ?: "no_book_id"]!!
            } catch (e: Exception) {
                // Fallback: create a dummy session so the ViewModel can still be created
                VisualReaderInitData(
                    args?.bookId ?: "dummyBookId",
                    Publication(
                        manifest = Manifest(
                            metadata = Metadata(identifier = "dummy", localizedTitle = LocalizedString(""))
                        )
                    ),
                    null,
                    null
                )
            }

        @Suppress("UNCHECKED_CAST")
        return ReaderViewModel(session, application.bookRepository, get(), get(), get(), get()) as T
    }
}
