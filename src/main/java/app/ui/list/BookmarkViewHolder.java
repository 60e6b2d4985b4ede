package app.ui.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the row binding and the owning adapter. The binding's root layout becomes the item view.
 */
public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_BOOKMARK = 0;
    public final com.appodeal.ads.regulator.t_2 binding;
    public final BookmarkAdapter adapter;

    public BookmarkViewHolder(BookmarkAdapter bookmarkAdapter, com.appodeal.ads.regulator.t_2 binding) {
        super((ConstraintLayout) binding.c);
        this.adapter = bookmarkAdapter;
        this.binding = binding;
    }
}
