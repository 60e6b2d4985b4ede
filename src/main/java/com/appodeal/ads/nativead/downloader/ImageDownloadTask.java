/*
 * Coroutine that turns ImageData into locally displayable ImageData. A remote image is bounded to
 * the screen and looked up in the cache directory under a file name derived from its URL. It is
 * downloaded only when decodeCached returns null. A bitmap becomes a LocalDrawable and a file path
 * becomes a LocalUri. Other non-null input passes through as a success and null input yields null.
 * Throwables on the remote download path become a failure inside the returned ResultBox.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Display;

import com.appodeal.ads.DisplayUtils;
import com.appodeal.ads.ImageData;
import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.ads.utils.Log;

import java.io.File;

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

import v2.ExhaustiveException;

public final class ImageDownloadTask extends SuspendLambdaBase implements Function2 {

    public final DownloadComponents dependencies;

    public final ImageData imageData;
    /**
     * A small image gets a height bound of the width divided by 1.5, and the flag is passed on to
     * both helpers.
     */
    public final boolean small;

    public ImageDownloadTask(ImageData imageData, DownloadComponents dependencies, boolean small, Continuation continuation) {
        super(2, continuation);
        this.imageData = imageData;
        this.dependencies = dependencies;
        this.small = small;
    }

    /**
     * Ignores the value argument; the copy keeps the same image, helpers and size flag under the
     * new continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DownloadComponents downloadComponents = this.dependencies;
        boolean isSmall = this.small;
        return new ImageDownloadTask(this.imageData, downloadComponents, isSmall, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageDownloadTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object boxError;
        Coroutines.throwOnFailure(result);
        ImageData imageData = this.imageData;
        if (imageData instanceof ImageData.Remote) {
            BitmapDownloader downloader = (BitmapDownloader) this.dependencies.bitmapDownloader.getValue();
            String remoteUrl = ((ImageData.Remote) imageData).getRemoteUrl();
            Context context = downloader.context;
            Checks.checkNotNullParameter(remoteUrl, "url");
            Object download;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Display defaultDisplay = DisplayUtils.getWindowManager(context).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                // The width bound is the shorter screen side, capped at 1200. On a 1080x2340
                // screen it is 1080. A small image then gets 1080/1.5 = 720 as its height bound,
                // which the cap below lowers to 700.
                int maxWidth = Math.min(1200, Math.min(point.x, point.y));
                boolean isSmall = this.small;
                int maxHeight;
                if (isSmall) {
                    maxHeight = (int) (maxWidth / 1.5F);
                } else {
                    maxHeight = maxWidth;
                }
                if (maxHeight > 700) {
                    maxHeight = 700;
                }
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // Double the sample size until the image fits the target bounds
                int sampleSize;
                // Uses integer division. For an outWidth of 2400 against a bound of 1080, sizes 1,
                // 2 and 4 give 2400, 1200 and 600, so the loop stops at 4.
                for (sampleSize = 1; outWidth / sampleSize > maxWidth || outHeight / sampleSize > maxHeight; sampleSize *= 2) {
                }
                Checks.checkNotNullParameter(context, "context");
                File file = null;
                try {
                    // If the cache path cannot be built, the error is logged and file stays null,
                    // which is still passed to both helpers below.
                    file = new File(FileUtils.cacheDir(context), FileUtils.fileName(remoteUrl));
                } catch (Exception e) {
                    Log.log(e);
                }
                download = BitmapDownloader.decodeCached(file, isSmall, options);
                if (download == null) {
                    // The sample size is used only when there is no cached result.
                    download = BitmapDownloader.downloadAndDecode(remoteUrl, file, isSmall, options, sampleSize);
                }
            } catch (Throwable th) {
                // Catches errors from the display lookup, the cache read and the download alike.
                download = Coroutines.createFailure(th);
            }
            boxError = download;
            if (!(download instanceof ResultFailure)) {
                DownloadResult downloadResult = (DownloadResult) download;
                if (downloadResult instanceof BitmapResult) {
                    Resources resources = this.dependencies.context.getResources();
                    // Uses Resources from the components' own context.
                    boxError = new ImageData.LocalDrawable(new BitmapDrawable(resources, ((BitmapResult) downloadResult).bitmap));
                } else {
                    // Any other DownloadResult throws here, outside the try above, so it is not
                    // turned into a failure.
                    if (!(downloadResult instanceof PathResult)) {
                        throw new ExhaustiveException(8);
                    }
                    Uri parse = Uri.parse(((PathResult) downloadResult).imagePath);
                    Checks.checkNotNullExpressionValue(parse, "parse(result.imagePath)");
                    boxError = new ImageData.LocalUri(parse);
                }
            }
        } else {
            if (imageData == null) {
                // Null input returns null rather than a ResultBox.
                return null;
            }
            boxError = ResultExtKt.asSuccess(imageData);
        }
        // Wraps either the converted image or the failure from createFailure.
        return new ResultBox(boxError);
    }
}
