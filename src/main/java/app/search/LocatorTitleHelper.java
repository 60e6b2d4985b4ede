package app.search;

import java.util.List;

import lg.w_2;

import org.readium.r2.shared.publication.Locator;

import qg.Intrinsics;

public final class LocatorTitleHelper {
    public final SearchFragment fragment;

    public LocatorTitleHelper(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    /**
     * True when row i starts a new title group. Index 0 is always true, even for an empty list,
     * and any other out-of-range index is false. Titles A, A, B give true, false, true.
     */
    public boolean isTitleChanged(int i) {
        int i2 = SearchFragment.initialValue;
        List list = (List) this.fragment.getViewModel().results.getValue();
        boolean z = true;
        if (i != 0) {
            if (i >= 0 && i < list.size()) {
                Locator locator = (Locator) w_2.p0(i, list);
                String title = locator != null ? locator.getTitle() : null;
                Locator previousLocator = (Locator) w_2.p0(i - 1, list);
                if (!Intrinsics.areEqual(title, previousLocator != null ? previousLocator.getTitle() : null)) {
                    return z;
                }
            }
            z = false;
        }
        return z;
    }

    public String getTitleAt(int i) {
        int i2 = SearchFragment.initialValue;
        Locator locator = (Locator) w_2.p0(i, (List) this.fragment.getViewModel().results.getValue());
        if (locator != null) {
            String title = locator.getTitle();
            if (title != null) {
                return title;
            }
        }
        // A null locator or a null title gives an empty string, never null.
        return "";
    }
}
