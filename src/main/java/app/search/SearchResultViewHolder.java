/*
 * Holds one search-result row: the binding's root becomes the item view, and its text view is kept
 * for the adapter to fill on each bind.
 */
package app.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ItemRecycleSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public SearchResultViewHolder(ItemRecycleSearchBinding itemRecycleSearchBinding) {
        super(itemRecycleSearchBinding.root);
        TextView textView = itemRecycleSearchBinding.text;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.text");
        this.textView = textView;
    }
}
