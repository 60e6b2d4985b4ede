package app.reader;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.runtime.NetworkDispatcher;

import app.ui.WindowInsetsKt;

/**
 * Keeps system bars and inset padding in line with whether the reader is hidden.
 */
public final class ReaderLifecycleObserver implements DefaultLifecycleObserver {
    public final NetworkDispatcher binding;
    public final ReaderHost readerFragment;
    public final AppCompatActivity activity;

    public ReaderLifecycleObserver(AppCompatActivity appCompatActivity, ReaderHost readerHost, NetworkDispatcher networkDispatcher) {
        qg.e_2.v(appCompatActivity, "activity");
        qg.e_2.v(readerHost, "readerFragment");
        this.activity = appCompatActivity;
        this.readerFragment = readerHost;
        this.binding = networkDispatcher;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        qg.e_2.v(owner, "owner");
        AppCompatActivity appCompatActivity = this.activity;
        // Listeners are installed once at creation: kind 0 for the decor view, kind 1 for the
        // container.
        appCompatActivity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 0));
        ((FrameLayout) this.binding.extra).setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 1));
        // Back-stack changes rerun the same bar logic as onStart.
        appCompatActivity.getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 0));
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        qg.e_2.v(owner, "owner");
        ReaderHost readerHost = this.readerFragment;
        // A hidden reader hides the system UI and a visible one refreshes its bars; insets are
        // then requested so container padding matches.
        if (readerHost.isHidden()) {
            WindowInsetsKt.hideSystemUi(this.activity);
        } else {
            readerHost.refreshBars();
        }
        ((FrameLayout) this.binding.extra).requestApplyInsets();
    }
}
