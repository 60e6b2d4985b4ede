package app.bookshelf;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.mohit.english.novels.books.databinding.ItemBookshelfFeedBinding;

public final class ShelfViewHolder extends RecyclerView.ViewHolder {
    public final BookshelfFeedAdapter adapter;
    public final ItemBookshelfFeedBinding binding;

    /**
     * The binding's root view is the item view. It must be a LinearLayout or the cast fails.
     */
    public ShelfViewHolder(BookshelfFeedAdapter bookshelfFeedAdapter, ItemBookshelfFeedBinding binding) {
        super(binding.rootView);
        this.adapter = bookshelfFeedAdapter;
        this.binding = binding;
    }
}
