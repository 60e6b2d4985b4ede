/*
 * Keeps a suspended updateLastOpened call's state in source and labelBits. invokeSuspend saves the
 * resumed value in result and calls updateLastOpened again with null, 0L and this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.updateLastOpened.
 */
public final class CountContinuation extends ContinuationImpl {
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public CountContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE keeps the low bits, e.g. 2 becomes 0x80000002.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updateLastOpened(null, 0L, this);
    }
}
