/*
 * Holds an immutable snapshot of player state. Each with or copy method returns a new instance
 * that differs in one group of fields. The four position fields are volatile, so other threads
 * read current values. getEstimatedPositionUs extrapolates from totalBufferedDurationUs and
 * positionUpdateTimeMs, scaled by playback speed, but only while isPlaying holds.
 * withUpdatedPlaybackPosition stores that estimate back with the current time as the new base.
 */
package app.playback;

import android.os.SystemClock;

import app.network.ObjectUtils2;
import collect.FixedList;
import selection.SelectorResult;
import source.MediaPeriodId;
import source.TrackGroupSet;

import java.util.List;

public final class PlaybackInfo {
    /**
     * Built over a new Object that no other code holds. createInitial uses it for both the playing
     * and the loading period.
     */
    public static final MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaPeriodId(new Object());
    public final MediaTimeline timeline;
    public final MediaPeriodId periodId;
    public final long requestedPositionUs;
    public final long requestedContentPositionUs;
    public final int playbackState;
    public final PlayerError playbackError;
    public final boolean isLoading;
    public final TrackGroupSet trackGroups;
    public final SelectorResult trackSelectorResult;
    public final List staticMetadata;
    public final MediaPeriodId loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final PlaybackParameters playbackParameters;
    /**
     * The four volatile position fields are read together in getEstimatedPositionUs. Its retry
     * loop depends on positionUpdateTimeMs changing whenever a new base is recorded.
     */
    public volatile long positionUs;
    public volatile long contentPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUpdateTimeMs;
    public final boolean sleepingForOffload;

    /**
     * Takes every field in declaration order. The copy methods pass all 19 arguments, so adding a
     * field means updating each of them.
     */
    public PlaybackInfo(MediaTimeline timeline, MediaPeriodId periodId, long requestedPositionUs, long requestedContentPositionUs, int playbackState, PlayerError playbackError, boolean isLoading, TrackGroupSet trackGroups, SelectorResult trackSelectorResult, List list, MediaPeriodId loadingMediaPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, PlaybackParameters playbackParameters, long positionUs, long contentPositionUs, long totalBufferedDurationUs, long positionUpdateTimeMs, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = list;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackParameters = playbackParameters;
        this.positionUs = positionUs;
        this.contentPositionUs = contentPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Starts in state 1 with no error, not loading, and an empty timeline, track groups and
     * metadata. play-when-ready is false with reason 0, parameters are DEFAULT, and all positions
     * and the update time are 0.
     */
    public static PlaybackInfo createInitial(SelectorResult selectorResult) {
        MediaPeriodId dummyPeriodId = DUMMY_MEDIA_PERIOD_ID;
        return new PlaybackInfo(MediaTimeline.EMPTY, dummyPeriodId, -9223372036854775807L, 0L, 1, null, false, TrackGroupSet.EMPTY, selectorResult, FixedList.EMPTY, dummyPeriodId, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Replaces totalBufferedDurationUs with the current estimate and stamps elapsedRealtime. A
     * later estimate then extrapolates from this point rather than from the older base.
     */
    public final PlaybackInfo withUpdatedPlaybackPosition() {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, this.contentPositionUs, getEstimatedPositionUs(), android.os.SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    /**
     * Changes only the loading period id. The update time is kept, so estimates are unaffected.
     */
    public final PlaybackInfo withLoadingMediaPeriodId(MediaPeriodId newLoadingPeriodId) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, newLoadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Replaces the period, the requested positions, contentPositionUs, totalBufferedDurationUs,
     * track groups, selector result and metadata, and stamps the update time now. positionUs and
     * the loading period are kept.
     */
    public final PlaybackInfo copyWithNewPosition(MediaPeriodId newPeriodId, long newTotalBufferedDurationUs, long newRequestedPositionUs, long newRequestedContentPositionUs, long newContentPositionUs, TrackGroupSet newTrackGroups, SelectorResult newSelectorResult, List list) {
        return new PlaybackInfo(this.timeline, newPeriodId, newRequestedPositionUs, newRequestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, newTrackGroups, newSelectorResult, list, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, newContentPositionUs, newTotalBufferedDurationUs, android.os.SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    /**
     * The reason comes first. A nonzero reason makes isPlaying false even when play-when-ready is
     * true.
     */
    public final PlaybackInfo copyWithPlayWhenReady(int reason, boolean newPlayWhenReady) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, newPlayWhenReady, reason, this.playbackParameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlaybackInfo copyWithPlaybackError(PlayerError error) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlaybackInfo copyWithPlaybackParameters(PlaybackParameters parameters) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, parameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Changing the state can switch isPlaying on or off, since it needs state 3.
     */
    public final PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, state, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    public final PlaybackInfo copyWithTimeline(MediaTimeline newTimeline) {
        return new PlaybackInfo(newTimeline, this.periodId, this.requestedPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.positionUs, this.contentPositionUs, this.totalBufferedDurationUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * When not playing, returns the stored totalBufferedDurationUs unchanged, without
     * extrapolation.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return this.totalBufferedDurationUs;
        }
        long updateTimeMs;
        long baseUs;
        // re-read until both volatile fields come from the same update
        do {
            updateTimeMs = this.positionUpdateTimeMs;
            baseUs = this.totalBufferedDurationUs;
        } while (updateTimeMs != this.positionUpdateTimeMs);
        // Milliseconds since the base was recorded.
        long jElapsedRealtime = android.os.SystemClock.elapsedRealtime() - updateTimeMs;
        float f = this.playbackParameters.speed;
        // The elapsed time is multiplied by speed and truncated to whole ms before it is added to
        // the base. For example, 2000 ms at speed 1.5 adds 3000 ms, and 333 ms at speed 1.5 adds
        // 499 ms, not 499.5.
        return ObjectUtils2.msToUs(ObjectUtils2.usToMs(baseUs) + ((long) (jElapsedRealtime * f)));
    }

    public final boolean isPlaying() {
        // All three conditions must hold: state 3, play-when-ready true, and change reason 0. For
        // example, state 3 with reason 1 is not playing.
        return this.playbackState == 3 && this.playWhenReady && this.playWhenReadyChangeReason == 0;
    }
}
