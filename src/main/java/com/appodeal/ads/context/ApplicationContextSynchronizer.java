/*
 * Singleton that forwards the application context to the ScreenReader held in ContextLazyHolder.
 * The lazy value is read in a field initializer, so the reader exists as soon as INSTANCE does,
 * before any call to setApplicationContext.
 */
package com.appodeal.ads.context;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;

import runtime.Checks;

public final class ApplicationContextSynchronizer implements ContextProvider.Synchronizer {

    public static final ApplicationContextSynchronizer INSTANCE = new ApplicationContextSynchronizer();

    public final ScreenReader contextProvider = (ScreenReader) ContextLazyHolder.instance.getValue();

    @Override
    public final void setApplicationContext(Context applicationContext) {
        Checks.checkNotNullParameter(applicationContext, "applicationContext");
        contextProvider.setApplicationContext(applicationContext);
    }
}
