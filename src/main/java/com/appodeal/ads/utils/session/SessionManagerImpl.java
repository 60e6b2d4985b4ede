/*
 * Session manager that keeps the shared SessionInfo in a state flow obtained through a delegate,
 * plus a set of lifecycle callbacks. The constructor wires a SessionCoordinator on the given scope
 * as the tracker. Start, stop, the flows, reset, launch time and JSON updates are forwarded to
 * that tracker. getSessionInfo refreshes the flow through storage before reading it, while
 * coroutine bodies elsewhere update the same flow with compare-and-set loops and replace
 * sessionJob.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import lg.l0_2;

import lj.t1_2;

import oj.m1_2;
import oj.y1_2;

import org.json.JSONObject;

public final class SessionManagerImpl implements SessionManager, SessionLimitConfig {
    public final ContextProvider contextProvider;
    public final SessionLimitConfig tracker;
    public final LifecycleCallbacks lifecycleHub;
    public final AtomicBoolean started;
    public final y1_2 sessionState;
    public final CoroutineScope scope;
    /**
     * Built from an InitialSessionLoader for this instance; getMutableSessionFlow reads its value
     * and casts it to MutableStateFlow.
     */
    public final kg.k_2 sessionFlow$delegate;
    /**
     * Null until RestartSessionTimer first assigns it.
     */
    public t1_2 sessionJob;
    public final SessionStorage storage;
    public final y1_2 foreground;

    public SessionManagerImpl(qj.e_2 scope, ContextProvider contextProvider, SessionStorage storage) {
        SessionCoordinator coordinator = new SessionCoordinator(scope);
        qg.e_2.v(contextProvider, "contextProvider");
        this.scope = scope;
        this.contextProvider = contextProvider;
        this.storage = storage;
        this.tracker = coordinator;
        this.lifecycleHub = new LifecycleCallbacks();
        this.started = new AtomicBoolean(false);
        this.sessionState = m1_2.k(TrackerState.ReadyToUse);
        this.sessionFlow$delegate = q9.i.u(new InitialSessionLoader(this));
        this.foreground = m1_2.k(Boolean.TRUE);
    }

    public final MutableStateFlow getMutableSessionFlow() {
        return (MutableStateFlow) sessionFlow$delegate.getValue();
    }

    // Returns null until started; otherwise refreshes the session info through the storage first.
    @Override
    public final SessionInfo getSessionInfo() {
        // While started is false, the result is null. Otherwise the loop retries until no other
        // writer has changed the flow between read and set, so updateSessionInfo may run more than
        // once, each time with false. The final read can also see a value set after the loop ends.
        if (!started.get()) {
            return null;
        }
        if (started.get()) {
            MutableStateFlow mutableSessionFlow = getMutableSessionFlow();
            while (true) {
                Object value = mutableSessionFlow.getValue();
                if (mutableSessionFlow.compareAndSet(value, storage.updateSessionInfo((SessionInfo) value, false))) {
                    break;
                }
            }
        }
        return (SessionInfo) getMutableSessionFlow().getValue();
    }

    @Override
    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback) {
        // Loops, re-reading the current set each time, until e accepts the set that Z2 builds from
        // it and the new callback.
        qg.e_2.v(lifecycleCallback, "lifecycleCallback");
        LifecycleCallbacks lifecycleCallbacks = this.lifecycleHub;
        lifecycleCallbacks.getClass();
        y1_2 lifecycleCallbacks2 = lifecycleCallbacks.lifecycleCallbacks;
        while (true) {
            Object value = lifecycleCallbacks2.getValue();
            if (lifecycleCallbacks2.e(value, l0_2.Z2((Set) value, lifecycleCallback))) {
                break;
            }
        }
    }

    @Override
    public final void start() {
        tracker.start();
    }

    @Override
    public final void stop() {
        tracker.stop();
    }

    @Override
    public final long getFirstLaunchTime() {
        return tracker.getFirstLaunchTime();
    }

    @Override
    public final StateFlow getForegroundFlow() {
        return tracker.getForegroundFlow();
    }

    @Override
    public final StateFlow getSessionFlow() {
        return tracker.getSessionFlow();
    }

    @Override
    public final void resetSession() {
        tracker.resetSession();
    }

    @Override
    public final void updateFromJson(JSONObject jsonObject) {
        tracker.updateFromJson(jsonObject);
    }
}
