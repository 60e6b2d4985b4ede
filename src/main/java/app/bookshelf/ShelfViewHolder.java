package app.bookshelf;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.runtime.NetworkDispatcher;

public final class ShelfViewHolder extends RecyclerView.ViewHolder {
    public final BookshelfFeedAdapter adapter;
    public final NetworkDispatcher binding;

    /**
     * The dispatcher's data is the item view. It must be a LinearLayout or the cast fails.
     */
    public ShelfViewHolder(BookshelfFeedAdapter bookshelfFeedAdapter, NetworkDispatcher networkDispatcher) {
        super((LinearLayout) networkDispatcher.data);
        this.adapter = bookshelfFeedAdapter;
        this.binding = networkDispatcher;
    }
}
