/*
 * Immutable snapshot of session state: the app-wide AppTimes, the active Session and a list of
 * previous sessions. Coroutine bodies such as RemovePreviousSession and ResetSessionInfo derive
 * new snapshots with copy$default. The two average getters combine stored uptimes with the active
 * session's elapsed time on the matching clock.
 */
package com.appodeal.ads.utils.session;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SessionInfo {
    public final AppTimes appTimes;
    public final Session activeSession;
    public final List previousSessions;

    /**
     * Bits 1, 2 and 4 keep appTimes, activeSession and previousSessions from the source. Mask 3
     * keeps the first two and takes the new list. The null checks run after masking, so passing
     * null for a field whose bit is unset fails.
     */
    public static SessionInfo copy$default(SessionInfo sessionInfo, AppTimes appTimes, Session activeSession, List previousSessions, int mask) {
        if ((mask & 1) != 0) {
            appTimes = sessionInfo.appTimes;
        }
        if ((mask & 2) != 0) {
            activeSession = sessionInfo.activeSession;
        }
        if ((mask & 4) != 0) {
            previousSessions = sessionInfo.previousSessions;
        }
        sessionInfo.getClass();
        Intrinsics.checkNotNullParameter(appTimes, "appTimes");
        Intrinsics.checkNotNullParameter(activeSession, "activeSession");
        Intrinsics.checkNotNullParameter(previousSessions, "previousSessions");
        return new SessionInfo(appTimes, activeSession, previousSessions);
    }

    // Monotonic uptime per session, including the running time of the active session; 0 before any session.
    public final long getAverageSessionUptimeMonoMs() {
        // Example: 4 sessions, appUptimeMonoMs 10000 and a session resumed 2000 ms ago give (2000
        // + 10000) / 4 = 3000. A resume time of 0 adds nothing, and the long division drops any
        // remainder.
        long none = 0L;
        Long fallback = 0L;
        fallback.longValue();
        AppTimes appTimes = this.appTimes;
        if (appTimes.sessionsAmount != 0) {
            fallback = null;
        }
        long result;
        if (fallback != null) {
            result = fallback;
        } else {
            Session session = this.activeSession;
            result = ((session.getResumeTimeMonoMs() != 0L ? SystemClock.elapsedRealtime() - session.getResumeTimeMonoMs() : none) + appTimes.appUptimeMonoMs) / appTimes.sessionsAmount;
        }
        return result;
    }

    // Wall-clock uptime per session, including the running time of the active session; 0 before any session.
    public final long getAverageSessionUptimeMs() {
        // Works like the monotonic variant but uses System.currentTimeMillis, so a wall-clock
        // change while a session is active shifts the result.
        long none = 0L;
        Long fallback = 0L;
        fallback.longValue();
        AppTimes appTimes = this.appTimes;
        if (appTimes.sessionsAmount != 0) {
            fallback = null;
        }
        long result;
        if (fallback != null) {
            result = fallback;
        } else {
            Session session = this.activeSession;
            result = ((session.getResumeTimeMs() != 0L ? System.currentTimeMillis() - session.getResumeTimeMs() : none) + appTimes.appUptimeMs) / appTimes.sessionsAmount;
        }
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SessionInfo(appTimes=").append(appTimes).append(", activeSession=").append(activeSession)
                .append(", previousSessions=").append(previousSessions).append(')').toString();
    }

    public SessionInfo(AppTimes appTimes, Session activeSession, List previousSessions) {
        this.appTimes = appTimes;
        this.activeSession = activeSession;
        this.previousSessions = previousSessions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) other;
        if (!Intrinsics.areEqual(appTimes, sessionInfo.appTimes)) {
            return false;
        }
        if (!Intrinsics.areEqual(activeSession, sessionInfo.activeSession)) {
            return false;
        }
        if (!Intrinsics.areEqual(previousSessions, sessionInfo.previousSessions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All three fields are dereferenced, so none may be null. Equal snapshots hash equally
        // because equals compares the same fields.
        int hash = appTimes.hashCode() * 31;
        int hash2 = (activeSession.hashCode() + hash) * 31;
        return previousSessions.hashCode() + hash2;
    }
}
