/*
 * Inflates and binds one contents row, a LinearLayout holding a single title TextView. TocAdapter
 * calls inflate once for each view holder it creates, and fills tocTitle in onBindViewHolder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/** Binding of item_recycle_toc, a row of the contents list (TocViewHolder). */
public final class ItemRecycleTocBinding implements ViewBinding {
	public final LinearLayout root;
	public final TextView tocTitle;

	public static ItemRecycleTocBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// attachToRoot is false because RecyclerView adds the row itself; the parent still
		// supplies the row's layout params.
		View inflate = layoutInflater.inflate(R.layout.item_recycle_toc, viewGroup, false);
		TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.toc_title);
		if (textView != null) {
			return new ItemRecycleTocBinding((LinearLayout) inflate, textView);
		}
		// Reached only when toc_title is absent from the inflated layout; the message carries the
		// id's full resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.toc_title)));
	}

	public ItemRecycleTocBinding(LinearLayout root, TextView tocTitle) {
		this.root = root;
		this.tocTitle = tocTitle;
	}

	@Override
	public LinearLayout getRoot() {
		return this.root;
	}
}
