/*
 * Lazy value built by ContextLazyFactory.FACTORY on the first getValue; other classes cast it to
 * ScreenReader.
 */
package com.appodeal.ads.context;

import base.LazyValue;

import delegates.Lazies;

public abstract class ContextLazyHolder {

    public static final LazyValue instance = Lazies.lazy(ContextLazyFactory.FACTORY);
}
