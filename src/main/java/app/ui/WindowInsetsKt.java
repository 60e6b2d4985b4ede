package app.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

public abstract class WindowInsetsKt {
    /**
     * Pads the view by the system bar insets. The top also adds the support action bar's value, so
     * one is required.
     */
    public static final void applyInsetsPadding(View view, WindowInsets insets, AppCompatActivity activity) {
        Insets systemBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars());
        int left = systemBarInsets.left;
        ActionBar supportActionBar = activity.getSupportActionBar();
        view.setPadding(left, supportActionBar.getHeight() + systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);
    }

    public static final void hideSystemUi(FragmentActivity fragmentActivity) {
        Window window = fragmentActivity.getWindow();
        // Layout stable, hide navigation and fullscreen layout flags
        window.getDecorView().setSystemUiVisibility(1792);
    }
}
