/*
 * View binding for the fragment_listview layout. inflate builds the view tree without attaching
 * it, requires the list_view RecyclerView, and wraps both in this holder. The root FrameLayout is
 * stored twice, as root and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

public final class FragmentListviewBinding implements ViewBinding {
	public final FrameLayout container;
	public final RecyclerView listView;
	public final FrameLayout root;

	public static FragmentListviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// attachToRoot is false, so viewGroup only supplies layout params and the caller adds the
		// returned root.
		View inflate = layoutInflater.inflate(R.layout.fragment_listview, viewGroup, false);
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list_view);
		if (recyclerView != null) {
			// Casting the inflated root requires the layout's top element to be a FrameLayout, or
			// ClassCastException follows.
			FrameLayout frameLayout = (FrameLayout) inflate;
			return new FragmentListviewBinding(frameLayout, recyclerView, frameLayout);
		}
		// Reached only when list_view is absent. The message carries that ID's full resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.list_view)));
	}

	public FragmentListviewBinding(FrameLayout frameLayout, RecyclerView recyclerView, FrameLayout frameLayout2) {
		this.root = frameLayout;
		this.listView = recyclerView;
		this.container = frameLayout2;
	}

	@Override
	public FrameLayout getRoot() {
		return this.root;
	}
}
