package com.appodeal.ads.analytics.impl;

import java.util.Set;

import base.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import runtime.SuspendLambdaBase;
import support.Coroutines;

/**
 * Same check as NotEmptySetCheck: the result is true only when the given Set is not empty.
 */
public final class NotEmptySetCheckAlt extends SuspendLambdaBase implements Function2 {
    public Object services;

    public NotEmptySetCheckAlt(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object services, Continuation continuation) {
        // A new instance per call keeps the captured set private to that invocation.
        NotEmptySetCheckAlt notEmptySetCheckAlt = new NotEmptySetCheckAlt(2, continuation);
        notEmptySetCheckAlt.services = services;
        return notEmptySetCheckAlt;
    }

    @Override
    public final Object invoke(Object set, Object continuation) {
        return ((NotEmptySetCheckAlt) create((Set) set, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here, so the emptiness check runs only on a normal resume.
        Coroutines.throwOnFailure(result);
        return Boolean.valueOf(!((Set) this.services).isEmpty());
    }
}
