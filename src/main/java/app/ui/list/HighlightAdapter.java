package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.mohit.english.novels.books.R;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Lists highlights with stable ids taken from the highlight id. Row taps and overflow menus go to
 * the two callbacks.
 */
public final class HighlightAdapter extends ListAdapter {
    public final Function1 onItemClick;
    public final Function1 onItemMenu;

    public HighlightAdapter(HighlightClickListener highlightClickListener, HighlightClickListener highlightClickListener2) {
        super(new HighlightDiffCallback());
        this.onItemClick = highlightClickListener;
        this.onItemMenu = highlightClickListener2;
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return ((Highlight) c(i)).getId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) viewHolder;
        qg.e_2.v(highlightViewHolder, "holder");
        Object c2 = c(i);
        qg.e_2.u(c2, "item");
        Highlight highlight = (Highlight) c2;
        o8.c_2 binding = highlightViewHolder.binding;
        ((TextView) binding.g_3).setText(highlight.getTitle());
        ((TextView) binding.i).setText(highlight.getLocator().getText().getHighlight());
        ((TextView) binding.e).setText(highlight.getAnnotation());
        ((TextView) binding.j).setText(new DateTime(highlight.getCreation()).toString(DateTimeFormat.shortDateTime()));
        HighlightAdapter highlightAdapter = highlightViewHolder.adapter;
        ((ImageView) binding.h).setOnClickListener(new ItemMenuClickListener(highlightViewHolder, highlightAdapter, highlight, 1));
        View view;
        // Both branches pick the same root layout, so the click target does not depend on
        // binding.c.
        switch (binding.c) {
            case 9:
                view = (ConstraintLayout) binding.d_3;
                break;
            default:
                view = (ConstraintLayout) binding.d_3;
                break;
        }
        view.setOnClickListener(new com.appodeal.ads.adapters.iab.unified.e_2(6, highlightAdapter, highlight));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        qg.e_2.v(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_highlight, viewGroup, false);
        // i2 follows the id being looked up, so the exception names the first view missing from
        // the layout.
        int i2 = R.id.annotation;
        TextView textView = (TextView) ViewBindings.a(R.id.annotation, inflate);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            int i3 = R.id.highlight_chapter;
            TextView textView2 = (TextView) ViewBindings.a(R.id.highlight_chapter, inflate);
            if (textView2 != null) {
                i3 = R.id.highlight_overflow;
                ImageView imageView = (ImageView) ViewBindings.a(R.id.highlight_overflow, inflate);
                if (imageView != null) {
                    i3 = R.id.highlight_text;
                    TextView textView3 = (TextView) ViewBindings.a(R.id.highlight_text, inflate);
                    if (textView3 != null) {
                        i3 = R.id.highlight_time_stamp;
                        TextView textView4 = (TextView) ViewBindings.a(R.id.highlight_time_stamp, inflate);
                        if (textView4 != null) {
                            o8.c_2 binding = new o8.c_2(constraintLayout, textView, constraintLayout, textView2, imageView, textView3, textView4, 10);
                            return new HighlightViewHolder(this, binding);
                        }
                    }
                }
            }
            i2 = i3;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
