/*
 * Coroutine body that stores all three parts of a SessionInfo snapshot. App times and the active
 * session go to the inner storage's KeyValueStore. The previous sessions go through the inner
 * SessionStorage's own savePreviousSessions. Both storage layers must therefore be nested the way
 * DefaultSessionManager builds them.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.KeyValueStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistSessionInfo extends qg.h implements Function2 {
    public final SessionStorage this$0;
    public final SessionInfo $sessionInfo;

    public PersistSessionInfo(SessionStorage sessionStorage, SessionInfo sessionInfo, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionStorage;
        this.$sessionInfo = sessionInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistSessionInfo(this.this$0, this.$sessionInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersistSessionInfo persist = (PersistSessionInfo) create((CoroutineScope) obj, (Continuation) obj2);
        persist.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        SessionStorage sessionStorage = this.this$0;
        SessionStorage innerStorage = (SessionStorage) sessionStorage.engine;
        SessionInfo sessionInfo = this.$sessionInfo;
        // The order is app times, then previous sessions, then the active session; an exception in
        // one step leaves the later parts unwritten.
        AppTimes appTimes = sessionInfo.appTimes;
        innerStorage.getClass();
        qg.e_2.v(appTimes, "appTimes");
        ((KeyValueStore) innerStorage.engine).saveAppTimes(appTimes);
        // The engine is read once into a local and reused for both remaining steps.
        Object engine = sessionStorage.engine;
        ((SessionStorage) engine).savePreviousSessions(sessionInfo.previousSessions);
        SessionStorage innerStorage2 = (SessionStorage) engine;
        innerStorage2.getClass();
        Session activeSession = sessionInfo.activeSession;
        qg.e_2.v(activeSession, "session");
        ((KeyValueStore) innerStorage2.engine).saveSession(activeSession);
        return kg.x_2.a;
    }
}
