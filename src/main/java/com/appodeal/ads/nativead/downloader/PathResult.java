/*
 * Download outcome that carries a file path, which ImageDownloadTask parses into a LocalUri. Two
 * instances are equal when their paths are equal, and toString prints Path(imagePath=...).
 */
package com.appodeal.ads.nativead.downloader;

import kotlin.jvm.internal.Intrinsics;

public final class PathResult implements DownloadResult {

    public final String imagePath;

    public PathResult(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathResult)) {
            return false;
        }
        // areEqual accepts a null path on either side.
        return Intrinsics.areEqual(this.imagePath, ((PathResult) other).imagePath);
    }

    @Override
    public int hashCode() {
        return this.imagePath.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Path(imagePath=").append(this.imagePath).append(')').toString();
    }
}
