/*
 * Continuation object for ServiceRepository.logEvent. invokeSuspend records the resumed value,
 * sets label's top bit, and calls logEvent again with two null arguments and itself.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class ServiceDataContinuation extends c_2 {
    public ServiceRepository L$0;
    public String L$1;
    public Map L$2;
    public Object result;
    public int label;
    public final /* synthetic */ ServiceRepository this$0;

    public ServiceDataContinuation(ServiceRepository serviceRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever logEvent returns is handed back without wrapping.
        return this.this$0.logEvent(null, null, this);
    }
}
