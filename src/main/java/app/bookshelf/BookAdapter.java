/*
 * Shows books as cards in a RecyclerView list. onCreateViewHolder inflates item_recycle_book and
 * builds its binding by looking up each child view. onBindViewHolder then sizes the card, fills in
 * the title, subtext and cover, and wires the click handlers. Taps go through a debouncer to
 * onBookClick, and long presses go straight to onBookLongClick; both receive the bound Book.
 * ListAdapter diffs list changes with BookDiffCallback.
 */
package app.bookshelf;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.databinding.ItemRecycleBookBinding;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.mohit.english.novels.books.R;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.ui.DebouncedClickListener;

public final class BookAdapter extends ListAdapter {
    /**
     * Called with the tapped Book, reached through BookClickAction wrapped in a
     * DebouncedClickListener.
     */
    public final Function1 onBookClick;
    /**
     * Called with the long-pressed Book through BookLongClickListener, which always reports the
     * press as handled.
     */
    public final Function1 onBookLongClick;
    /**
     * Set once per adapter, so every card this adapter binds follows the same width rule.
     */
    public final boolean fixedWidth;

    public BookAdapter(boolean fixedWidth, Function1 onBookClick, Function1 onBookLongClick) {
        super(new BookDiffCallback());
        Intrinsics.checkNotNullParameter(onBookClick, "onBookClick");
        Intrinsics.checkNotNullParameter(onBookLongClick, "onBookLongClick");
        this.onBookClick = onBookClick;
        this.onBookLongClick = onBookLongClick;
        this.fixedWidth = fixedWidth;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bookViewHolder, "viewHolder");
        Book book = (Book) getItem(i);
        Intrinsics.checkNotNullExpressionValue(book, "book");
        // Flags and callbacks are read through the holder's adapter, which onCreateViewHolder sets
        // to this adapter.
        BookAdapter adapter = bookViewHolder.adapter;
        ItemRecycleBookBinding binding = bookViewHolder.binding;

        boolean fixedWidth = adapter.fixedWidth;
        Context context = (binding.rootView).getContext();
        // Without fixedWidth a card is MATCH_PARENT wide, filling its column. Height is always
        // book_height.
        int width = fixedWidth ? (int) context.getResources().getDimension(R.dimen.book_width) : ViewGroup.LayoutParams.MATCH_PARENT;
        // getDimension returns pixels as a float, and the cast drops the fraction, so 120.75 px
        // becomes 120.
        int height = (int) (binding.rootView).getContext().getResources().getDimension(R.dimen.book_height);

        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        Context context2 = (binding.rootView).getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
        // Converts 4 dp to pixels for the screen density, e.g. 4 × 2.625 = 10.5, truncated to 10
        // px at 420 dpi. The same margin goes on all four sides.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context2.getResources().getDisplayMetrics());
        ((ViewGroup.MarginLayoutParams) lp).setMargins(px, px, px, px);

        (binding.bookCard).setLayoutParams(lp);
        binding.bookshelfTitleText.setText(book.getTitle());
        // A null subtext uses GONE, so the view takes no space. The else branch sets VISIBLE again
        // because a recycled holder may still be GONE from an earlier book.
        if (book.subText() == null) {
            binding.subtext.setVisibility(View.GONE);
        } else {
            binding.subtext.setText(book.subText());
            binding.subtext.setVisibility(View.VISIBLE);
        }
        Context context3 = (binding.rootView).getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "binding.root.context");
        // May return null when the book has no cover file, which the branch below handles.
        File coverFile = book.coverImageFile(context3);

        Picasso loader = Picasso.get();
        RequestCreator req;
        // With no cover file Picasso gets a null Uri, loads nothing and leaves the bokcover
        // placeholder showing.
        if (coverFile == null) {
            req = loader.load((Uri) null);
        } else {
            Uri uri = Uri.fromFile(coverFile);
            req = loader.load(uri);
        }
        req.placeholder(R.drawable.bokcover);

        // Picasso binds the request to this ImageView, so a recycled holder's earlier load for
        // another book does not land here.
        req.into(binding.bookshelfCoverImage);

        View root2 = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
        // Listeners are created anew on every bind, so they hold the book now at this position
        // rather than one bound before.
        BookClickAction listener = new BookClickAction(adapter, book);
        DebouncedClickListener debouncer = new DebouncedClickListener(listener);
        root2.setOnClickListener(debouncer);
        (binding.rootView).setOnLongClickListener(new BookLongClickListener(adapter, book));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_recycle_book, parent, false);
        // i always holds the id being looked up, so the exception below names the first child that
        // was not found.
        int i = R.id.bookshelf_coverImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.bookshelf_coverImage);
        if (imageView != null) {
            i = R.id.bookshelf_titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bookshelf_titleText);
            if (textView != null) {
                i = R.id.subtext;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtext);
                if (textView2 != null) {
                    // The root must be a CardView; it is passed both as the root view and as
                    // bookCard.
                    CardView cardView = (CardView) view;
                    return new BookViewHolder(this, new ItemRecycleBookBinding(cardView, cardView, imageView, textView, textView2));
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
