/*
 * Immutable record of app-wide timing counters: the session count, two accumulated uptimes (one
 * wall-clock, one monotonic) and the first launch time. SessionInfo divides the uptimes by
 * sessionsAmount to get per-session averages. equals, hashCode and toString all cover the same
 * four fields.
 */
package com.appodeal.ads.utils.session;

public final class AppTimes {
    /**
     * Divisor for SessionInfo's averages; a value of 0 makes both averages return 0 instead of
     * dividing.
     */
    public final int sessionsAmount;

    /**
     * SessionInfo adds System.currentTimeMillis deltas to this value, while appUptimeMonoMs gets
     * SystemClock.elapsedRealtime deltas instead.
     */
    public final long appUptimeMs;

    public final long appUptimeMonoMs;

    public final long firstLaunchTime;

    public AppTimes(int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, long firstLaunchTime) {
        this.sessionsAmount = sessionsAmount;
        this.appUptimeMs = appUptimeMs;
        this.appUptimeMonoMs = appUptimeMonoMs;
        this.firstLaunchTime = firstLaunchTime;
    }

    // Bits 1, 2 and 4 of the mask keep the current values; bit 8 keeps firstLaunchTime, otherwise it becomes 0.
    public static AppTimes copy$default(AppTimes appTimes, int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, int mask) {
        // Example: copy$default(t, 5, 0, 0, 14) sets bits 2, 4 and 8. The result has
        // sessionsAmount 5 and t's other three values, and both 0 arguments are ignored.
        if ((mask & 1) != 0) {
            sessionsAmount = appTimes.sessionsAmount;
        }
        int newSessionsAmount = sessionsAmount;
        if ((mask & 2) != 0) {
            appUptimeMs = appTimes.appUptimeMs;
        }
        long newAppUptimeMs = appUptimeMs;
        if ((mask & 4) != 0) {
            appUptimeMonoMs = appTimes.appUptimeMonoMs;
        }
        long newAppUptimeMonoMs = appUptimeMonoMs;
        long newFirstLaunchTime = (mask & 8) != 0 ? appTimes.firstLaunchTime : 0L;
        return new AppTimes(newSessionsAmount, newAppUptimeMs, newAppUptimeMonoMs, newFirstLaunchTime);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppTimes)) {
            return false;
        }
        AppTimes appTimes = (AppTimes) obj;
        if (this.sessionsAmount != appTimes.sessionsAmount) {
            return false;
        }
        if (this.appUptimeMs != appTimes.appUptimeMs) {
            return false;
        }
        if (this.appUptimeMonoMs != appTimes.appUptimeMonoMs) {
            return false;
        }
        return this.firstLaunchTime == appTimes.firstLaunchTime;
    }

    public final int hashCode() {
        int hash = Integer.hashCode(this.sessionsAmount) * 31;
        long appUptime = this.appUptimeMs;
        int combined = (hash + Long.hashCode(appUptime)) * 31;
        // Folds the same four fields that equals compares, multiplying by 31 at each step, so
        // equal records hash equally.
        return Long.hashCode(this.firstLaunchTime) + (combined + Long.hashCode(this.appUptimeMonoMs)) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AppTimes(sessionsAmount=");
        builder.append(this.sessionsAmount);
        builder.append(", appUptimeMs=");
        builder.append(this.appUptimeMs);
        builder.append(", appUptimeMonoMs=");
        builder.append(this.appUptimeMonoMs);
        builder.append(", firstLaunchTime=");
        builder.append(this.firstLaunchTime);
        builder.append(')');
        return builder.toString();
    }
}
