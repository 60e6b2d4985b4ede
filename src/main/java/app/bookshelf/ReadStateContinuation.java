/*
 * Holds a suspended removeBook call's state. On resumption invokeSuspend saves the value in
 * result, sets the top bit of labelBits without changing its lower bits, and calls removeBook
 * again with null and itself.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.removeBook.
 */
public final class ReadStateContinuation extends ContinuationImpl {
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public ReadStateContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.removeBook(null, this);
    }
}
