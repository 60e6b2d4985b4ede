/*
 * Holds the reader controls' views: a root LinearLayout with title and subtitle TextViews, a
 * FrameLayout container and a footer LinearLayout. getRoot returns the root.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ReaderControlsBinding implements ViewBinding {
	public final FrameLayout container;
	public final LinearLayout footer;
	public final LinearLayout root;
	public final TextView subtitle;
	public final TextView title;

	/**
	 * Arguments come in the order root, title, container, footer, subtitle. Swapping the two
	 * TextViews or the two LinearLayouts still compiles but binds the wrong views.
	 */
	public ReaderControlsBinding(LinearLayout linearLayout, TextView textView, FrameLayout frameLayout, LinearLayout linearLayout2, TextView textView2) {
		this.root = linearLayout;
		this.title = textView;
		this.container = frameLayout;
		this.footer = linearLayout2;
		this.subtitle = textView2;
	}

	@Override
	public LinearLayout getRoot() {
		return this.root;
	}
}
