/*
 * A suspend block that takes a coroutine scope: it passes the interstitial ad and the manager's e
 * field to g.b, then calls loadAd on the ad. Unlike the banner block, it passes no ad format.
 */
package com.appodeal.ads.adapters.applovin_max.interstitial

import com.applovin.mediation.ads.MaxInterstitialAd
import com.appodeal.ads.adapters.applovin_max.mediation.g
import kotlinx.coroutines.CoroutineScope

class a_2(
    val interstitialAd: MaxInterstitialAd,
    val adManager: com.appodeal.ads.adapters.applovin_max.a_2,
) : suspend (CoroutineScope) -> Unit {
    // Runs the mediation setup for the ad, then starts loading.
    override suspend fun invoke(scope: CoroutineScope) {
        g.b(interstitialAd, adManager.e)
        interstitialAd.loadAd()
    }
}
