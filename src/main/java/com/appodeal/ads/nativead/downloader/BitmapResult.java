/*
 * Download outcome that carries a decoded bitmap, which ImageDownloadTask wraps in a drawable.
 */
package com.appodeal.ads.nativead.downloader;

import android.graphics.Bitmap;

public final class BitmapResult implements DownloadResult {

    public final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
