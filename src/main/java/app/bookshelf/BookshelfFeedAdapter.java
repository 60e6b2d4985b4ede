/*
 * RecyclerView adapter for the bookshelf feed, where each row is a titled shelf whose books are
 * shown by a nested BookAdapter. onCreateViewHolder inflates the shelf layout and checks that its
 * two required child views exist. onBindViewHolder sets the title, picks a horizontal list or a
 * grid from the item's layout value, and submits the shelf's books to a new nested adapter.
 * Deciding which rows changed is left to BookshelfFeedDiffCallback through ListAdapter.
 */
package app.bookshelf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.databinding.ItemBookshelfFeedBinding;
import kotlin.jvm.internal.Intrinsics;
import in.ralmerio.quanenex.model.BookshelfFeedItem;
import in.ralmerio.mohit.english.novels.books.R;

import kotlin.jvm.functions.Function1;

public final class BookshelfFeedAdapter extends ListAdapter {
    public final Function1 onBookClick;
    public final Function1 onBookLongClick;

    /**
     * The first callback handles a tap on a book and the second a long press on one. Every nested
     * BookAdapter gets both.
     */
    public BookshelfFeedAdapter(Function1 onBookClick, Function1 onBookLongClick) {
        super(new BookshelfFeedDiffCallback());
        this.onBookClick = onBookClick;
        this.onBookLongClick = onBookLongClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShelfViewHolder viewHolder = (ShelfViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        BookshelfFeedItem bookshelfFeedItem = (BookshelfFeedItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(bookshelfFeedItem, "bookshelfFeedItem");
        ItemBookshelfFeedBinding binding = viewHolder.binding;
        binding.bookshelfFeedTitle.setText(bookshelfFeedItem.getTitle());
        // A new nested adapter is created on every bind. Its first argument is true only for
        // layout 0, the horizontal shelf, and the click callbacks are read through the holder's
        // outer adapter.
        BookAdapter bookAdapter = new BookAdapter(bookshelfFeedItem.getLayout() == 0, viewHolder.adapter.onBookClick, viewHolder.adapter.onBookLongClick);
        RecyclerView recyclerView = binding.bookshelfFeedBookList;
        // Layout 1 uses a grid whose column count comes from the book_span_count resource, so it
        // can vary by configuration. A layout value other than 0 or 1 keeps whatever layout
        // manager the recycled view already had.
        if (bookshelfFeedItem.getLayout() == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(binding.rootView.getContext(), binding.rootView.getContext().getResources().getInteger(R.integer.book_span_count)));
        } else if (bookshelfFeedItem.getLayout() == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(binding.rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerView.setAdapter(bookAdapter);
        bookAdapter.submitList(bookshelfFeedItem.getBooks());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        Intrinsics.checkNotNullParameter(parent, "parent");
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookshelf_feed, parent, false);
        // i records which required child is being looked up, so the exception below names the one
        // that is missing.
        int i = R.id.bookshelf_feed_book_list;
        RecyclerView bookList = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.bookshelf_feed_book_list);
        if (bookList != null) {
            i = R.id.bookshelf_feed_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bookshelf_feed_title);
            if (titleView != null) {
                // The inflated root is a LinearLayout and is passed both as the binding's root and
                // as its container view.
                return new ShelfViewHolder(this, new ItemBookshelfFeedBinding((LinearLayout) inflate, bookList, titleView, (LinearLayout) inflate));
            }
        }
        // Reached when either child is absent, which happens only if the layout resource lacks the
        // expected ids.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
