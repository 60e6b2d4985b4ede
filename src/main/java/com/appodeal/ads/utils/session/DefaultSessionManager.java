/*
 * Process-wide SessionManager that builds its dependencies once and forwards every call. The
 * constructor creates a coroutine scope named ApdSessionManager and wraps the key-value store in
 * two SessionStorage layers. It hands the scope and the storage to a SessionManagerImpl.
 * getSessionInfo and addLifecycleCallback go through that implementation's own methods, while the
 * flow, launch-time, reset, start, stop and JSON calls go straight to its tracker.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;
import com.appodeal.ads.storage.KeyValueStorage;

import kotlinx.coroutines.flow.StateFlow;

import lj.c0_2;
import lj.k0_2;

import org.json.JSONObject;

public final class DefaultSessionManager implements SessionManager {
    public static final DefaultSessionManager INSTANCE = new DefaultSessionManager();
    public final SessionManagerImpl impl;

    public DefaultSessionManager() {
        rj.d dispatcher = k0_2.a;
        c0_2 coroutineName = new c0_2("ApdSessionManager");
        dispatcher.getClass();
        qj.e_2 scope = qg.e_2.c(og.g.g2(dispatcher, coroutineName));
        ContextProvider contextProvider = ContextProvider.INSTANCE;
        KeyValueStorage keyValueStorage = KeyValueStorage.INSTANCE;
        // The nesting is required. The Persist coroutine bodies cast the outer storage's engine to
        // SessionStorage and that layer's engine to KeyValueStore, so any other shape fails with
        // ClassCastException.
        SessionStorage innerStorage = new SessionStorage(keyValueStorage);
        SessionStorage storage = new SessionStorage(innerStorage);
        this.impl = new SessionManagerImpl(scope, contextProvider, storage);
    }

    @Override
    public final SessionInfo getSessionInfo() {
        return impl.getSessionInfo();
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        qg.e_2.v(lifecycleCallback, "lifecycleCallback");
        impl.addLifecycleCallback(lifecycleCallback);
    }

    @Override
    public final StateFlow getForegroundFlow() {
        // Taken from the tracker, not from the implementation's own foreground field.
        return impl.tracker.getForegroundFlow();
    }

    @Override
    public final StateFlow getSessionFlow() {
        return impl.tracker.getSessionFlow();
    }

    @Override
    public final long getFirstLaunchTime() {
        return impl.tracker.getFirstLaunchTime();
    }

    @Override
    public final void resetSession() {
        impl.tracker.resetSession();
    }

    @Override
    public final void start() {
        impl.tracker.start();
    }

    @Override
    public final void stop() {
        impl.tracker.stop();
    }

    @Override
    public final void updateFromJson(JSONObject jsonObject) {
        SessionManagerImpl sessionManagerImpl = impl;
        sessionManagerImpl.getClass();
        sessionManagerImpl.tracker.updateFromJson(jsonObject);
    }
}
