package com.appodeal.ads.services;

import kg.x_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import og.g;

import qg.h;

/**
 * A suspend lambda that yields the Boolean state it was created with.
 */
public final class BooleanStateLambda extends h implements Function2 {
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
        // Each call makes a fresh instance, so state never leaks between calls. Null throws on
        // unboxing; a non-Boolean fails at the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return ((BooleanStateLambda) create(Boolean.valueOf(booleanValue), (Continuation) continuation))
                .invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g.I2(obj);
        return Boolean.valueOf(this.state);
    }
}
