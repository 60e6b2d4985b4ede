/*
 * Continuation object for AmazonAdLoader.requestConsentInfoUpdate. invokeSuspend saves the resumed
 * value in result, flags label, and calls requestConsentInfoUpdate again with arguments null,
 * false, null, null and this object.
 */
package com.appodeal.ads.regulator.usecases;

import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonAdLoader;

import kg.i;

import kotlin.coroutines.Continuation;

import pg.a_2;

import qg.c_2;

public final class ConsentRequestContinuation extends c_2 {
    public Object result;
    public int label;
    public final /* synthetic */ AmazonAdLoader this$0;

    public ConsentRequestContinuation(AmazonAdLoader amazonAdLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = amazonAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves label's lower bits intact; for example, label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object requestConsentInfoUpdate = this.this$0.requestConsentInfoUpdate(null, false, null, null, this);
        // The suspension marker is passed through as is; any other result is wrapped in a new i.
        return requestConsentInfoUpdate == a_2.COROUTINE_SUSPENDED ? requestConsentInfoUpdate : new i(requestConsentInfoUpdate);
    }
}
