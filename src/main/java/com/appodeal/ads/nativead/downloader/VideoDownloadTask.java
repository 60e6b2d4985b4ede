/*
 * Coroutine that turns VideoData into a local video. A remote URL maps to a file in the cache
 * directory named from the URL. That file is downloaded only when it is missing or empty, and the
 * result is a LocalUri pointing at it. Other non-null input passes through as a success and null
 * yields null. Any throwable on the remote path becomes a failure inside the returned ResultBox.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.net.Uri;

import com.appodeal.ads.VideoData;
import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.ads.utils.Log;

import java.io.File;
import java.io.FileOutputStream;

import base.ResultBox;
import base.ResultFailure;
import base.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import platform.FileUtils;

import support.Coroutines;

import runtime.Checks;
import runtime.SuspendLambdaBase;

public final class VideoDownloadTask extends SuspendLambdaBase implements Function2 {

    public final DownloadComponents dependencies;

    public final VideoData videoData;

    public VideoDownloadTask(VideoData videoData, DownloadComponents dependencies, Continuation continuation) {
        super(2, continuation);
        this.videoData = videoData;
        this.dependencies = dependencies;
    }

    /**
     * Ignores the value argument; the copy keeps the same video and helpers under the new
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoDownloadTask(this.videoData, this.dependencies, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoDownloadTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File file;
        Object outcome;
        Coroutines.throwOnFailure(result);
        VideoData videoData = this.videoData;
        if (videoData instanceof VideoData.Remote) {
            // Created by DownloadComponents on first use.
            DownloadStorage downloadStorage = (DownloadStorage) this.dependencies.downloadStorage.getValue();
            String remoteUrl = ((VideoData.Remote) videoData).getRemoteUrl();
            Checks.checkNotNullParameter(remoteUrl, "url");
            try {
                Context context = downloadStorage.context;
                Checks.checkNotNullParameter(context, "context");
                try {
                    // If the path cannot be built, the error is logged and file becomes null,
                    // which the check below turns into an exception.
                    file = new File(FileUtils.cacheDir(context), FileUtils.fileName(remoteUrl));
                } catch (Exception e) {
                    Log.log(e);
                    file = null;
                }
                if (file == null) {
                    // Thrown inside the try, so it ends up as a failure result rather than
                    // escaping.
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                // An existing non-empty file is reused as it is; an empty one is downloaded again.
                if (!file.exists() || file.length() == 0L) {
                    // FileOutputStream opens the file for writing from the start, so an empty
                    // leftover is replaced.
                    FileUtils.download(new FileOutputStream(file), remoteUrl);
                    ThumbnailUtils.createVideoThumbnail(file.getPath(), 1);
                }
                // Reached both after a download and when the cached file is reused.
                outcome = Uri.fromFile(file);
            } catch (Throwable th) {
                outcome = Coroutines.createFailure(th);
            }
            if (!(outcome instanceof ResultFailure)) {
                outcome = new VideoData.LocalUri((Uri) outcome);
            }
        } else {
            if (videoData == null) {
                return null;
            }
            outcome = ResultExtKt.asSuccess(videoData);
        }
        // Wraps either the LocalUri or the failure from createFailure.
        return new ResultBox(outcome);
    }
}
