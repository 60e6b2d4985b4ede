/*
 * Continuation object for ServiceRepository.logServiceEvent. invokeSuspend stores the resumed
 * value in result, sets the top bit of label, and calls logServiceEvent again with three null
 * arguments and itself.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class ServiceConfigContinuation extends c_2 {
    public ServiceRepository L$0;
    public String L$1;
    public String L$2;
    public Map L$3;
    public Object result;
    public int label;
    public final /* synthetic */ ServiceRepository this$0;

    public ServiceConfigContinuation(ServiceRepository serviceRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of logServiceEvent is passed back unchanged.
        return this.this$0.logServiceEvent(null, null, null, this);
    }
}
