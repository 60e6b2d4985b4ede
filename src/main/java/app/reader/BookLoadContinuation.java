/*
 * Holds the suspended state of ReaderRepository.loadPublication. When resumed, it stores the
 * result, sets the top bit of label while keeping its low bits, and calls loadPublication again
 * with itself as the continuation.
 */
package app.reader;

import in.ralmerio.quanenex.model.Book;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookLoadContinuation extends ContinuationImpl {
    public Book book;
    public ReaderRepository loader;
    public Object tempResult;
    public String path;
    public Object result;
    public int label;
    public final ReaderRepository owner;

    public BookLoadContinuation(ReaderRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null, so only this continuation carries data into the call.
        return this.owner.loadPublication(null, null, this);
    }
}
