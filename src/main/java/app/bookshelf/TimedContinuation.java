/*
 * Carries a suspended deleteBookmark call's state in source and labelBits. invokeSuspend records
 * the resumed value, sets the top bit of labelBits and calls deleteBookmark again with 0L and this
 * object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.deleteBookmark.
 */
public final class TimedContinuation extends ContinuationImpl {
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public TimedContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.deleteBookmark(0L, this);
    }
}
