/*
 * Insets listener with two behaviors chosen by kind, both reading state from a
 * ReaderLifecycleObserver. Kind 0, set on the window decor view, lets the view handle the insets
 * as usual and then dispatches what remains to the binding root. Any other kind, set on the
 * activity container, pads the container from the insets while the reader fragment is hidden,
 * clears the padding while it is shown, and returns the insets unchanged.
 */
package app.reader;

import android.view.View;
import android.view.WindowInsets;

import app.ui.WindowInsetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ReaderLifecycleObserver observer;
    public final int kind;

    public WindowInsetsListener(ReaderLifecycleObserver readerLifecycleObserver, int kind) {
        this.kind = kind;
        this.observer = readerLifecycleObserver;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int kind = this.kind;
        ReaderLifecycleObserver readerLifecycleObserver = this.observer;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(readerLifecycleObserver, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                // The decor view's own handling runs first, so the binding root receives only the
                // insets left after it.
                WindowInsets onApplyWindowInsets = view.onApplyWindowInsets(windowInsets);
                return readerLifecycleObserver.binding.getRoot().dispatchApplyWindowInsets(onApplyWindowInsets);
            default:
                Intrinsics.checkNotNullParameter(readerLifecycleObserver, "this$0");
                Intrinsics.checkNotNullParameter(view, "container");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                ReaderFragment readerHost = readerLifecycleObserver.readerFragment;
                if (readerHost.isHidden()) {
                    WindowInsetsKt.applyInsetsPadding(view, windowInsets, readerLifecycleObserver.activity);
                } else {
                    // All four sides are reset to 0, so padding from an earlier hidden state does
                    // not remain once the reader is shown.
                    view.setPadding(0, 0, 0, 0);
                }
                return windowInsets;
        }
    }
}
