/*
 * When the popup window closes, clears the view model's current locator state by setting its value
 * to null.
 */
package app.reader;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ReaderFragment fragment;

    public PopupDismissListener(ReaderFragment readerHost) {
        this.fragment = readerHost;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.getViewModel().getCurrentLocatorState().setValue(null);
    }
}
