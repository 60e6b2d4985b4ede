/*
 * Shows highlights in a RecyclerView list in the same shape as BookmarkAdapter. onCreateViewHolder
 * inflates the row and builds a HighlightViewHolder, onBindViewHolder copies one Highlight's
 * title, highlighted text, annotation and creation time into it, and HighlightDiffCallback
 * compares submitted lists. Row taps go to onItemClick, and the overflow icon opens a menu through
 * ItemMenuClickListener whose delete entry goes to onItemMenu.
 */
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

import app.ui.binding.ItemRecycleHighlightBinding;

import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.mohit.english.novels.books.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class HighlightAdapter extends ListAdapter {
    /**
     * Called with the Highlight of a tapped row.
     */
    public final Function1 onItemClick;
    /**
     * Called with the Highlight whose delete menu entry was chosen.
     */
    public final Function1 onItemMenu;

    public HighlightAdapter(Function1 onItemClick, Function1 onItemMenu) {
        super(new HighlightDiffCallback());
        this.onItemClick = onItemClick;
        this.onItemMenu = onItemMenu;
        // Stable ids come from getItemId, so ids must stay unique within the submitted list.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return ((Highlight) getItem(i)).getId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(highlightViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        Highlight highlight = (Highlight) item;
        ItemRecycleHighlightBinding binding = highlightViewHolder.binding;
        // The chapter label comes from the highlight itself, with no lookup in a publication as
        // bookmarks need.
        binding.highlightChapter.setText(highlight.getTitle());
        binding.highlightText.setText(highlight.getLocator().getText().getHighlight());
        binding.annotation.setText(highlight.getAnnotation());
        // The creation value is wrapped in a DateTime and printed in the locale's short date-time
        // style.
        binding.highlightTimeStamp.setText(new DateTime(highlight.getCreation()).toString(DateTimeFormat.shortDateTime()));
        HighlightAdapter highlightAdapter = highlightViewHolder.adapter;
        // Type 1 selects the highlight branch of ItemMenuClickListener, which takes any type other
        // than 0 as a highlight.
        binding.highlightOverflow.setOnClickListener(new ItemMenuClickListener(highlightViewHolder, highlightAdapter, highlight, 1));
        // The lambda captures the adapter read from the holder and the highlight of this bind, so
        // a recycled row reports the item shown now.
        binding.root.setOnClickListener(v -> highlightAdapter.onItemClick.invoke(highlight));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches each row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_highlight, viewGroup, false);
        // missingId follows the id being looked up, so the exception names the first view missing
        // from the layout.
        int missingId = R.id.annotation;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.annotation);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.highlight_chapter;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.highlight_chapter);
            if (textView2 != null) {
                missingId = R.id.highlight_overflow;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.highlight_overflow);
                if (imageView != null) {
                    missingId = R.id.highlight_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.highlight_text);
                    if (textView3 != null) {
                        missingId = R.id.highlight_time_stamp;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.highlight_time_stamp);
                        if (textView4 != null) {
                            ItemRecycleHighlightBinding binding = new ItemRecycleHighlightBinding(constraintLayout, textView, constraintLayout, textView2, imageView, textView3, textView4);
                            return new HighlightViewHolder(this, binding);
                        }
                    }
                }
            }
        }
        // The message names the first view not found; if annotation, chapter and overflow are
        // present but highlight_text is not, it names highlight_text.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
