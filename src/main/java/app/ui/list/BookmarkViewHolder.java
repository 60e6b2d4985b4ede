/*
 * Holds one bookmark row's view binding and the BookmarkAdapter that built it, which binding code
 * and ItemMenuClickListener read to fill the row and reach callbacks.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecycleBookmarkBinding;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_BOOKMARK = 0;
    public final ItemRecycleBookmarkBinding binding;
    public final BookmarkAdapter adapter;

    public BookmarkViewHolder(BookmarkAdapter bookmarkAdapter, ItemRecycleBookmarkBinding binding) {
        super(binding.root);
        this.adapter = bookmarkAdapter;
        this.binding = binding;
    }
}
