/*
 * Inflates fragment_screen_reader and keeps its root LinearLayout, the sentence text and five
 * playback buttons as final fields, so callers reach the views without lookups. inflate looks up
 * the six child ids in order and casts each one into the constructor. The constructor only stores
 * what it is given, so a binding built directly performs no checks.
 */
package app.reader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.ralmerio.mohit.english.novels.books.R;

/** Binds the fragment_screen_reader layout (read aloud). */
public final class ReaderBinding implements ViewBinding {
	public final LinearLayout root;
	public final TextView sentenceText;
	public final ImageButton prevChapterButton;
	public final ImageButton fastBackButton;
	public final ImageButton playPauseButton;
	public final ImageButton fastForwardButton;
	public final ImageButton nextChapterButton;

	public static ReaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// attachToRoot is false, so the caller must add the view; viewGroup only supplies layout
		// parameters.
		View inflate = layoutInflater.inflate(R.layout.fragment_screen_reader, viewGroup, false);
		// The array follows the constructor's argument order after the root: views[0] is the text,
		// and views[1] to views[5] are the buttons from previous chapter through next chapter.
		int[] ids = {R.id.sentence_text, R.id.prev_chapter, R.id.fast_back, R.id.play_pause, R.id.fast_forward, R.id.next_chapter};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Each id is searched for among the views under the inflated root.
			views[i] = ViewBindings.findChildViewById(inflate, ids[i]);
			// A layout without one of the views fails at once, with an exception naming the resource.
			if (views[i] == null) {
				// The message carries the full resource name of the missing id, for example the
				// one for play_pause.
				throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(ids[i])));
			}
		}
		// The root is cast to LinearLayout, so a layout with a different root type fails here with
		// a ClassCastException.
		return new ReaderBinding((LinearLayout) inflate, (TextView) views[0], (ImageButton) views[1], (ImageButton) views[2],
				(ImageButton) views[3], (ImageButton) views[4], (ImageButton) views[5]);
	}

	public ReaderBinding(LinearLayout root, TextView sentenceText, ImageButton prevChapterButton, ImageButton fastBackButton,
						 ImageButton playPauseButton, ImageButton fastForwardButton, ImageButton nextChapterButton) {
		this.root = root;
		this.sentenceText = sentenceText;
		this.prevChapterButton = prevChapterButton;
		this.fastBackButton = fastBackButton;
		this.playPauseButton = playPauseButton;
		this.fastForwardButton = fastForwardButton;
		this.nextChapterButton = nextChapterButton;
	}

	@Override
	public LinearLayout getRoot() {
		// Returns the same view that inflate created, which the caller still has to attach.
		return this.root;
	}
}
