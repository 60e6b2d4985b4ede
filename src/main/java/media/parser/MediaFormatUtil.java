/*
 * Static helpers that read optional keys from a MediaFormat and fall back to a fixed default when
 * a key is absent. It also holds thin wrappers that open typed image content from a
 * ContentResolver, build a codec performance point, and set or clear a notification delegate. No
 * state is kept, so calls can happen in any order.
 */
package media.parser;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public abstract class MediaFormatUtil {
    /**
     * When absent, the result is -1, the same "not set" marker used for max input size, PCM
     * encoding and sample rate below.
     */
    public static int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    /**
     * An absent ratio falls back to 1.0, meaning square pixels.
     */
    public static float getPixelWidthHeightRatio(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getMaxInputSize(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    /**
     * Unlike the named getters, this falls back to 0 for any absent key, so callers cannot tell a
     * missing key from a stored zero.
     */
    public static int getIntegerByKey(MediaFormat mediaFormat, String key) {
        return mediaFormat.getInteger(key, 0);
    }

    public static long getSubsampleOffsetUs(MediaFormat format) {
        // Long.MAX_VALUE is returned when absent, so a caller that adds this offset must check for
        // it first to avoid overflow.
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks the provider for the content as any image type; the null cancellation signal means
        // the open cannot be cancelled.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        // The arguments pass straight to the platform constructor, which takes width, height and
        // frame rate in that order.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static void noOp() {
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Lets the package named here post notifications on this app's behalf until the delegate
        // is cleared.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static int getPcmEncoding(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null revokes any delegate set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    public static int getRotationDegrees(MediaFormat format) {
        // Rotation, encoder delay and padding fall back to 0, a neutral value.
        return format.getInteger("rotation-degrees", 0);
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int getEncoderDelay(MediaFormat format) {
        return format.getInteger("encoder-delay", 0);
    }

    public static int getEncoderPadding(MediaFormat format) {
        return format.getInteger("encoder-padding", 0);
    }
}
