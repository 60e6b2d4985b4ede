/*
 * Keeps the asset store passed at construction in one public final field.
 */
package app.ads;

import app.assets.AssetStore;

public final class RemoteConfigHolder {
    public final AssetStore subscriptionRepository;

    public RemoteConfigHolder(AssetStore subscriptionRepository) {
        this.subscriptionRepository = subscriptionRepository;
    }
}
