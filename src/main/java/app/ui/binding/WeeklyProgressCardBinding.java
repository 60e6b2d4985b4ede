/*
 * Holds the views of a card with a title, a subtitle, a progressTraversed text and a RecyclerView
 * of progress bars. The caller finds the views and passes them in, and getRoot returns the
 * CardView.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout weekly_progress_card (the last seven days on the goal screen). */
public final class WeeklyProgressCardBinding implements ViewBinding {
	public final CardView rootView;
	public final RecyclerView progressBarList;
	public final AppCompatTextView progressTraversed;
	public final AppCompatTextView tvProgressSubtitle;
	public final AppCompatTextView tvProgressTitle;

	/**
	 * Assigns each view unchanged; this class sets no adapter or layout manager on
	 * progressBarList.
	 */
	public WeeklyProgressCardBinding(CardView rootView, RecyclerView progressBarList, AppCompatTextView progressTraversed,
			AppCompatTextView tvProgressSubtitle, AppCompatTextView tvProgressTitle) {
		this.rootView = rootView;
		this.progressBarList = progressBarList;
		this.progressTraversed = progressTraversed;
		this.tvProgressSubtitle = tvProgressSubtitle;
		this.tvProgressTitle = tvProgressTitle;
	}

	@Override
	public CardView getRoot() {
		return rootView;
	}
}
