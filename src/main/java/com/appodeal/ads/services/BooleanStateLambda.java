/*
 * Suspend function of one Boolean argument that returns that value boxed. create copies the
 * argument into state on a fresh instance of arity 2. invoke runs invokeSuspend on the fresh
 * instance with Unit, keeping each call's state separate.
 */
package com.appodeal.ads.services;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean state;

    public BooleanStateLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanStateLambda lambda = new BooleanStateLambda(2, continuation);
        lambda.state = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unboxing fails with NullPointerException on null and ClassCastException on an argument
        // that is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanStateLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // throwOnFailure only throws for a failed Result, and invoke passes Unit, so the stored
        // state is returned as given.
        return Boolean.valueOf(this.state);
    }
}
