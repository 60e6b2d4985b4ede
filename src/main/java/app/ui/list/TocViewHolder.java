/*
 * Holds one table-of-contents row's view binding and the TocAdapter that created it, with the
 * binding's root as the item view.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecycleTocBinding;

public final class TocViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_TOC = 0;
    public final ItemRecycleTocBinding binding;
    public final TocAdapter adapter;

    public TocViewHolder(TocAdapter tocAdapter, ItemRecycleTocBinding binding) {
        super(binding.root);
        this.adapter = tocAdapter;
        this.binding = binding;
    }
}
