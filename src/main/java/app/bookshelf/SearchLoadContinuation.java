/*
 * Keeps a suspended addHighlight call's state across suspensions, including the long
 * deletedBookId. invokeSuspend stores the resumed value in result, sets bit 31 of labelBits and
 * calls addHighlight again with null and zero arguments plus this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.addHighlight.
 */
public final class SearchLoadContinuation extends ContinuationImpl {
    public long deletedBookId;
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public SearchLoadContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.addHighlight(null, null, 0, null, null, this);
    }
}
