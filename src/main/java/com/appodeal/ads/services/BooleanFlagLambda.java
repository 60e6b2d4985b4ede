/*
 * Suspend function of one Boolean argument that returns that same value boxed. create copies the
 * argument into flag on a new instance of arity 2. invoke runs invokeSuspend on that instance with
 * Unit, so each call works on its own object.
 */
package com.appodeal.ads.services;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BooleanFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public BooleanFlagLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanFlagLambda lambda = new BooleanFlagLambda(2, continuation);
        lambda.flag = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unboxing throws NullPointerException for a null argument and ClassCastException for one
        // that is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanFlagLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // throwOnFailure lets Unit through, so the result is just the stored flag: false in, false
        // out.
        return Boolean.valueOf(this.flag);
    }
}
