/*
 * View binding for the fragment_tabs layout. inflate inflates it unattached, looks up the tabs
 * TabLayout and then the view_pager ViewPager2, and returns a holder around the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.ralmerio.mohit.english.novels.books.R;

public final class FragmentTabsBinding implements ViewBinding {
	public final TabLayout tabs;
	public final LinearLayout root;
	public final ViewPager2 viewPager;

	public static FragmentTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View inflate = layoutInflater.inflate(R.layout.fragment_tabs, viewGroup, false);
		// id always holds the view currently being looked up, so the exception below names the
		// first missing one: tabs if both are absent, view_pager if only it is.
		int id = R.id.tabs;
		TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, id);
		if (tabLayout != null) {
			id = R.id.view_pager;
			ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, id);
			if (viewPager2 != null) {
				// Constructor order is root, pager, tabs, which differs from the field order.
				return new FragmentTabsBinding((LinearLayout) inflate, viewPager2, tabLayout);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	public FragmentTabsBinding(LinearLayout linearLayout, ViewPager2 viewPager2, TabLayout tabLayout) {
		this.root = linearLayout;
		this.viewPager = viewPager2;
		this.tabs = tabLayout;
	}

	@Override
	public LinearLayout getRoot() {
		return this.root;
	}
}
