/*
 * Wraps a platform MediaParser seek map in the player's SeekMap interface. It translates the
 * unknown-duration value and converts each platform seek point into a player seek point. It keeps
 * no state apart from the wrapped map.
 */
package media.parser;

import android.media.MediaParser;
import android.util.Pair;

import io.bidmachine.media3.extractor.SeekMap;
import io.bidmachine.media3.extractor.SeekPoint;

public final class MediaParserSeekMap implements SeekMap {
    private final MediaParser.SeekMap adaptedSeekMap;

    public MediaParserSeekMap(MediaParser.SeekMap seekMap) {
        this.adaptedSeekMap = seekMap;
    }

    private static SeekPoint asExoPlayerSeekPoint(MediaParser.SeekPoint seekPoint) {
        // Copies the time in microseconds and the byte position unchanged.
        return new SeekPoint(seekPoint.timeMicros, seekPoint.position);
    }

    @Override // io.bidmachine.media3.extractor.SeekMap
    public long getDurationUs() {
        long durationMicros = this.adaptedSeekMap.getDurationMicros();
        // The platform reports unknown duration as Integer.MIN_VALUE, even though the method
        // returns a long.
        if (durationMicros == Integer.MIN_VALUE) {
            // unknown duration maps to the "time unset" marker
            return -9223372036854775807L;
        }
        // Known durations, including 0, pass through unchanged in microseconds.
        return durationMicros;
    }

    @Override // io.bidmachine.media3.extractor.SeekMap
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> seekPoints = this.adaptedSeekMap.getSeekPoints(timeUs);
        MediaParser.SeekPoint first = seekPoints.first;
        // This is a reference comparison. When the platform returns the same point object twice,
        // the result holds a single point; equal but distinct objects still give a two-point
        // result.
        if (first == seekPoints.second) {
            return new SeekMap.SeekPoints(asExoPlayerSeekPoint(first));
        }
        return new SeekMap.SeekPoints(asExoPlayerSeekPoint(first), asExoPlayerSeekPoint(seekPoints.second));
    }

    @Override // io.bidmachine.media3.extractor.SeekMap
    public boolean isSeekable() {
        return this.adaptedSeekMap.isSeekable();
    }
}
