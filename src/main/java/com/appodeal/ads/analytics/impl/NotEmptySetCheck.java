/*
 * Suspend lambda that reports whether a set has any elements. create copies the argument into a
 * fresh instance's services field. invoke builds that instance and runs invokeSuspend at once with
 * Unit. invokeSuspend rethrows a failed result, then returns Boolean true for a non-empty set.
 */
package com.appodeal.ads.analytics.impl;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class NotEmptySetCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument given to create; invokeSuspend casts it to Set, so any other type fails
     * there.
     */
    public Object services;

    public NotEmptySetCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object services, Continuation continuation) {
        NotEmptySetCheck notEmptySetCheck = new NotEmptySetCheck(2, continuation);
        notEmptySetCheck.services = services;
        return notEmptySetCheck;
    }

    @Override
    public final Object invoke(Object set, Object continuation) {
        return ((NotEmptySetCheck) create((Set) set, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(!((Set) this.services).isEmpty());
    }
}
