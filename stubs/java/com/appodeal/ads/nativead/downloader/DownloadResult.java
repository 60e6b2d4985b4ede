// Stand-in for the Appodeal SDK: the type of a native-ad asset download's result (not the real SDK).
package com.appodeal.ads.nativead.downloader;

/** What a download gave: a bitmap or a file path. */
public interface DownloadResult {
}
