package app.tasks;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the item_recycle_search layout (one search result row); SearchResultsAdapter looks its
 * text view up and builds it.
 */
public final class ItemRecycleSearchBinding implements ViewBinding {
	public final LinearLayout root;
	public final TextView text;

	public ItemRecycleSearchBinding(LinearLayout root, TextView text) {
		this.root = root;
		this.text = text;
	}

	@Override
	public LinearLayout getRoot() {
		return this.root;
	}
}
