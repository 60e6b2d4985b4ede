/*
 * Coroutine block run for each emitted CombinedLoadStates value of the search list: when the value
 * equals Idle.INSTANCE it scrolls the fragment's result list back to the first position. create
 * stores the value in loadStates and invoke runs the block at once.
 */
package app.search;

import app.reader.CombinedLoadStates;
import app.reader.Idle;
import app.databinding.FragmentSearchBinding;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object loadStates;
    public final SearchFragment fragment;

    public ScrollToTopCollector(SearchFragment searchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScrollToTopCollector scrollToTopCollector = new ScrollToTopCollector(this.fragment, continuation);
        scrollToTopCollector.loadStates = obj;
        return scrollToTopCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollToTopCollector scrollToTopCollector = (ScrollToTopCollector) create((CombinedLoadStates) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scrollToTopCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only equality with the Idle singleton scrolls; any other load state leaves the scroll
        // position as it is.
        if (Intrinsics.areEqual((CombinedLoadStates) this.loadStates, Idle.INSTANCE)) {
            FragmentSearchBinding binding = this.fragment.binding;
            // Throws if the fragment's binding is null, so this relies on the view still being
            // bound when a value arrives.
            Intrinsics.checkNotNull(binding);
            binding.recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
