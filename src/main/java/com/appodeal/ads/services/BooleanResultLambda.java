/*
 * Suspend function of one Boolean argument that returns the same value boxed. create stores the
 * argument in flag on a new instance of arity 2. invoke runs invokeSuspend on that copy with Unit,
 * so separate calls never share a flag.
 */
package com.appodeal.ads.services;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public BooleanResultLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanResultLambda lambda = new BooleanResultLambda(2, continuation);
        lambda.flag = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A null argument throws NullPointerException on unboxing, and a non-Boolean argument
        // throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanResultLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With Unit as obj, throwOnFailure does nothing, and the flag comes back unchanged: true
        // in, true out.
        return Boolean.valueOf(this.flag);
    }
}
