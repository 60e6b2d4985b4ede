/*
 * Keeps a suspended addBookmark call's state across suspensions, including the long deletedBookId.
 * invokeSuspend stores the resumed value, sets the top bit of labelBits and calls addBookmark
 * again with three nulls and this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.addBookmark.
 */
public final class QueryContinuation extends ContinuationImpl {
    public long deletedBookId;
    public Object result;
    public final BookDataSource owner;
    public BookDataSource source;
    public int labelBits;

    public QueryContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.addBookmark(null, null, null, this);
    }
}
