/*
 * Holds the views of one highlight row: text views for the chapter, highlighted text, annotation
 * and timestamp, an overflow icon and two constraint layouts. The caller supplies each view to the
 * constructor, and getRoot hands the outer layout to the view holder.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_recycle_highlight (looked up by HighlightAdapter.onCreateViewHolder). */
public final class ItemRecycleHighlightBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final TextView annotation;
	public final ConstraintLayout highlightLayout;
	public final TextView highlightChapter;
	public final ImageView highlightOverflow;
	public final TextView highlightText;
	public final TextView highlightTimeStamp;

	/**
	 * Assigns each argument unchanged; nothing here checks that a view is non-null or that it sits
	 * under root.
	 */
	public ItemRecycleHighlightBinding(ConstraintLayout root, TextView annotation, ConstraintLayout highlightLayout, TextView highlightChapter, ImageView highlightOverflow, TextView highlightText, TextView highlightTimeStamp) {
		this.root = root;
		this.annotation = annotation;
		this.highlightLayout = highlightLayout;
		this.highlightChapter = highlightChapter;
		this.highlightOverflow = highlightOverflow;
		this.highlightText = highlightText;
		this.highlightTimeStamp = highlightTimeStamp;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}
}
