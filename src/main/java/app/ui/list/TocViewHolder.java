package app.ui.list;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a contents row. The binding's root linear layout becomes the item view.
 */
public final class TocViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_TOC = 0;
    public final l8.l_2 binding;
    public final TocAdapter adapter;

    public TocViewHolder(TocAdapter tocAdapter, l8.l_2 binding) {
        super((LinearLayout) binding.d_3);
        this.adapter = tocAdapter;
        this.binding = binding;
    }
}
