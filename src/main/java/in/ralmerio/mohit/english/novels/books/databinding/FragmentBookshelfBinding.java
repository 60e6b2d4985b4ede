/*
 * Inflates the bookshelf screen and binds its thirteen child views. These are a goal card with
 * status text, a progress bar and a completed image; a scan-permission button; an online-search
 * block with a header and a button; the shelf's RecyclerView; an empty-state block with an image
 * and text; and a progress bar. bind checks each lookup in a fixed order and stops at the first
 * missing view, throwing a NullPointerException that names it. The constructor is public, so a
 * caller may also pass in views it found itself.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/** View binding of res/layout/fragment_bookshelf.xml (the bookshelf screen). */
public final class FragmentBookshelfBinding implements ViewBinding {
	/**
	 * The FrameLayout that inflate creates from the layout; getRoot returns it.
	 */
	public final FrameLayout rootView;
	public final CardView goalCard;
	public final TextView goalStatusText;
	public final ProgressBar goalProgressBar;
	public final ImageView goalCompletedImage;
	public final Button scanPermissionButton;
	public final LinearLayout searchOnlineLayout;
	public final TextView searchHeaderText;
	public final Button searchOnlineButton;
	public final RecyclerView bookshelfRecyclerView;
	public final LinearLayout emptyBookshelfLayout;
	public final ImageView emptyBookshelfImage;
	public final TextView emptyBookshelfText;
	public final ProgressBar progressBar;

	/**
	 * Fourteen arguments with several repeated types: three TextViews, two ProgressBars, two
	 * Buttons, two LinearLayouts and two ImageViews. Only their order ties each view to its field.
	 */
	public FragmentBookshelfBinding(FrameLayout rootView, CardView goalCard, TextView goalStatusText, ProgressBar goalProgressBar, ImageView goalCompletedImage, Button scanPermissionButton, LinearLayout searchOnlineLayout, TextView searchHeaderText, Button searchOnlineButton, RecyclerView bookshelfRecyclerView, LinearLayout emptyBookshelfLayout, ImageView emptyBookshelfImage, TextView emptyBookshelfText, ProgressBar progressBar) {
		this.rootView = rootView;
		this.goalCard = goalCard;
		this.goalStatusText = goalStatusText;
		this.goalProgressBar = goalProgressBar;
		this.goalCompletedImage = goalCompletedImage;
		this.scanPermissionButton = scanPermissionButton;
		this.searchOnlineLayout = searchOnlineLayout;
		this.searchHeaderText = searchHeaderText;
		this.searchOnlineButton = searchOnlineButton;
		this.bookshelfRecyclerView = bookshelfRecyclerView;
		this.emptyBookshelfLayout = emptyBookshelfLayout;
		this.emptyBookshelfImage = emptyBookshelfImage;
		this.emptyBookshelfText = emptyBookshelfText;
		this.progressBar = progressBar;
	}

	@Override
	public FrameLayout getRoot() {
		return this.rootView;
	}

	public static FragmentBookshelfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so the root keeps layout params derived from parent. With
		// attachToParent true the root is added afterward, and parent must then be non-null.
		View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Works on a root inflated elsewhere, as long as the same ids are present beneath it.
	 */
	public static FragmentBookshelfBinding bind(View rootView) {
		int id;
		// Every failed lookup breaks out of this block to the single throw below, and id is
		// reassigned before each lookup, so it holds the id of the first missing view. If
		// goal_card and goal_status_text exist but goal_progress_bar does not, the checks stop
		// there, goal_progress_bar is reported, and the later views are never looked up.
		missingId: {
			id = R.id.goal_card;
			// findChildViewById searches the root's children and their subtrees, never the root
			// itself. The cast throws ClassCastException if the found view is not of this type.
			CardView goalCard = (CardView) ViewBindings.findChildViewById(rootView, id);
			if (goalCard == null) {
				break missingId;
			}
			id = R.id.goal_status_text;
			TextView goalStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (goalStatusText == null) {
				break missingId;
			}
			id = R.id.goal_progress_bar;
			ProgressBar goalProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (goalProgressBar == null) {
				break missingId;
			}
			id = R.id.goal_completed_image;
			ImageView goalCompletedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (goalCompletedImage == null) {
				break missingId;
			}
			id = R.id.scan_permission_button;
			Button scanPermissionButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (scanPermissionButton == null) {
				break missingId;
			}
			id = R.id.search_online_layout;
			LinearLayout searchOnlineLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (searchOnlineLayout == null) {
				break missingId;
			}
			id = R.id.search_header_text;
			TextView searchHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (searchHeaderText == null) {
				break missingId;
			}
			id = R.id.search_online_button;
			Button searchOnlineButton = (Button) ViewBindings.findChildViewById(rootView, id);
			if (searchOnlineButton == null) {
				break missingId;
			}
			id = R.id.bookshelf_recycler_view;
			RecyclerView bookshelfRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (bookshelfRecyclerView == null) {
				break missingId;
			}
			id = R.id.empty_bookshelf_layout;
			LinearLayout emptyBookshelfLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (emptyBookshelfLayout == null) {
				break missingId;
			}
			id = R.id.empty_bookshelf_image;
			ImageView emptyBookshelfImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (emptyBookshelfImage == null) {
				break missingId;
			}
			id = R.id.empty_bookshelf_text;
			TextView emptyBookshelfText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyBookshelfText == null) {
				break missingId;
			}
			id = R.id.progress_bar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}
			// Reached only when all thirteen lookups succeed. The root cast throws
			// ClassCastException unless the layout's top view is a FrameLayout.
			return new FragmentBookshelfBinding((FrameLayout) rootView, goalCard, goalStatusText, goalProgressBar, goalCompletedImage, scanPermissionButton, searchOnlineLayout, searchHeaderText, searchOnlineButton, bookshelfRecyclerView, emptyBookshelfLayout, emptyBookshelfImage, emptyBookshelfText, progressBar);
		}
		// The message uses the resource name rather than the raw int, so the missing id is
		// readable in a crash log.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
