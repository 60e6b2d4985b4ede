/*
 * Pairs one book card's binding with the adapter that created it. onBindViewHolder reads that
 * adapter's width flag and callbacks through the adapter field.
 */
package app.bookshelf;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.mohit.english.novels.books.databinding.ItemRecycleBookBinding;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final BookAdapter adapter;
    public final ItemRecycleBookBinding binding;

    public BookViewHolder(BookAdapter bookAdapter, ItemRecycleBookBinding binding) {
        // The binding's root becomes the item view RecyclerView recycles.
        super(binding.rootView);
        this.adapter = bookAdapter;
        this.binding = binding;
    }
}
