/*
 * Suspend function of one Boolean argument that returns that same value boxed. create copies the
 * argument into value on a new instance of arity 2. invoke runs invokeSuspend on that instance
 * with Unit, so concurrent calls do not overwrite each other's value.
 */
package com.appodeal.ads.services;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanValueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    public BooleanValueLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanValueLambda lambda = new BooleanValueLambda(2, continuation);
        lambda.value = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A null argument throws NullPointerException here, and an argument that is not a Boolean
        // throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanValueLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // On the invoke path obj is Unit, so throwOnFailure passes it and the stored value comes
        // back as given, for example false for false.
        return Boolean.valueOf(this.value);
    }
}
