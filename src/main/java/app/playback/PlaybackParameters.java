/*
 * Holds an immutable speed and pitch pair. Both must be strictly positive, and the speed is also
 * kept in thousandths, rounded. DEFAULT is normal speed and pitch. Equality and hashing use speed
 * and pitch only.
 */
package app.playback;

import app.network.ObjectUtils2;
import checks.Coroutines;

import java.util.Locale;

public final class PlaybackParameters implements Bundleable {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public static final String FIELD_SPEED;
    public static final String FIELD_PITCH;

    public final float speed;
    public final float pitch;
    public final int speedMilli;

    static {
        int sdkVersion = ObjectUtils2.SDK_VERSION;
        FIELD_SPEED = Integer.toString(0, 36);
        FIELD_PITCH = Integer.toString(1, 36);
    }

    public PlaybackParameters(float speed, float pitch) {
        // Zero, negative and NaN values all fail the check, because NaN > 0 is false.
        Coroutines.checkArgument(speed > 0.0f);
        Coroutines.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Math.round gives 1250 for 1.25, and 0 for a speed of 0.0004 even though that speed
        // passed the check.
        this.speedMilli = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        // Compares the floats exactly. speedMilli is left out, since it is derived from speed.
        return this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch;
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 times 31 (527), then folds in the raw bits of speed and then pitch. This
        // matches the two fields equals compares.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        Object[] args = {this.speed, this.pitch};
        int sdkVersion = ObjectUtils2.SDK_VERSION;
        // Locale.US keeps a dot as the decimal separator under any default locale. %.2f prints
        // speed 1.5 as "1.50".
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
    }
}
