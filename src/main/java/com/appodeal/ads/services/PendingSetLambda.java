/*
 * Suspend function of one Set argument that answers whether the set holds anything. invoke copies
 * the argument into set on a fresh instance via create, then runs invokeSuspend on it with Unit,
 * so calls share no state.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PendingSetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object set;

    public PendingSetLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PendingSetLambda lambda = new PendingSetLambda(2, continuation);
        lambda.set = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // This cast throws ClassCastException for an argument that is not a Set.
        return ((PendingSetLambda) create((Set) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty set yields false, and a set with three elements yields true. Unit passed by
        // invoke makes throwOnFailure a no-op.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }
}
