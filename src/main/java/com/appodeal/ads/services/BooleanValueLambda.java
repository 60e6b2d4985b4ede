package com.appodeal.ads.services;

import kg.x_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import og.g;

import qg.h;

/**
 * A suspend lambda that yields the Boolean it was created with.
 */
public final class BooleanValueLambda extends h implements Function2 {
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
        // Each call builds a fresh instance, so value never carries over. A null argument throws
        // on unboxing, and a non-Boolean fails at the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanValueLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g.I2(obj);
        return Boolean.valueOf(this.value);
    }
}
