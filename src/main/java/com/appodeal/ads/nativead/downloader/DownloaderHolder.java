/*
 * Lazy value built by DownloaderFactory.FACTORY on the first getValue, then reused.
 */
package com.appodeal.ads.nativead.downloader;

import base.LazyValue;

import delegates.Lazies;

public abstract class DownloaderHolder {

    public static final LazyValue instance = Lazies.lazy(DownloaderFactory.FACTORY);
}
