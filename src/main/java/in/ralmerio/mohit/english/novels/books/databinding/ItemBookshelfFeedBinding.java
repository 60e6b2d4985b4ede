/*
 * Builds a binding for one shelf row. inflate creates the view tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind finds the book list and the title by ID
 * and casts the root to LinearLayout. A missing child ends in a NullPointerException that names
 * the ID that failed.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/** View binding of res/layout/item_bookshelf_feed.xml (one shelf: a title above its books). */
public final class ItemBookshelfFeedBinding implements ViewBinding {
	public final LinearLayout rootView;
	public final RecyclerView bookshelfFeedBookList;
	public final TextView bookshelfFeedTitle;
	public final LinearLayout bookshelfFeed;

	public ItemBookshelfFeedBinding(LinearLayout rootView, RecyclerView bookshelfFeedBookList, TextView bookshelfFeedTitle, LinearLayout bookshelfFeed) {
		this.rootView = rootView;
		this.bookshelfFeedBookList = bookshelfFeedBookList;
		this.bookshelfFeedTitle = bookshelfFeedTitle;
		this.bookshelfFeed = bookshelfFeed;
	}

	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}

	public static ItemBookshelfFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with false and then calling addView attaches the row here rather than in the
		// inflater; with attachToParent true, parent must not be null.
		View root = inflater.inflate(R.layout.item_bookshelf_feed, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ItemBookshelfFeedBinding bind(View rootView) {
		// id is reassigned before each lookup, so the throw below reports the last ID tried; for
		// example, a missing title gives a message naming bookshelf_feed_title.
		int id = R.id.bookshelf_feed_book_list;
		RecyclerView bookshelfFeedBookList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (bookshelfFeedBookList != null) {
			id = R.id.bookshelf_feed_title;
			TextView bookshelfFeedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bookshelfFeedTitle != null) {
				// The same root view fills both rootView and bookshelfFeed.
				LinearLayout bookshelfFeed = (LinearLayout) rootView;
				return new ItemBookshelfFeedBinding(bookshelfFeed, bookshelfFeedBookList, bookshelfFeedTitle, bookshelfFeed);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
