/*
 * Suspend lambda with the same behaviour as NotEmptySetCheck. create stores the argument on a new
 * instance, invoke runs that instance immediately with Unit, and invokeSuspend rethrows a failed
 * result before returning whether the stored set is non-empty.
 */
package com.appodeal.ads.analytics.impl;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class NotEmptySetCheckAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; must be a Set for the cast in invokeSuspend to succeed.
     */
    public Object services;

    public NotEmptySetCheckAlt(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object services, Continuation continuation) {
        NotEmptySetCheckAlt notEmptySetCheckAlt = new NotEmptySetCheckAlt(2, continuation);
        notEmptySetCheckAlt.services = services;
        return notEmptySetCheckAlt;
    }

    @Override
    public final Object invoke(Object set, Object continuation) {
        return ((NotEmptySetCheckAlt) create((Set) set, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(!((Set) this.services).isEmpty());
    }
}
