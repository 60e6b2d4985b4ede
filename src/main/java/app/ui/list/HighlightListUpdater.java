package app.ui.list;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kg.x_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that hands each new list of highlights to the panel's adapter.
 */
public final class HighlightListUpdater extends qg.h implements Function2 {
    public final HighlightPanel owner;
    public Object highlights;

    public HighlightListUpdater(HighlightPanel highlightPanel, Continuation continuation) {
        super(2, continuation);
        this.owner = highlightPanel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HighlightListUpdater highlightListUpdater = new HighlightListUpdater(this.owner, continuation);
        // The emitted list is stored here for invokeSuspend to read.
        highlightListUpdater.highlights = obj;
        return highlightListUpdater;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        HighlightListUpdater highlightListUpdater = (HighlightListUpdater) create((List) obj, (Continuation) obj2);
        x_2 unit = x_2.a;
        highlightListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        List list = (List) this.highlights;
        ListAdapter listAdapter = this.owner.highlightAdapter;
        // The panel's adapter must be set before the first list arrives. If it is not, this step
        // ends in a thrown exception.
        if (listAdapter != null) {
            listAdapter.d(list);
            return x_2.a;
        }
        qg.e_2.N0("highlightAdapter");
        throw null;
    }
}
