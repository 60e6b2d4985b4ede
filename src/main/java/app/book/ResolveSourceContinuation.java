/*
 * Keeps the values removeBookFiles needs after a suspension and resumes that method when the
 * coroutine continues.
 */
package app.book;

import in.ralmerio.quanenex.model.BookSource;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of BookManager.removeBookFiles
public final class ResolveSourceContinuation extends ContinuationImpl {
    public Object sourceUri;
    public BookSource bookSource;
    public List candidates;
    public Object selectedSource;
    public Object result;
    /**
     * Resume point of removeBookFiles; invokeSuspend sets its sign bit.
     */
    public int label;

    public final BookManager importer;

    ResolveSourceContinuation(BookManager resolveSource, Continuation continuation) {
        super(continuation);
        this.importer = resolveSource;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // On resume, stores the result and calls removeBookFiles again with three null arguments
        // and this object as the continuation, so the state comes from these fields.
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.importer.removeBookFiles(null, null, null, this);
    }
}
