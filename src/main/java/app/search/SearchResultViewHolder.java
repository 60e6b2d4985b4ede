package app.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ItemRecycleSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    /**
     * Keeps only the text view; the click listener is set on itemView at bind time.
     */
    public SearchResultViewHolder(ItemRecycleSearchBinding itemRecycleSearchBinding) {
        // The binding root must be a LinearLayout, or this cast fails.
        super((LinearLayout) itemRecycleSearchBinding.root);
        TextView textView = (TextView) itemRecycleSearchBinding.text;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.text");
        this.textView = textView;
    }
}
