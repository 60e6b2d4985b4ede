/*
 * Coroutine body that replaces the manager's session job with a new one driven by a SessionTimer.
 * invoke unboxes a long and runs the body at once on a fresh copy from create.
 */
package com.appodeal.ads.utils.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import lj.k1_2;

public final class RestartSessionTimer extends qg.h implements Function2 {
    public final SessionManagerImpl this$0;

    public RestartSessionTimer(SessionManagerImpl sessionManagerImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionManagerImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestartSessionTimer(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long timeoutMs = ((Number) obj).longValue();
        RestartSessionTimer restartSessionTimer = (RestartSessionTimer) create(Long.valueOf(timeoutMs), (Continuation) obj2);
        restartSessionTimer.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        SessionManagerImpl sessionManagerImpl = this.this$0;
        // a(null) is called on the previous job, if there is one, before sessionJob is
        // overwritten. On the first run sessionJob is null and this step is skipped.
        k1_2 job = sessionManagerImpl.sessionJob;
        if (job != null) {
            job.a(null);
        }
        SessionTimer sessionTimer = new SessionTimer(sessionManagerImpl, null);
        // The new job comes from J1 on the manager's own scope, with the timer as its body.
        sessionManagerImpl.sessionJob = og.g.J1(sessionManagerImpl.scope, null, 0, sessionTimer, 3);
        return kg.x_2.a;
    }
}
