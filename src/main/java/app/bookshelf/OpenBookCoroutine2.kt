/*
 * Asks the reader repository to open a book for an activity. On success it sends an ErrorState
 * carrying ReaderArguments for the book id through the view model's event channel.
 */
package app.bookshelf

import android.app.Activity
import app.reader.EmptyException
import app.reader.ReaderArguments
import app.storage.DebugFlags
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope

class OpenBookCoroutine2(private val viewModel: BookshelfViewModel, val bookId: String, val activity: Activity) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        if (DebugFlags.enabled) Timber.d("Open book $bookId")
        val result = viewModel.application.readerRepository.openPublication(bookId, activity)
        if (result.isFailure)
        {
            // A failed Result always holds a throwable, so !! holds; the cast expects it to be an
            // Exception.
            val exception = result.exceptionOrNull()!! as Exception
            if (DebugFlags.enabled) Timber.e(exception, "Error while opening book")
            // EmptyException returns quietly. Other failures also post nothing, since only success
            // reaches ErrorState (open the reader).
            if (exception is EmptyException)
            {
                return
            }
        }
        if (result.isSuccess)
        {
            // The opened value is read and dropped; only bookId goes into the event.
            result.getOrThrow()
            val args = ReaderArguments(bookId)
            viewModel.eventChannel.send(ErrorState(args))
        }
    }
}
