/*
 * Coroutine body that clears session storage and then resets the previous-session list in the
 * shared SessionInfo flow.
 */
package com.appodeal.ads.utils.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetSessionInfo extends qg.h implements Function2 {
    public final SessionManagerImpl this$0;

    public ResetSessionInfo(SessionManagerImpl sessionManagerImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionManagerImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetSessionInfo(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetSessionInfo resetSessionInfo = (ResetSessionInfo) create((CoroutineScope) obj, (Continuation) obj2);
        resetSessionInfo.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableSessionFlow;
        Object value;
        og.g.I2(obj);
        // Storage is cleared once, before the loop, so retries repeat only the flow update. With
        // mask 3 that update keeps appTimes and activeSession and puts lg.y_2.c in place of
        // previousSessions.
        this.this$0.storage.clear();
        mutableSessionFlow = this.this$0.getMutableSessionFlow();
        do {
            value = mutableSessionFlow.getValue();
        } while (!mutableSessionFlow.compareAndSet(value, SessionInfo.copy$default((SessionInfo) value, null, null, lg.y_2.c, 3)));
        return kg.x_2.a;
    }
}
