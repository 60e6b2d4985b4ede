/*
 * Continuation object for ServiceRepository.trackRevenue. invokeSuspend saves the resumed value,
 * sets label's top bit, and calls trackRevenue again with a null argument and itself.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class RevenueInfoContinuation extends c_2 {
    public ServiceRepository L$0;
    public RevenueInfo L$1;
    public Object result;
    public int label;
    public final /* synthetic */ ServiceRepository this$0;

    public RevenueInfoContinuation(ServiceRepository serviceRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of trackRevenue is returned as is, with no wrapping.
        return this.this$0.trackRevenue(null, this);
    }
}
