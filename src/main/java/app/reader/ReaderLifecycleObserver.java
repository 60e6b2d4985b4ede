/*
 * Keeps the reader activity's window insets and system bars in step with whether the reader
 * fragment is hidden, across the activity lifecycle. onCreate installs two WindowInsetsListener
 * instances: kind 0 on the decor view passes insets down to the binding root, and kind 1 on the
 * activity container pads it. It also adds a BackStackListener of kind 0, which runs the same
 * hidden-or-visible check as onStart each time the back stack changes.
 */
package app.reader;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import in.ralmerio.mohit.english.novels.books.databinding.ActivityReaderBinding;
import kotlin.jvm.internal.Intrinsics;

import app.ui.WindowInsetsKt;

public final class ReaderLifecycleObserver implements DefaultLifecycleObserver {
    public final ActivityReaderBinding binding;
    public final ReaderFragment readerFragment;
    public final AppCompatActivity activity;

    public ReaderLifecycleObserver(AppCompatActivity appCompatActivity, ReaderFragment readerHost, ActivityReaderBinding binding) {
        // Only the activity and the fragment are checked; binding is stored without a null check
        // and is first used in onCreate.
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        Intrinsics.checkNotNullParameter(readerHost, "readerFragment");
        this.activity = appCompatActivity;
        this.readerFragment = readerHost;
        this.binding = binding;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        AppCompatActivity appCompatActivity = this.activity;
        appCompatActivity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 0));
        this.binding.activityContainer.setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 1));
        appCompatActivity.getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 0));
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        ReaderFragment readerHost = this.readerFragment;
        // A hidden reader shows the system UI and a visible one refreshes its bars; insets are
        // then requested so container padding matches.
        if (readerHost.isHidden()) {
            WindowInsetsKt.showSystemUi(this.activity);
        } else {
            readerHost.refreshBars();
        }
        this.binding.activityContainer.requestApplyInsets();
    }
}
