package com.appodeal.ads.utils.session;

import lg.a0_2;

import oj.m1_2;
import oj.y1_2;

public final class LifecycleCallbacks {
    /**
     * The registered callback set. addLifecycleCallback replaces it as a whole with a
     * compare-and-retry loop.
     */
    public final y1_2 lifecycleCallbacks = m1_2.k(a0_2.c);

    public LifecycleCallbacks() {
    }
}
