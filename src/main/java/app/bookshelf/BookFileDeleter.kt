/*
 * Removes the book's repository record, deletes its file and cover image, then starts a sync with
 * the view model's settings; each deletion has its own try, so one failing does not stop the next.
 */
package app.bookshelf

import app.context.ContextHelper
import `in`.ralmerio.quanenex.model.Book
import java.io.File
import kotlinx.coroutines.CoroutineScope

class BookFileDeleter(private val book: Book, private val state: BookshelfViewModel) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        state.bookRepository.removeBook(book.identifier)
        try
        {
            val filePath = book.filePath
            val file = File(filePath)
            file.delete()
        }
        catch(error: Exception)
        {
        }
        try
        {
            // Joined with no separator: appDirectory "/x/" and identifier "7" give
            // "/x/covers/7.png".
            val coverDir = state.appDirectory + "covers/" + book.identifier + ".png"
            val cover = File(coverDir)
            cover.delete()
        }
        catch(error: Exception)
        {
        }
        ContextHelper.startSync(state.settings)
    }
}
