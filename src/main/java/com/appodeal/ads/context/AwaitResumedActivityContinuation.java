/*
 * Keeps the state of a suspended awaitResumedActivity call so that the ScreenReader can pick it up
 * again.
 */
package com.appodeal.ads.context;

import kotlin.coroutines.Continuation;

import runtime.ContinuationBase;

public final class AwaitResumedActivityContinuation extends ContinuationBase {
    public ScreenReader savedReader;
    public Object result;
    public int label;
    public final ScreenReader reader;

    public AwaitResumedActivityContinuation(ScreenReader screenReader, Continuation continuation) {
        super(continuation);
        this.reader = screenReader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit while keeping the lower label bits, then re-enters awaitResumedActivity
        // with this object and the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.reader.awaitResumedActivity(this);
    }
}
