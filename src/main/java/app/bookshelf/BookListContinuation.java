/*
 * Keeps a suspended updateProgressions call's state, holding the items, results and rows lists
 * across the suspension. invokeSuspend stores the resumed value in res, sets the top bit of
 * labelBits and calls updateProgressions again with null and this object.
 */
package app.bookshelf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for BookDataSource.updateProgressions.
 */
public final class BookListContinuation extends ContinuationImpl {
    public ArrayList items;
    public ArrayList results;
    public List<Object> rows;
    public final BookDataSource owner;
    public BookDataSource source;
    public Object res;
    public int labelBits;

    public BookListContinuation(BookDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.res = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.updateProgressions(null, this);
    }
}
