/*
 * Continuation object for ServiceRepository.validateInAppPurchase. invokeSuspend records the
 * resumed value, sets the top bit of label, and calls validateInAppPurchase again with three null
 * arguments and itself.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.PurchaseRecord;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class PurchaseValidateContinuation extends c_2 {
    public Object L$0;
    public Object L$1;
    public InAppPurchaseValidateCallback L$2;
    public PurchaseRecord L$3;
    public Object result;
    public int label;
    public final /* synthetic */ ServiceRepository this$0;

    public PurchaseValidateContinuation(ServiceRepository serviceRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the continuations that wrap their result in i, this returns whatever
        // validateInAppPurchase gives, including the suspension marker, unchanged.
        return this.this$0.validateInAppPurchase(null, null, null, this);
    }
}
