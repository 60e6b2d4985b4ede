/*
 * Runs one coroutine step that hands the captured highlight id and note text to the view model's
 * repository and waits until that call finishes. Each invoke builds a fresh copy through create
 * and starts it with Unit. invokeSuspend then moves label from 0 to 1 before the call, so that a
 * later resumption only checks the result and ends.
 */
package app.reader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that stores the edited note of the highlight with the given id.
 */
public final class UpdateAnnotation extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ReaderViewModel viewModel;
    public final long id;
    public final String annotation;

    public UpdateAnnotation(ReaderViewModel viewModel, long id, String annotation, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.id = id;
        this.annotation = annotation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateAnnotation(this.viewModel, this.id, this.annotation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateAnnotation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            // label is raised before the call, so when the repository resumes this continuation
            // the else branch runs and the update is not issued a second time.
            this.label = 1;
            Object saved = this.viewModel.getRepository().updateHighlightAnnotation(this.id, this.annotation, this);
            // The suspended marker goes back to the caller unchanged, and Unit comes later through
            // the resumption.
            if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return saved;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
