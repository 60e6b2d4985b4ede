/*
 * Reacts to changes in a fragment manager's back stack by refreshing the reader's chrome; the kind
 * given at construction decides how target is cast and handled. Kind 0 repeats
 * ReaderLifecycleObserver's start logic, showing the system UI if the reader fragment is hidden
 * and refreshing its bars otherwise, and then asks for insets again on the container. Kind 1
 * updates the activity's action bar, and any other kind refreshes the fragment's bars.
 */
package app.reader;

import androidx.fragment.app.FragmentManager;

import app.ui.WindowInsetsKt;

import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.reader.ReaderActivity;

/**
 * Kind 0 expects a ReaderLifecycleObserver, kind 1 a ReaderActivity and any other a ReaderFragment.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Object target;

    public BackStackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // A target of the wrong type for its kind throws ClassCastException at the first
                // back stack change.
                ReaderLifecycleObserver readerLifecycleObserver = (ReaderLifecycleObserver) target;
                Intrinsics.checkNotNullParameter(readerLifecycleObserver, "this$0");
                ReaderFragment readerHost = readerLifecycleObserver.readerFragment;
                if (readerHost.isHidden()) {
                    WindowInsetsKt.showSystemUi(readerLifecycleObserver.activity);
                } else {
                    readerHost.refreshBars();
                }
                // Requested in both branches so the container's padding listener runs again
                // against the new hidden state.
                readerLifecycleObserver.binding.activityContainer.requestApplyInsets();
                return;
            case 1:
                ReaderActivity readerActivity = (ReaderActivity) target;
                Intrinsics.checkNotNullParameter(readerActivity, "this$0");
                readerActivity.updateActionBar();
                return;
            default:
                ReaderFragment host = (ReaderFragment) target;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.refreshBars();
                return;
        }
    }
}
