/*
 * Holds the views of one bookmark row so an adapter can set them without repeated lookups. The
 * caller finds the views and passes them to the constructor, and getRoot returns the row's outer
 * layout for the view holder.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_recycle_bookmark (looked up by BookmarkAdapter.onCreateViewHolder). */
public final class ItemRecycleBookmarkBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final TextView bookmarkChapter;
	public final ConstraintLayout bookmarkLayout;
	public final TextView bookmarkProgression;
	public final TextView bookmarkTimestamp;
	public final ImageView overflow;

	/**
	 * Stores each reference as given, with no null or type checks, so a missing view shows up only
	 * when its field is used.
	 */
	public ItemRecycleBookmarkBinding(ConstraintLayout root, TextView bookmarkChapter, ConstraintLayout bookmarkLayout, TextView bookmarkProgression, TextView bookmarkTimestamp, ImageView overflow) {
		this.root = root;
		this.bookmarkChapter = bookmarkChapter;
		this.bookmarkLayout = bookmarkLayout;
		this.bookmarkProgression = bookmarkProgression;
		this.bookmarkTimestamp = bookmarkTimestamp;
		this.overflow = overflow;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}
}
