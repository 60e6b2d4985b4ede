/*
 * Coroutine body that writes one AppTimes record and one Session to the key-value store. It steps
 * through the storage chain: outer SessionStorage, then inner SessionStorage, then KeyValueStore.
 * invoke runs the body immediately on a fresh copy made by create.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.storage.KeyValueStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistAppTimesAndSession extends qg.h implements Function2 {
    public final SessionStorage this$0;
    public final AppTimes $appTimes;
    public final Session $session;

    public PersistAppTimesAndSession(SessionStorage sessionStorage, AppTimes appTimes, Session session, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sessionStorage;
        this.$appTimes = appTimes;
        this.$session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistAppTimesAndSession(this.this$0, this.$appTimes, this.$session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and passed to create; the body uses just the captured
        // storage, times and session.
        PersistAppTimesAndSession persist = (PersistAppTimesAndSession) create((CoroutineScope) obj, (Continuation) obj2);
        persist.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        SessionStorage sessionStorage = this.this$0;
        // The app times are saved before the session, so if that first save throws, the session is
        // not written.
        SessionStorage innerStorage = (SessionStorage) sessionStorage.engine;
        innerStorage.getClass();
        AppTimes appTimes = this.$appTimes;
        qg.e_2.v(appTimes, "appTimes");
        ((KeyValueStore) innerStorage.engine).saveAppTimes(appTimes);
        SessionStorage innerStorage2 = (SessionStorage) sessionStorage.engine;
        innerStorage2.getClass();
        Session session = this.$session;
        qg.e_2.v(session, "session");
        ((KeyValueStore) innerStorage2.engine).saveSession(session);
        return kg.x_2.a;
    }
}
