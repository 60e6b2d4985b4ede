package app.bookshelf;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.t2_2;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final BookAdapter adapter;
    public final t2_2 binding;

    public BookViewHolder(BookAdapter bookAdapter, t2_2 binding) {
        // The holder keeps its adapter so binding can read fixedWidth and the click callbacks.
        super((CardView) binding.c);
        this.adapter = bookAdapter;
        this.binding = binding;
    }
}
