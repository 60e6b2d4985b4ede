/*
 * Holds the root ConstraintLayout and the more-items list, both handed to the constructor; getRoot
 * returns the layout passed first.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_more; the fragment looks its views up itself. */
public final class FragmentMoreBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final RecyclerView moreItemsList;

	public FragmentMoreBinding(ConstraintLayout constraintLayout, RecyclerView moreItemsList) {
		this.root = constraintLayout;
		this.moreItemsList = moreItemsList;
	}

	@Override
	public ConstraintLayout getRoot() {
		// Returns the first constructor argument, as ViewBinding requires.
		return this.root;
	}
}
