/*
 * Coroutine body that writes a list of previous sessions through the inner SessionStorage, which
 * is held as the outer one's engine. invoke makes a fresh copy with create and runs the body on it
 * at once, returning the same value the body ends with.
 */
package com.appodeal.ads.utils.session;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistPreviousSessions extends qg.h implements Function2 {
    public final SessionStorage this$0;
    public final List $sessions;

    public PersistPreviousSessions(SessionStorage sessionStorage, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionStorage;
        this.$sessions = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistPreviousSessions(this.this$0, this.$sessions, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersistPreviousSessions persist = (PersistPreviousSessions) create((CoroutineScope) obj, (Continuation) obj2);
        persist.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The list is passed on exactly as captured; nothing here copies or checks it.
        og.g.I2(obj);
        ((SessionStorage) this.this$0.engine).savePreviousSessions(this.$sessions);
        return kg.x_2.a;
    }
}
