/*
 * Exposes one static value, lazyDefault, built at class initialization by passing
 * SharedDefaultProvider.INSTANCE to i.u.
 */
package com.appodeal.ads.regulator.shared;

import kg.k_2;

import q9.i;

public abstract class SharedDependencies {
    public static final k_2 lazyDefault = i.u(SharedDefaultProvider.INSTANCE);

}
