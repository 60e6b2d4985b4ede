/*
 * Singleton exposing the lazily created scope; building INSTANCE forces that lazy value to be
 * created.
 */
package com.appodeal.ads.context;

public final class ActivityProviderHolder {

    public static final ActivityProviderHolder INSTANCE = new ActivityProviderHolder();

    public final ApplicationScope provider = (ApplicationScope) ApplicationScopeHolder.instance.getValue();
}
