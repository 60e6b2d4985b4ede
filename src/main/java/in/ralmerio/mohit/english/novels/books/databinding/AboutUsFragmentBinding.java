/*
 * Holds the about screen's ScrollView root and the two TextViews for the about text and the
 * version, exactly as the constructor receives them. getRoot returns the ScrollView.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout about_us_fragment; the fragment looks its views up itself. */
public final class AboutUsFragmentBinding implements ViewBinding {
	public final ScrollView root;
	public final TextView aboutText;
	public final TextView appVersion;

	public AboutUsFragmentBinding(ScrollView scrollView, TextView aboutText, TextView appVersion) {
		this.root = scrollView;
		this.aboutText = aboutText;
		this.appVersion = appVersion;
	}

	@Override
	public ScrollView getRoot() {
		return this.root;
	}
}
