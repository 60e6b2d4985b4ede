/*
 * Suspend function of one Set argument that returns whether the set is non-empty. create stores
 * the argument in set on a new instance of arity 2. invoke runs invokeSuspend on it with Unit, so
 * each call has its own set field.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NonEmptySetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object set;

    public NonEmptySetLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NonEmptySetLambda lambda = new NonEmptySetLambda(2, continuation);
        lambda.set = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A non-Set argument throws ClassCastException at this cast.
        return ((NonEmptySetLambda) create((Set) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A set of zero elements gives false, and a set of two elements gives true. throwOnFailure
        // does not throw for the Unit passed by invoke.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }
}
