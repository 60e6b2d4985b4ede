/*
 * Handles clicks in a reader popup, and which constructor built the listener decides what a click
 * does. One kind bookmarks the page in the background and then closes the popup; the other closes
 * the popup and jumps to the page. The popup is read from the host at click time, so if
 * popupWindow is null the dismissal is skipped.
 */
package app.reader;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;

import coroutines.Launcher;

import dispatch.DispatcherPool;

public final class PopupClickListener implements View.OnClickListener {
    public final Long pageIndex;
    public final ReaderHost host;
    public final int kind;

    /**
     * Host-first argument order selects kind 0, the jump-to-page action.
     */
    public PopupClickListener(ReaderHost host, Long pageIndex) {
        kind = 0;
        this.host = host;
        this.pageIndex = pageIndex;
    }

    /**
     * Index-first argument order selects kind 1, the bookmark action.
     */
    public PopupClickListener(Long pageIndex, ReaderHost host) {
        kind = 1;
        this.pageIndex = pageIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // A null index skips the bookmark, but the popup is still dismissed below.
                if (pageIndex != null) {
                    ReaderViewModel viewModel = this.host.viewModel();
                    long page = this.pageIndex;
                    Launcher.launch(ViewModelKt.getViewModelScope(viewModel), DispatcherPool.background, 0, new SetPageBookmarkBlock(viewModel, page, null), 2);
                }

                PopupWindow bookmarkPopup = host.popupWindow;
                if (bookmarkPopup != null) {
                    bookmarkPopup.dismiss();
                }

                return;
            case 0:
                PopupWindow pagePopup = host.popupWindow;
                if (pagePopup != null) {
                    pagePopup.dismiss();
                }

                // The index is passed to goToPage as it is, even when it is null.
                host.goToPage(pageIndex);
                return;
        }
    }
}
