/*
 * A coroutine body that takes a list of highlights and submits it to the owning HighlightPanel's
 * highlightAdapter, letting ListAdapter diff and update the rows. create makes a fresh instance
 * holding the list, invoke runs it straight away, and invokeSuspend does the submit. The panel's
 * adapter must be set before the first call, or an uninitialized-property exception is thrown.
 */
package app.ui.list;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HighlightPanel owner;
    public Object highlights;

    public HighlightListUpdater(HighlightPanel highlightPanel, Continuation continuation) {
        super(2, continuation);
        this.owner = highlightPanel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HighlightListUpdater highlightListUpdater = new HighlightListUpdater(this.owner, continuation);
        highlightListUpdater.highlights = obj;
        return highlightListUpdater;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        HighlightListUpdater highlightListUpdater = (HighlightListUpdater) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        highlightListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine resumed with a failure result, before the list is touched.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.highlights;
        ListAdapter listAdapter = this.owner.highlightAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("highlightAdapter");
        throw null;
    }
}
