package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import in.ralmerio.quanenex.model.Bookmark;

public final class BookmarkDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean a(Object obj, Object obj2) {
        Bookmark bookmark = (Bookmark) obj;
        Bookmark bookmark2 = (Bookmark) obj2;
        qg.e_2.v(bookmark, "oldItem");
        qg.e_2.v(bookmark2, "newItem");
        return qg.e_2.k(bookmark.getBookId(), bookmark2.getBookId()) && qg.e_2.k(bookmark.getLocation(), bookmark2.getLocation());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean b(Object obj, Object obj2) {
        Bookmark bookmark = (Bookmark) obj;
        Bookmark bookmark2 = (Bookmark) obj2;
        qg.e_2.v(bookmark, "oldItem");
        qg.e_2.v(bookmark2, "newItem");
        return qg.e_2.k(bookmark.getId(), bookmark2.getId());
    }
}
