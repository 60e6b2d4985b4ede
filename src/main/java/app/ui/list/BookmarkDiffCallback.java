/*
 * Tells a ListAdapter how to compare old and new bookmark lists: two bookmarks are the same item
 * when their ids are equal, and unchanged when their book id and location are equal, so changes to
 * any other field do not rebind the row.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.Bookmark;

public final class BookmarkDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Bookmark bookmark = (Bookmark) obj;
        Bookmark bookmark2 = (Bookmark) obj2;
        Intrinsics.checkNotNullParameter(bookmark, "oldItem");
        Intrinsics.checkNotNullParameter(bookmark2, "newItem");
        return Intrinsics.areEqual(bookmark.getBookId(), bookmark2.getBookId()) && Intrinsics.areEqual(bookmark.getLocation(), bookmark2.getLocation());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Bookmark bookmark = (Bookmark) obj;
        Bookmark bookmark2 = (Bookmark) obj2;
        Intrinsics.checkNotNullParameter(bookmark, "oldItem");
        Intrinsics.checkNotNullParameter(bookmark2, "newItem");
        // Two null ids count as the same item, since areEqual treats two nulls as equal.
        return Intrinsics.areEqual(bookmark.getId(), bookmark2.getId());
    }
}
