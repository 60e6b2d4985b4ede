/*
 * Handles a tap on a row's overflow icon for both bookmark and highlight lists, with type choosing
 * which casts and views to use. It opens a popup anchored on the icon with the menu_bookmark
 * entries, and when delete is picked it passes the row's item to the adapter's onItemMenu
 * callback. Holder, adapter and item must all match the type, or the casts in onClick fail.
 */
package app.ui.list;

import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.mohit.english.novels.books.R;

import app.ui.binding.ItemRecycleBookmarkBinding;
import app.ui.binding.ItemRecycleHighlightBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ItemMenuClickListener implements View.OnClickListener {
    // 0 for a bookmark row, anything else for a highlight row
    public final int type;
    /**
     * Gives access to the row's binding, and so to the overflow icon used as the anchor.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Its onItemMenu callback receives the item when delete is chosen.
     */
    public final ListAdapter adapter;
    /**
     * The Bookmark or Highlight captured at bind time, passed on unchanged to onItemMenu.
     */
    public final Object item;

    public ItemMenuClickListener(RecyclerView.ViewHolder holder, ListAdapter adapter, Object item, int type) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ListAdapter listAdapter = this.adapter;
        final RecyclerView.ViewHolder viewHolder = this.holder;
        // Only 0 takes the bookmark branch; HighlightAdapter passes 1, and any other value also
        // takes the highlight branch.
        switch (this.type) {
            case 0:
                final BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
                final BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) listAdapter;
                final Bookmark bookmark = (Bookmark) this.item;
                Intrinsics.checkNotNullParameter(bookmarkViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(bookmarkAdapter, "this$1");
                Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
                final ItemRecycleBookmarkBinding bookmarkBinding = bookmarkViewHolder.binding;
                // Anchored on the overflow icon, so the popup opens beside it.
                final PopupMenu popupMenu = new PopupMenu(bookmarkBinding.overflow.getContext(), bookmarkBinding.overflow);
                // The entries are inflated into the popup's own menu before it is shown.
                new SupportMenuInflater(bookmarkBinding.overflow.getContext()).inflate(R.menu.menu_bookmark, popupMenu.getMenu());
                // The popup is shown only if it is not already showing.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(item -> {
                    // Only the delete entry is acted on; any other entry does nothing here.
                    if (item.getItemId() == R.id.delete) {
                        bookmarkAdapter.onItemMenu.invoke(bookmark);
                    }
                    // Returning false reports the menu click as not consumed by this listener.
                    return false;
                });
                break;
            default:
                final HighlightViewHolder highlightViewHolder = (HighlightViewHolder) viewHolder;
                final HighlightAdapter highlightAdapter = (HighlightAdapter) listAdapter;
                final Highlight highlight = (Highlight) this.item;
                Intrinsics.checkNotNullParameter(highlightViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(highlightAdapter, "this$1");
                Intrinsics.checkNotNullParameter(highlight, "$highlight");
                final ItemRecycleHighlightBinding binding = highlightViewHolder.binding;
                final PopupMenu popupMenu2 = new PopupMenu(binding.highlightOverflow.getContext(), binding.highlightOverflow);
                // Highlights reuse the bookmark menu resource, so their entries and the delete id
                // are the same.
                new SupportMenuInflater(binding.highlightOverflow.getContext()).inflate(R.menu.menu_bookmark, popupMenu2.getMenu());
                popupMenu2.show();
                popupMenu2.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.delete) {
                        highlightAdapter.onItemMenu.invoke(highlight);
                    }
                    return false;
                });
                break;
        }
    }
}
