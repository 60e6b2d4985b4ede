/*
 * Session API built on SessionLimitConfig, adding snapshot access and registration of activity
 * lifecycle callbacks.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

public interface SessionManager extends SessionLimitConfig {
    SessionInfo getSessionInfo();

    void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback);
}
