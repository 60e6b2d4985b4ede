/*
 * Saves the state of a suspended LocatorPagingSource.load call: invokeSuspend stores the result,
 * marks label and calls load again with this object.
 */
package app.search;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocatorPagingSource owner;

    public SearchSuspendContinuation(LocatorPagingSource locatorPagingSource, Continuation continuation) {
        super(continuation);
        this.owner = locatorPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only bit 31, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
