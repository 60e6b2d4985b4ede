/*
 * Coroutine block that receives a Locator and hands it to the view model to store. Each invoke
 * builds a fresh copy through create with the locator set, runs invokeSuspend on it directly and
 * returns Unit. invokeSuspend launches StoreLocator on the view model's scope on the IO dispatcher
 * and returns at once, so the write can finish after this block has returned.
 */
package app.reader;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.readium.r2.shared.publication.Locator;

public final class SaveLocator extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on copies made by create; an instance built by the constructor alone has it null.
     */
    public Object locator;
    public final ReaderFragment fragment;

    public SaveLocator(ReaderFragment readerHost, Continuation continuation) {
        super(2, continuation);
        this.fragment = readerHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveLocator saveLocator = new SaveLocator(this.fragment, continuation);
        saveLocator.locator = obj;
        return saveLocator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object locator, Object continuation) {
        // An argument that is not a Locator fails this cast before any work is launched.
        SaveLocator saveLocator = (SaveLocator) create((Locator) locator, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveLocator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Locator locator = (Locator) this.locator;
        ReaderViewModel viewModel = this.fragment.getViewModel();
        Intrinsics.checkNotNullParameter(locator, "locator");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StoreLocator(viewModel, locator, null));
        return Unit.INSTANCE;
    }
}
