/*
 * Bundles a context with two lazily created helpers: bitmapDownloader, used by ImageDownloadTask,
 * and downloadStorage, used by VideoDownloadTask.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;

import base.LazyValue;

import delegates.Lazies;

public final class DownloadComponents {

    public final Context context;

    public final LazyValue bitmapDownloader;

    public final LazyValue downloadStorage;

    public DownloadComponents(Context context) {
        this.context = context;
        // Neither helper is built until its getValue is first called.
        this.bitmapDownloader = Lazies.lazy(new LazyInitializer(this, 0));
        this.downloadStorage = Lazies.lazy(new LazyInitializer(this, 1));
    }
}
