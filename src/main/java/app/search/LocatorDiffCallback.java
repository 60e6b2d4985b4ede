/*
 * Tells DiffUtil how to compare search-result Locators; both checks use full equality, so any
 * changed locator counts as a different item and is replaced rather than updated in place.
 */
package app.search;

import androidx.recyclerview.widget.DiffUtil;

import org.readium.r2.shared.publication.Locator;

import kotlin.jvm.internal.Intrinsics;

public final class LocatorDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Locator locator = (Locator) oldItem;
        Locator locator2 = (Locator) newItem;
        // A null item fails this check with an exception; a non-Locator item already fails the
        // cast above.
        Intrinsics.checkNotNullParameter(locator, "oldItem");
        Intrinsics.checkNotNullParameter(locator2, "newItem");
        return Intrinsics.areEqual(locator, locator2);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Locator locator = (Locator) oldItem;
        Locator locator2 = (Locator) newItem;
        Intrinsics.checkNotNullParameter(locator, "oldItem");
        Intrinsics.checkNotNullParameter(locator2, "newItem");
        return Intrinsics.areEqual(locator, locator2);
    }
}
