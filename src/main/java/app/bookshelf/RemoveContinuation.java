/*
 * Holds a suspended saveProgression call's state in source and labelBits. On resumption it stores
 * the value in result, sets the top bit of labelBits and calls saveProgression again with null,
 * null, 0 and this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.saveProgression.
 */
public final class RemoveContinuation extends ContinuationImpl {
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public RemoveContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.saveProgression(null, null, 0, this);
    }
}
