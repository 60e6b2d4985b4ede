/*
 * Suspend block with a single suspension point. invoke makes a fresh copy through create and then
 * runs invokeSuspend. invokeSuspend passes the locator, the view model's book id and the reading
 * order size to the repository's saveProgression.
 */
package app.reader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.readium.r2.shared.publication.Locator;

/**
 * Coroutine block that stores the reader's locator as the book's progression, with the number of
 * positions (resources of the reading order) as its total pages.
 */
public final class StoreLocator extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A label of 0 means the save has not started yet; 1 means it has started and the block is
     * resuming.
     */
    public int label;
    public final ReaderViewModel viewModel;
    public final Locator locator;

    public StoreLocator(ReaderViewModel viewModel, Locator locator, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.locator = locator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy takes over only the two captured values, so every invoke starts again at label
        // 0.
        return new StoreLocator(this.viewModel, this.locator, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StoreLocator) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // The label is set before the call, so a later resume takes the else branch and does
            // not save a second time.
            this.label = 1;
            ReaderViewModel viewModel = this.viewModel;
            Object saved = viewModel.getRepository().saveProgression(this.locator, viewModel.getBookId(), viewModel.getPublication().getReadingOrder().size(), this);
            // If the save suspends, the marker is returned, and the block resumes later through
            // invokeSuspend with label 1.
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        } else {
            // On resume, a failed save surfaces here as an exception; otherwise the block finishes
            // with Unit.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
