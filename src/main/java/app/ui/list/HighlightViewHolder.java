package app.ui.list;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding and the owning adapter. The binding's root layout becomes the item view.
 */
public final class HighlightViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_HIGHLIGHT = 0;
    public final HighlightAdapter adapter;
    public final o8.c_2 binding;

    public HighlightViewHolder(HighlightAdapter highlightAdapter, o8.c_2 binding) {
        super((ConstraintLayout) binding.d_3);
        this.adapter = highlightAdapter;
        this.binding = binding;
    }
}
