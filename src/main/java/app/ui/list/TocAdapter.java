/*
 * Binds a list of publication links to contents rows, showing each link's title and calling
 * onLinkClick with that link when its row is tapped.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRecycleTocBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.readium.r2.shared.publication.Link;

/**
 * Lists the contents entries (nested entries follow their parent); a tap hands the link to
 * onLinkClick.
 */
public final class TocAdapter extends RecyclerView.Adapter<TocViewHolder> {
    public final List<Link> items;
    public final Function1<Link, ?> onLinkClick;

    public TocAdapter(List<Link> items, Function1<Link, ?> onLinkClick) {
        this.items = items;
        this.onLinkClick = onLinkClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TocViewHolder(this, ItemRecycleTocBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(TocViewHolder holder, int position) {
        Link link = items.get(position);
        // Falls back to the href when the link has no title; a link with no title and href
        // "chapter1.xhtml" shows "chapter1.xhtml".
        holder.binding.tocTitle.setText(link.getTitle() != null ? link.getTitle() : link.getHref());
        // The listener captures this position's link, so rebinding a recycled row replaces it with
        // the new link.
        holder.binding.root.setOnClickListener(v -> onLinkClick.invoke(link));
    }
}
