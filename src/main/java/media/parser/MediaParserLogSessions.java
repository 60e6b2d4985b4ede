/*
 * Attaches a player's log session id to a MediaParser, so that platform media metrics link parsing
 * to that session.
 */
package media.parser;

import android.media.MediaParser;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;

public final class MediaParserLogSessions {
    @DoNotInline
    public static void setLogSessionIdOnMediaParser(MediaParser mediaParser, PlayerId playerId) {
        LogSessionId logSessionId = playerId.getLogSessionId();
        // The NONE id means the player has no session, so in that case the parser keeps its
        // default.
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            mediaParser.setLogSessionId(logSessionId);
        }
    }

    private MediaParserLogSessions() {
    }
}
