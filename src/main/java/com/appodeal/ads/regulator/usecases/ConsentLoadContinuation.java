/*
 * Continuation object for MediaSourceLoader.loadConsentStatus. Each invokeSuspend stores the value
 * it is resumed with, sets the top bit of label, and calls loadConsentStatus again with a null
 * first argument and itself.
 */
package com.appodeal.ads.regulator.usecases;

import media.codec.MediaSourceLoader;

import kg.i;

import kotlin.coroutines.Continuation;

import pg.a_2;

import qg.c_2;

public final class ConsentLoadContinuation extends c_2 {
    public Object result;
    public int label;

    public final /* synthetic */ MediaSourceLoader this$0;

    public ConsentLoadContinuation(MediaSourceLoader mediaSourceLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = mediaSourceLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object consentStatus = this.this$0.loadConsentStatus(null, this);
        int suspended;
        // suspended is 1 only when the call returned the COROUTINE_SUSPENDED marker. That marker
        // is returned unchanged, and any other value is wrapped in a new i.
        suspended = (consentStatus == a_2.COROUTINE_SUSPENDED ? 1 : 0);
        return (Object) (suspended != 0 ? consentStatus : new i(consentStatus));
    }
}
