/*
 * Records the resumption of PublicationOpener.openPublication. It saves the result, sets the top
 * bit of label (keeping the low bits) and calls openPublication again with null arguments and
 * itself.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PublicationOpener owner;
    public LoadContinuation(PublicationOpener owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.openPublication(null, null, this);
    }
}
