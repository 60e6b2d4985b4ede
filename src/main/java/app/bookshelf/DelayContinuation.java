/*
 * Carries a suspended deleteHighlight call's state in source and labelBits. invokeSuspend records
 * the resumed value, sets the top bit of labelBits and calls deleteHighlight again with 0L and
 * this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.deleteHighlight.
 */
public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public DelayContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.deleteHighlight(0L, this);
    }
}
