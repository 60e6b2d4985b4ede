/*
 * Exposes one static value, lazyDefault, built at class initialization by passing
 * ServiceDefaultProvider.INSTANCE to i.u.
 */
package com.appodeal.ads.services;

import kg.k_2;

import q9.i;

public abstract class ServiceDependencies {
    public static final k_2 lazyDefault = i.u(ServiceDefaultProvider.INSTANCE);

}
