/*
 * Reads the search fragment's current result list from its view model on each call to tell where a
 * title group starts and what its title is.
 */
package app.search;

import java.util.List;

import org.readium.r2.shared.publication.Locator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocatorTitleHelper {
    public final SearchFragment fragment;

    public LocatorTitleHelper(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    /**
     * Position 0 is always a new group; an in-range position is one when its title differs from
     * the previous one, and out-of-range positions are not. Example with titles A, A, B: positions
     * 0 and 2 give true, 1 gives false.
     */
    public boolean isTitleChanged(int i) {
        List list = (List) this.fragment.getViewModel().getSearchResultsState().getValue();
        boolean z = true;
        if (i != 0) {
            if (i >= 0 && i < list.size()) {
                Locator locator = (Locator) CollectionsKt.getOrNull(list, i);
                String title = locator != null ? locator.getTitle() : null;
                Locator previousLocator = (Locator) CollectionsKt.getOrNull(list, i - 1);
                if (!Intrinsics.areEqual(title, previousLocator != null ? previousLocator.getTitle() : null)) {
                    return z;
                }
            }
            z = false;
        }
        return z;
    }

    /**
     * Returns an empty string for an out-of-range position or a null title.
     */
    public String getTitleAt(int i) {
        Locator locator = (Locator) CollectionsKt.getOrNull((List) this.fragment.getViewModel().getSearchResultsState().getValue(), i);
        if (locator != null) {
            String title = locator.getTitle();
            if (title != null) {
                return title;
            }
        }
        return "";
    }
}
