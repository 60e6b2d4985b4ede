/*
 * Stores the two RecyclerView references passed to the constructor and returns the first from
 * getRoot; this class has no inflate or bind helper, so the caller must build it.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_other_apps, whose root is the grid itself. */
public final class FragmentOtherAppsBinding implements ViewBinding {
	public final RecyclerView root;
	public final RecyclerView otherAppsRecyclerView;

	public FragmentOtherAppsBinding(RecyclerView recyclerView, RecyclerView otherAppsRecyclerView) {
		this.root = recyclerView;
		this.otherAppsRecyclerView = otherAppsRecyclerView;
	}

	@Override
	public RecyclerView getRoot() {
		return this.root;
	}
}
