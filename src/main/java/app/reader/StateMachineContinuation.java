/*
 * Continuation for SearchResultsCollector.collectSearchResults: on resumption it stores the
 * incoming value in result and passes itself back to that method. label and savedCollector hold
 * state for that method to read back when it continues.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public int label;
    public final SearchResultsCollector outer;
    public Object result;
    public SearchResultsCollector savedCollector;

    public StateMachineContinuation(SearchResultsCollector searchResultsCollector, Continuation continuation) {
        super(continuation);
        this.outer = searchResultsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the collector this call is a resumption
        this.label |= Integer.MIN_VALUE;
        return this.outer.collectSearchResults(this);
    }
}
