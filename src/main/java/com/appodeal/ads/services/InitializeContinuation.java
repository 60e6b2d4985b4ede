/*
 * Continuation object for UiQualifier.initialize_0E7RQCE. invokeSuspend stores the resumed value
 * in result, sets label's top bit, and calls initialize_0E7RQCE again with two null arguments and
 * itself.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.coroutines.Continuation;

import pg.a_2;

import qg.c_2;

public final class InitializeContinuation extends c_2 {
    public Service L$0;
    public Object result;
    public int label;

    public final /* synthetic */ UiQualifier this$0;

    public InitializeContinuation(UiQualifier uiQualifier, Continuation continuation) {
        super(continuation);
        this.this$0 = uiQualifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object initialize_0E7RQCE = this.this$0.initialize_0E7RQCE(null, null, this);
        // The COROUTINE_SUSPENDED marker is returned as is; any other value is wrapped in a new
        // kg.i.
        return initialize_0E7RQCE == a_2.COROUTINE_SUSPENDED ? initialize_0E7RQCE : new kg.i(initialize_0E7RQCE);
    }
}
