package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the fragment_search layout; SearchFragment looks its views up and builds it. The root is
 * the ConstraintLayout itself and fills both root and container.
 */
public final class FragmentSearchBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final TextView noResultLabel;
	public final ConstraintLayout container;
	public final RecyclerView recyclerView;

	public FragmentSearchBinding(ConstraintLayout root, TextView noResultLabel, ConstraintLayout container, RecyclerView recyclerView) {
		this.root = root;
		this.noResultLabel = noResultLabel;
		this.container = container;
		this.recyclerView = recyclerView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}
}
