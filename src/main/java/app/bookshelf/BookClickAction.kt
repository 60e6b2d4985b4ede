package app.bookshelf

import android.view.View
import `in`.ralmerio.quanenex.model.Book

/** A tap on a book card hands the book to the adapter's click callback. */
class BookClickAction(private val receiver: BookAdapter, private val extra: Book) : (View) -> Unit {
    override fun invoke(view: View) {
        receiver.onBookClick.invoke(extra)
    }
}
