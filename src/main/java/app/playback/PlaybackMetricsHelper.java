/*
 * Creates a metrics session id for a player. It looks up the media metrics service, opens a
 * playback session wrapped in a PlaybackSessionListener, optionally adds that listener to the
 * player's analytics dispatcher, and returns the session's id. When the service is absent it logs
 * a warning and returns the none id.
 */
package app.playback;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import androidx.annotation.DoNotInline;

import analytics.AnalyticsDispatcher;
import analytics.MetricsSessionId;
import analytics.PlaybackSessionListener;
import app.network.LogUtil;

public abstract class PlaybackMetricsHelper {

    @DoNotInline
    public static MetricsSessionId createMetricsSessionId(Context context, PlayerCore player, boolean registerListener) {
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
        PlaybackSessionListener metricsSession;
        // A null service means no session can be opened on this device.
        if (mediaMetricsManager == null) {
            metricsSession = null;
        } else {
            metricsSession = new PlaybackSessionListener(context, mediaMetricsManager.createPlaybackSession());
        }
        if (metricsSession == null) {
            LogUtil.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new MetricsSessionId(LogSessionId.LOG_SESSION_ID_NONE);
        }
        // With registerListener false, the id is still returned, but the session is not added to
        // the dispatcher's listeners and so receives no player events.
        if (registerListener) {
            // These getClass calls throw NullPointerException when the player or its analytics
            // dispatcher is null.
            player.getClass();
            AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) player.analytics;
            dispatcher.getClass();
            dispatcher.listeners.add(metricsSession);
        }
        return new MetricsSessionId(metricsSession.playbackSession.getSessionId());
    }
}
