/*
 * Lazy value built by ApplicationScopeFactory.FACTORY on the first getValue, then reused.
 */
package com.appodeal.ads.context;

import base.LazyValue;

import delegates.Lazies;

public abstract class ApplicationScopeHolder {

    public static final LazyValue instance = Lazies.lazy(ApplicationScopeFactory.FACTORY);
}
