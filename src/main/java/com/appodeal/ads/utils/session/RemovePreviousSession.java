/*
 * Coroutine body that rewrites the previous-session list of the shared SessionInfo using an index,
 * keeping storage and the session flow in step. create takes the index from its first argument,
 * and invoke passes the incoming number to create boxed as an Integer.
 */
package com.appodeal.ads.utils.session;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RemovePreviousSession extends qg.h implements Function2 {
    public int $index;
    public final SessionManagerImpl this$0;

    public RemovePreviousSession(SessionManagerImpl sessionManagerImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionManagerImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemovePreviousSession removePreviousSession = new RemovePreviousSession(this.this$0, continuation);
        removePreviousSession.$index = ((Number) obj).intValue();
        return removePreviousSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        RemovePreviousSession removePreviousSession = (RemovePreviousSession) create(Integer.valueOf(index), (Continuation) obj2);
        removePreviousSession.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableSessionFlow;
        List list;
        Object value;
        SessionInfo sessionInfo;
        og.g.I2(obj);
        int index = this.$index;
        // Compare-and-set loop. The list is rebuilt from the current value, saved, then swapped in
        // with mask 3, so appTimes and activeSession stay as they are. If another writer changed
        // the flow first, the loop repeats and saves again, so the last stored list matches the
        // one finally set.
        mutableSessionFlow = this.this$0.getMutableSessionFlow();
        do {
            value = mutableSessionFlow.getValue();
            sessionInfo = (SessionInfo) value;
            list = lg.w_2.N0(sessionInfo.previousSessions, index);
            this.this$0.storage.savePreviousSessions(list);
        } while (!mutableSessionFlow.compareAndSet(value, SessionInfo.copy$default(sessionInfo, null, null, list, 3)));
        return kg.x_2.a;
    }
}
