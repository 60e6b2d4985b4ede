/*
 * Coroutine state for ConsentRequestFactory.createRequest: resuming stores the result and
 * re-enters createRequest with this object as its continuation.
 */
package com.appodeal.consent.networking;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class PostContinuation extends c_2 {
    public Object result;
    public int label;
    public final ConsentRequestFactory owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the re-entry as a resumption rather than a fresh
        // call, per the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object response = this.owner.createRequest(null, null, this);
        // The suspension marker passes through unchanged; any other value is wrapped in kg.i
        // before returning.
        if (response == pg.a_2.COROUTINE_SUSPENDED) {
            return response;
        }
        return new kg.i(response);
    }

    public PostContinuation(ConsentRequestFactory consentRequestFactory, Continuation continuation) {
        super(continuation);
        this.owner = consentRequestFactory;
    }
}
