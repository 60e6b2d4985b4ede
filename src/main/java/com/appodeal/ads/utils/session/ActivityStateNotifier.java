/*
 * Fans one activity state change out to every registered lifecycle callback, as a coroutine body.
 * The callback set comes from a LifecycleCallbacks hub, and the captured state decides which
 * callback method runs. invoke builds a fresh copy through create and runs invokeSuspend on it
 * straight away. Each state is therefore delivered to the set as it stands when the body starts.
 */
package com.appodeal.ads.utils.session;

import android.app.Activity;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityStateNotifier extends qg.h implements Function2 {
    public final LifecycleCallbacks this$0;
    public final ActivityProvider.State $state;

    public ActivityStateNotifier(LifecycleCallbacks lifecycleCallbacks, ActivityProvider.State state, Continuation continuation) {
        super(2, continuation);
        this.this$0 = lifecycleCallbacks;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityStateNotifier(this.this$0, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivityStateNotifier notifier = (ActivityStateNotifier) create((CoroutineScope) obj, (Continuation) obj2);
        notifier.invokeSuspend(kg.x_2.a);
        return kg.x_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        // The set is read once, so a callback registered after this point does not hear about this
        // state. An empty set makes the run do nothing.
        Iterable iterable = (Set) this.this$0.lifecycleCallbacks.getValue();
        ActivityProvider.State state = this.$state;
        // The four branches are exclusive, and a state of any other type reaches no callback.
        // Destroyed, Paused and Resumed call get() on the state's activity holder again for every
        // callback. ConfigurationChanged passes getNewConfig() instead of an activity.
        if (state instanceof ActivityProvider.State.Destroyed) {
            ActivityProvider.State.Destroyed destroyed = (ActivityProvider.State.Destroyed) state;
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ((ActivityProvider.LifecycleCallback) it.next()).onActivityDestroyed((Activity) destroyed.getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.Paused) {
            ActivityProvider.State.Paused paused = (ActivityProvider.State.Paused) state;
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                ((ActivityProvider.LifecycleCallback) it2.next()).onActivityPaused((Activity) paused.getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.Resumed) {
            ActivityProvider.State.Resumed resumed = (ActivityProvider.State.Resumed) state;
            Iterator it3 = iterable.iterator();
            while (it3.hasNext()) {
                ((ActivityProvider.LifecycleCallback) it3.next()).onActivityResumed((Activity) resumed.getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.ConfigurationChanged) {
            ActivityProvider.State.ConfigurationChanged configurationChanged = (ActivityProvider.State.ConfigurationChanged) state;
            Iterator it4 = iterable.iterator();
            while (it4.hasNext()) {
                ((ActivityProvider.LifecycleCallback) it4.next()).onAppConfigurationChanged(configurationChanged.getNewConfig());
            }
        }
        return kg.x_2.a;
    }
}
