/*
 * Lets ListAdapter work out which book rows changed. Two Books are the same row when their
 * identifiers match, and the row is rebound unless title, file path, author and identifier are all
 * equal.
 */
package app.bookshelf;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.Book;

public final class BookDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Book oldItem2 = (Book) oldItem;
        Book newItem2 = (Book) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        // No other Book field is compared, so a change only in another field does not rebind the
        // card.
        return Intrinsics.areEqual(oldItem2.getTitle(), newItem2.getTitle())
                && Intrinsics.areEqual(oldItem2.getFilePath(), newItem2.getFilePath())
                && Intrinsics.areEqual(oldItem2.getAuthor(), newItem2.getAuthor())
                && Intrinsics.areEqual(oldItem2.getIdentifier(), newItem2.getIdentifier());
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Book oldItem2 = (Book) oldItem;
        Book newItem2 = (Book) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getIdentifier(), newItem2.getIdentifier());
    }
}
