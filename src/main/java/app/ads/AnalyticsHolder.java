package app.ads;

import app.settings.RemoteSettings;

/**
 * Wraps one RemoteSettings instance in a final field set once.
 */
public final class AnalyticsHolder {
    public final RemoteSettings analytics;

    public AnalyticsHolder(RemoteSettings analytics) {
        this.analytics = analytics;
    }
}
