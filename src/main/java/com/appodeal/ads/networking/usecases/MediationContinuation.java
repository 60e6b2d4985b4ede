/*
 * Continuation object for AmazonAdLoader.fetchServicesConfig. invokeSuspend records the value it
 * is resumed with, flags label, and calls fetchServicesConfig again, passing itself as the
 * continuation.
 */
package com.appodeal.ads.networking.usecases;

import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonAdLoader;

import kg.i;

import kotlin.coroutines.Continuation;

import pg.a_2;

import qg.c_2;

public final class MediationContinuation extends c_2 {
    public AmazonAdLoader L$0;
    public Object result;
    public int label;
    public final /* synthetic */ AmazonAdLoader this$0;

    public MediationContinuation(AmazonAdLoader amazonAdLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = amazonAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets label's top bit and keeps its lower bits. For
        // example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object fetchServicesConfig = this.this$0.fetchServicesConfig(this);
        // The COROUTINE_SUSPENDED marker is returned unchanged; any other result is wrapped in a
        // new i.
        return fetchServicesConfig == a_2.COROUTINE_SUSPENDED ? fetchServicesConfig : new i(fetchServicesConfig);
    }
}
