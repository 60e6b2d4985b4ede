package app.ui.list;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.mohit.english.novels.books.R;

import io.sentry.e4_2;

/**
 * One class serves both lists. The type decides how holder, adapter and item are cast, so all
 * three must match it.
 */
public final class ItemMenuClickListener implements View.OnClickListener {
    // 0 for a bookmark row, anything else for a highlight row
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final ListAdapter adapter;
    public final Object item;

    public ItemMenuClickListener(RecyclerView.ViewHolder holder, ListAdapter adapter, Object item, int i) {
        this.type = i;
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.item;
        final ListAdapter listAdapter = this.adapter;
        final RecyclerView.ViewHolder viewHolder = this.holder;
        // Any type other than 0 takes the highlight branch. Both branches inflate the same
        // menu_bookmark menu and differ only in casts and the selection handler.
        switch (i2) {
            case 0:
                final BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) listAdapter;
                final Bookmark bookmark = (Bookmark) obj;
                qg.e_2.v(bookmarkViewHolder, "this$0");
                qg.e_2.v(bookmarkAdapter, "this$1");
                qg.e_2.v(bookmark, "$bookmark");
                final com.appodeal.ads.regulator.t_2 t_2Var = bookmarkViewHolder.binding;
                final PopupMenu popupMenu = new PopupMenu(((ImageView) t_2Var.h).getContext(), (ImageView) t_2Var.h);
                new SupportMenuInflater(((ImageView) t_2Var.h).getContext()).inflate(R.menu.menu_bookmark, popupMenu.b);
                MenuPopupHelper menuPopupHelper = popupMenu.d;
                // The popup is shown only if it is not already showing. A helper with no anchor
                // throws instead of showing.
                if (!menuPopupHelper.b()) {
                    if (menuPopupHelper.f != null) {
                        menuPopupHelper.e(0, 0, false, false);
                    } else {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                // The handler is set in the same click that opens the popup, so it is in place
                // before any menu item can be chosen.
                popupMenu.e = new e4_2(14, bookmarkAdapter, bookmark);
                break;
            default:
                final HighlightViewHolder highlightViewHolder = (HighlightViewHolder) viewHolder;
                final HighlightAdapter highlightAdapter = (HighlightAdapter) listAdapter;
                final Highlight highlight = (Highlight) obj;
                qg.e_2.v(highlightViewHolder, "this$0");
                qg.e_2.v(highlightAdapter, "this$1");
                qg.e_2.v(highlight, "$highlight");
                final o8.c_2 binding = highlightViewHolder.binding;
                final PopupMenu popupMenu2 = new PopupMenu(((ImageView) binding.h).getContext(), (ImageView) binding.h);
                new SupportMenuInflater(((ImageView) binding.h).getContext()).inflate(R.menu.menu_bookmark, popupMenu2.b);
                MenuPopupHelper menuPopupHelper2 = popupMenu2.d;
                if (!menuPopupHelper2.b()) {
                    if (menuPopupHelper2.f != null) {
                        menuPopupHelper2.e(0, 0, false, false);
                    } else {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                // Same steps as the bookmark branch, but with the highlight adapter and its own
                // handler code.
                popupMenu2.e = new e4_2(15, highlightAdapter, highlight);
                break;
        }
    }
}
