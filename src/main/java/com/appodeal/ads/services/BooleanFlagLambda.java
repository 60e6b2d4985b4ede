package com.appodeal.ads.services;

import kg.x_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import og.g;

import qg.h;

/**
 * A suspend lambda that returns the flag captured at creation.
 */
public final class BooleanFlagLambda extends h implements Function2 {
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
        // A new instance is created per call, so flag is never shared. Null throws on unboxing; a
        // non-Boolean fails at the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanFlagLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g.I2(obj);
        return Boolean.valueOf(this.flag);
    }
}
