/*
 * Holds the context that VideoDownloadTask uses to find its cache directory; a null context is
 * rejected.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStorage {

    public final Context context;

    public DownloadStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
