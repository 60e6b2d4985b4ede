/*
 * Keeps the remote settings object passed at construction in one public final field.
 */
package app.ads;

import app.settings.RemoteSettings;

public final class AnalyticsHolder {
    public final RemoteSettings remoteConfig;

    public AnalyticsHolder(RemoteSettings remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
