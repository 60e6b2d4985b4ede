/*
 * Helpers for edge-to-edge layouts: one pads a view so that its content clears the system bars and
 * the action bar, and the other sets layout flags on the window's decor view.
 */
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
    public static final void applyInsetsPadding(View view, WindowInsets insets, AppCompatActivity activity) {
        // The platform insets are wrapped in WindowInsetsCompat to read the combined system bar
        // insets.
        Insets systemBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars());
        int left = systemBarInsets.left;
        // The activity must have a support action bar, because its height is read without a null
        // check.
        ActionBar supportActionBar = activity.getSupportActionBar();
        // Top padding adds the action bar height to the top bar inset, so a 63 px inset and a 147
        // px bar give 210 px; the other sides use the bar insets alone.
        view.setPadding(left, supportActionBar.getHeight() + systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);
    }

    public static final void showSystemUi(FragmentActivity fragmentActivity) {
        Window window = fragmentActivity.getWindow();
        // Only the layout flags: the content is laid out as in fullscreen, and the bars show.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
