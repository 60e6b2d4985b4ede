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

import com.appodeal.ads.t2_2;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.mohit.english.novels.books.R;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.ui.DebouncedClickListener;

/**
 * Book card list. Rows are diffed with BookDiffCallback, and clicks and long presses go to the two
 * callbacks.
 */
public final class BookAdapter extends ListAdapter {
    public final Function1 onBookClick;
    public final Function1 onBookLongClick;
    public final boolean fixedWidth;

    public BookAdapter(boolean fixedWidth, Function1 onBookClick, Function1 onBookLongClick) {
        super(new BookDiffCallback());
        qg.e_2.v(onBookClick, "onBookClick");
        qg.e_2.v(onBookLongClick, "onBookLongClick");
        this.onBookClick = onBookClick;
        this.onBookLongClick = onBookLongClick;
        this.fixedWidth = fixedWidth;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        qg.e_2.v(bookViewHolder, "viewHolder");
        Book book = (Book) c(i);
        qg.e_2.u(book, "book");
        BookAdapter adapter = bookViewHolder.adapter;
        t2_2 binding = bookViewHolder.binding;

        boolean fixedWidth = adapter.fixedWidth;
        Context context = ((CardView) binding.c).getContext();
        // -1 is MATCH_PARENT, so without fixedWidth a card fills its column. Height is always
        // book_height.
        int width = fixedWidth ? (int) context.getResources().getDimension(R.dimen.book_width) : -1;
        int height = (int) ((CardView) binding.c).getContext().getResources().getDimension(R.dimen.book_height);

        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        Context context2 = ((CardView) binding.c).getContext();
        qg.e_2.u(context2, "binding.root.context");
        // Unit 1 is dp. 4dp becomes an equal pixel margin on every side, for example 12 px at
        // density 3.0, truncated to int.
        int px = (int) TypedValue.applyDimension(1, 4.0f, context2.getResources().getDisplayMetrics());
        ((ViewGroup.MarginLayoutParams) lp).setMargins(px, px, px, px);

        ((CardView) binding.d).setLayoutParams(lp);
        ((TextView) binding.f).setText(book.getTitle());
        // The subtext view is hidden explicitly, so a recycled row never shows a previous book's
        // subtext.
        if (book.subText() == null) {
            ((TextView) binding.g).setVisibility(View.GONE);
        } else {
            ((TextView) binding.g).setText(book.subText());
            ((TextView) binding.g).setVisibility(View.VISIBLE);
        }
        Context context3 = ((CardView) binding.c).getContext();
        qg.e_2.u(context3, "binding.root.context");
        File coverFile = book.coverImageFile(context3);

        oc.x_2 loader = oc.x_2.d();
        oc.d0_2 req;
        // A missing cover file still builds a request, with a null uri, so every bind goes through
        // the same load path.
        if (coverFile == null) {
            req = new oc.d0_2(loader, null);
        } else {
            Uri uri = Uri.fromFile(coverFile);
            req = new oc.d0_2(loader, uri);
        }
        req.c = R.drawable.bokcover;

        req.a((ImageView) binding.e);

        View root2 = (CardView) binding.c;
        qg.e_2.u(root2, "binding.root");
        com.appodeal.ads.adapters.applovin_max.ext.a_2 listener = new com.appodeal.ads.adapters.applovin_max.ext.a_2(7, adapter, book);
        // Clicks pass through DebouncedClickListener. Long presses go straight to
        // BookLongClickListener.
        DebouncedClickListener debouncer = new DebouncedClickListener(listener);
        root2.setOnClickListener(debouncer);
        ((CardView) binding.c).setOnLongClickListener(new BookLongClickListener(adapter, book));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        qg.e_2.v(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_recycle_book, parent, false);
        // i always holds the id being checked, so the exception names the first missing view.
        int i = R.id.bookshelf_coverImage;
        ImageView imageView = (ImageView) ViewBindings.a(R.id.bookshelf_coverImage, view);
        if (imageView != null) {
            i = R.id.bookshelf_titleText;
            TextView textView = (TextView) ViewBindings.a(R.id.bookshelf_titleText, view);
            if (textView != null) {
                i = R.id.subtext;
                TextView textView2 = (TextView) ViewBindings.a(R.id.subtext, view);
                if (textView2 != null) {
                    CardView cardView = (CardView) view;
                    return new BookViewHolder(this, new t2_2(cardView, cardView, imageView, textView, textView2));
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        // Thrown when the inflated layout lacks any of the three required views.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
