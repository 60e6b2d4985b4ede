/*
 * Compares highlights for a ListAdapter: two highlights are the same item when their ids match,
 * and unchanged when the Highlight objects are equal.
 */
package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.Highlight;

public final class HighlightDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Highlight highlight = (Highlight) obj;
        Highlight highlight2 = (Highlight) obj2;
        Intrinsics.checkNotNullParameter(highlight, "oldItem");
        Intrinsics.checkNotNullParameter(highlight2, "newItem");
        // areEqual defers to Highlight's equals, so which fields count as content depends on that
        // class; without an override only the same instance counts as unchanged.
        return Intrinsics.areEqual(highlight, highlight2);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Highlight highlight = (Highlight) obj;
        Highlight highlight2 = (Highlight) obj2;
        Intrinsics.checkNotNullParameter(highlight, "oldItem");
        Intrinsics.checkNotNullParameter(highlight2, "newItem");
        return highlight.getId() == highlight2.getId();
    }
}
