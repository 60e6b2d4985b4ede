package app.ui.list;

import androidx.recyclerview.widget.DiffUtil;

import in.ralmerio.quanenex.model.Highlight;

public final class HighlightDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean a(Object obj, Object obj2) {
        Highlight highlight = (Highlight) obj;
        Highlight highlight2 = (Highlight) obj2;
        qg.e_2.v(highlight, "oldItem");
        qg.e_2.v(highlight2, "newItem");
        return qg.e_2.k(highlight, highlight2);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean b(Object obj, Object obj2) {
        Highlight highlight = (Highlight) obj;
        Highlight highlight2 = (Highlight) obj2;
        qg.e_2.v(highlight, "oldItem");
        qg.e_2.v(highlight2, "newItem");
        // Identity is the primitive id, the same value getItemId returns.
        return highlight.getId() == highlight2.getId();
    }
}
