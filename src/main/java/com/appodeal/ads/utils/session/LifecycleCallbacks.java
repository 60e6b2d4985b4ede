/*
 * Holds the registered lifecycle callbacks as a state flow of sets, starting empty.
 * SessionManagerImpl adds to it and ActivityStateNotifier reads it.
 */
package com.appodeal.ads.utils.session;

import kotlin.collections.SetsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LifecycleCallbacks {
    public final MutableStateFlow lifecycleCallbacks = StateFlowKt.MutableStateFlow(SetsKt.emptySet());

    public LifecycleCallbacks() {
    }
}
