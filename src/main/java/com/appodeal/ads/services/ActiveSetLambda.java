/*
 * Suspend function of one Set argument that reports whether the set has any element. invoke builds
 * a fresh instance through create, storing the argument in set, and runs invokeSuspend on it with
 * Unit. No two calls share state.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActiveSetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object set;

    public ActiveSetLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActiveSetLambda lambda = new ActiveSetLambda(2, continuation);
        lambda.set = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An argument that is not a Set fails this cast with ClassCastException.
        return ((ActiveSetLambda) create((Set) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty set gives false, and a set with one element gives true. On the invoke path obj
        // is Unit, so throwOnFailure does not throw.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }
}
