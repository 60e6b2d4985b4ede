/*
 * Builds a binding for one book card. inflate creates the card without attaching it, optionally
 * adds it to the parent, and calls bind. bind looks up the cover image, the title and the subtext
 * in that order, then casts the root to CardView.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/** View binding of res/layout/item_recycle_book.xml (one book card). */
public final class ItemRecycleBookBinding implements ViewBinding {
	public final CardView rootView;
	public final CardView bookCard;
	public final ImageView bookshelfCoverImage;
	public final TextView bookshelfTitleText;
	public final TextView subtext;

	public ItemRecycleBookBinding(CardView rootView, CardView bookCard, ImageView bookshelfCoverImage, TextView bookshelfTitleText, TextView subtext) {
		this.rootView = rootView;
		this.bookCard = bookCard;
		this.bookshelfCoverImage = bookshelfCoverImage;
		this.bookshelfTitleText = bookshelfTitleText;
		this.subtext = subtext;
	}

	@Override
	public CardView getRoot() {
		return this.rootView;
	}

	public static ItemRecycleBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_recycle_book, parent, false);
		// With true, parent must not be null.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ItemRecycleBookBinding bind(View rootView) {
		// Each found view advances id to the next lookup, and the first null stops the chain; a
		// card missing both title and subtext therefore reports only bookshelf_titleText.
		int id = R.id.bookshelf_coverImage;
		ImageView bookshelfCoverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (bookshelfCoverImage != null) {
			id = R.id.bookshelf_titleText;
			TextView bookshelfTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (bookshelfTitleText != null) {
				id = R.id.subtext;
				TextView subtext = (TextView) ViewBindings.findChildViewById(rootView, id);
				if (subtext != null) {
					// The root doubles as bookCard, so both fields point at one CardView. A root
					// of another type fails this cast with a ClassCastException instead of the
					// message below.
					CardView bookCard = (CardView) rootView;
					return new ItemRecycleBookBinding(bookCard, bookCard, bookshelfCoverImage, bookshelfTitleText, subtext);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
