/*
 * Suspend function of one Set argument that reports whether the set has elements. create puts the
 * argument into set on a new instance of arity 2. invoke runs invokeSuspend on that instance with
 * Unit, so each call uses its own object.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetPresenceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object set;

    public SetPresenceLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetPresenceLambda lambda = new SetPresenceLambda(2, continuation);
        lambda.set = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An argument that is not a Set throws ClassCastException at this cast.
        return ((SetPresenceLambda) create((Set) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty set returns false, and a set with one element returns true. throwOnFailure
        // ignores the Unit that invoke supplies.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }
}
