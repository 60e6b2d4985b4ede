/*
 * Sends analytics events to a shared set of registered services. Both log methods return at once
 * and launch their work on scope. addServices grows servicesState with a compare-and-set retry
 * loop, so concurrent callers keep each other's additions. logToServices shapes the parameters
 * once and hands the same map to each service in the set it receives. setGeneralParamsProvider and
 * addServices return this so calls can be chained.
 */
package com.appodeal.ads.analytics.impl;

import com.appodeal.ads.analytics.SdkAnalytics;
import com.appodeal.ads.analytics.models.Event;
import com.appodeal.ads.modules.common.internal.service.Service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import text.StringUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import collections.ArrayUtils;
import collections.EmptySets;
import collections.SetUtils;

import platform.DispatcherHolder;

import support.Coroutines;

import flow.MutableStateFlow2;
import flow.StateFlows;

import runtime.Checks;

import maps.MapUtils;

public final class SdkAnalyticsImpl implements SdkAnalytics {

    /**
     * Scope with its own job on the holder's dispatcher; both log methods launch their coroutines
     * here.
     */
    public final CoroutineScope scope = Checks.createScope(Checks.newJob().plus(DispatcherHolder.DISPATCHER));

    /**
     * Starts as an empty set; within this class only addServices changes it.
     */
    public final MutableStateFlow2 servicesState = StateFlows.create(EmptySets.INSTANCE);

    public Function0<? extends Map<String, String>> generalParamsProvider = DefaultParamsProvider.DEFAULT;

    public SdkAnalyticsImpl() {
    }

    // String values are cut to 100 characters before being handed to every service
    public static final void logToServices(SdkAnalyticsImpl analytics, Set<? extends Service> services, String eventName, LinkedHashMap<String, Object> params) {
        Pair pair;
        // Every entry, string or not, is copied into the list. For example, a 150-character string
        // value is shortened and a value of 3 is kept as it is.
        ArrayList arrayList = new ArrayList(params.size());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                pair = new Pair(key, StringUtils.truncate(100, (String) value));
            } else {
                pair = new Pair(key, value);
            }
            arrayList.add(pair);
        }
        // Built once, then the same map is given to every service in the loop below.
        Map truncatedParams = MapUtils.toMap(arrayList);
        Iterator<? extends Service> it = services.iterator();
        while (it.hasNext()) {
            ((Service) it.next()).logEvent(eventName, truncatedParams);
        }
    }

    @Override
    public final void log(String eventName, Map<String, ? extends Object> params) {
        Checks.checkNotNullParameter(eventName, "eventName");
        Checks.checkNotNullParameter(params, "params");
        // The caller returns before any service sees the event.
        Coroutines.launch(this.scope, null, 0, new LogParamsAction(this, eventName, params, null), 3);
    }

    @Override
    public final SdkAnalytics setGeneralParamsProvider(Function0<? extends Map<String, String>> params) {
        Checks.checkNotNullParameter(params, "params");
        this.generalParamsProvider = params;
        return this;
    }

    @Override
    public final void log(Event event) {
        Checks.checkNotNullParameter(event, "event");
        Coroutines.launch(this.scope, null, 0, new LogEventAction(this, event, null), 3);
    }

    @Override
    public final SdkAnalytics addServices(Service... service) {
        Checks.checkNotNullParameter(service, "service");
        try {
            MutableStateFlow2 state = this.servicesState;
            Object value;
            // Reads the current set, builds its union with the given services, and retries if
            // another thread replaced the value in between. Because the result is a set, adding an
            // existing service has no effect.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, SetUtils.plus((Set) value, ArrayUtils.toSet(service))));
        } catch (Throwable th) {
            // Any throwable from the update becomes a failure value instead of propagating, so the
            // call still returns this.
            Coroutines.createFailure(th);
        }
        return this;
    }
}
