package app.ads;

import app.assets.AssetStore;

/**
 * Wraps one AssetStore instance in a final field set once.
 */
public final class RemoteConfigHolder {
    public final AssetStore remoteConfig;

    public RemoteConfigHolder(AssetStore remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
