package com.appodeal.ads.services;

import java.util.Set;

import kg.x_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import og.g;

import qg.h;

/**
 * Returns true only for a set with at least one element; an empty set yields false.
 */
public final class ActiveSetLambda extends h implements Function2 {
    public Object set;

    public ActiveSetLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActiveSetLambda lambda = new ActiveSetLambda(2, continuation);
        lambda.set = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation builds its own instance. Null fails at isEmpty; a non-Set fails at the
        // cast.
        return ((ActiveSetLambda) create((Set) obj, (Continuation) continuation)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g.I2(obj);
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }
}
