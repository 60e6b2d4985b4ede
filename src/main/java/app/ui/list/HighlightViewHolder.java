/*
 * Holds one highlight row's view binding and the HighlightAdapter that built it, which binding
 * code and ItemMenuClickListener read to fill the row and reach callbacks.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecycleHighlightBinding;

public final class HighlightViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_HIGHLIGHT = 0;
    public final HighlightAdapter adapter;
    public final ItemRecycleHighlightBinding binding;

    public HighlightViewHolder(HighlightAdapter highlightAdapter, ItemRecycleHighlightBinding binding) {
        super(binding.root);
        this.adapter = highlightAdapter;
        this.binding = binding;
    }
}
