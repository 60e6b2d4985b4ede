package app.reader;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.ui.WindowInsetsKt;

import in.ralmerio.quanenex.reader.ReaderActivity;

/**
 * Kind 0 expects a ReaderLifecycleObserver, kind 1 a ReaderActivity and any other a ReaderHost.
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
                ReaderLifecycleObserver readerLifecycleObserver = (ReaderLifecycleObserver) target;
                qg.e_2.v(readerLifecycleObserver, "this$0");
                ReaderHost readerHost = readerLifecycleObserver.readerFragment;
                // Same bar handling as ReaderLifecycleObserver.onStart; insets are then requested
                // again so container padding follows the new state.
                if (readerHost.isHidden()) {
                    WindowInsetsKt.hideSystemUi(readerLifecycleObserver.activity);
                } else {
                    readerHost.refreshBars();
                }
                ((FrameLayout) readerLifecycleObserver.binding.extra).requestApplyInsets();
                return;
            case 1:
                ReaderActivity readerActivity = (ReaderActivity) target;
                int defaultValue = ReaderActivity.DEFAULT_VALUE;
                qg.e_2.v(readerActivity, "this$0");
                // Keeps the action bar in step with the back stack.
                readerActivity.updateActionBar();
                return;
            default:
                ReaderHost host = (ReaderHost) target;
                ch.u_2[] properties = ReaderHost.delegatedProperties;
                qg.e_2.v(host, "this$0");
                // Bars are refreshed after every back-stack change.
                host.refreshBars();
                return;
        }
    }
}
