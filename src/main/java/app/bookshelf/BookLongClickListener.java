/*
 * Passes a long press on a book card to the adapter's onBookLongClick, with the book captured when
 * the card was bound.
 */
package app.bookshelf;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.Book;

public final class BookLongClickListener implements View.OnLongClickListener {
    public final BookAdapter adapter;
    public final Book book;

    public BookLongClickListener(BookAdapter bookAdapter, Book book) {
        this.adapter = bookAdapter;
        this.book = book;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Book book = this.book;
        Intrinsics.checkNotNullParameter(book, "$book");
        adapter.onBookLongClick.invoke(book);
        // Returning true marks the long press as consumed, so no click is delivered after it.
        return true;
    }
}
