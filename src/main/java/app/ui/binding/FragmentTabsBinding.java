package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTabsBinding implements ViewBinding {
	public final TabLayout tabs;
	public final LinearLayout root;
	public final ViewPager2 viewPager;

	/**
	 * Arguments run root, pager, tabs, not the field order; their distinct types keep a swap from
	 * compiling.
	 */
	public FragmentTabsBinding(LinearLayout linearLayout, ViewPager2 viewPager2, TabLayout tabLayout) {
		this.root = linearLayout;
		this.viewPager = viewPager2;
		this.tabs = tabLayout;
	}
}
