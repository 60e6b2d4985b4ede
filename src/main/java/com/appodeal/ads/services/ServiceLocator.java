/*
 * Holds three static values built at class initialization by passing ReaderRepository,
 * SecondServiceFactory and ThirdServiceFactory instances to i.u. get returns the value held by
 * firstService.
 */
package com.appodeal.ads.services;

import kg.k_2;

import q9.i;

public abstract class ServiceLocator {
    public static final k_2 firstService = i.u(ReaderRepository.INSTANCE);

    public static final k_2 secondService = i.u(SecondServiceFactory.INSTANCE);

    public static final k_2 thirdService = i.u(ThirdServiceFactory.INSTANCE);

    public static final ServiceManager get() {
        // The value is cast to ServiceManager, so any other type throws ClassCastException here.
        return (ServiceManager) firstService.getValue();
    }

}
