/*
 * Singleton exposing the same lazily created scope as ActivityProviderHolder, read when INSTANCE
 * is built.
 */
package com.appodeal.ads.context;

public final class ContextProviderHolder {

    public static final ContextProviderHolder INSTANCE = new ContextProviderHolder();

    public final ApplicationScope provider = (ApplicationScope) ApplicationScopeHolder.instance.getValue();
}
