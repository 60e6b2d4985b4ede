/*
 * Diffs the shelves of the bookshelf feed. A shelf keeps its row while its title stays the same,
 * and it is rebound when its title or its books differ.
 */
package app.bookshelf;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.BookshelfFeedItem;

public final class BookshelfFeedDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        BookshelfFeedItem oldItem2 = (BookshelfFeedItem) oldItem;
        BookshelfFeedItem newItem2 = (BookshelfFeedItem) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getTitle(), newItem2.getTitle())
                && Intrinsics.areEqual(oldItem2.getBooks(), newItem2.getBooks());
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        BookshelfFeedItem oldItem2 = (BookshelfFeedItem) oldItem;
        BookshelfFeedItem newItem2 = (BookshelfFeedItem) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        // Shelves with equal titles count as the same row, so duplicate titles in one feed can
        // pair the wrong shelves when diffing.
        return Intrinsics.areEqual(oldItem2.getTitle(), newItem2.getTitle());
    }
}
