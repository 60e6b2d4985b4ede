/*
 * A suspend block that takes a coroutine scope: it passes the ad view, the manager's e field and
 * the ad format to g.a, then calls loadAd on the view, without switching dispatcher.
 */
package com.appodeal.ads.adapters.applovin_max.banner

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.adapters.applovin_max.a_2
import com.appodeal.ads.adapters.applovin_max.mediation.g
import kotlinx.coroutines.CoroutineScope

class c_2(
    val adView: MaxAdView,
    val adManager: a_2,
    val adFormat: MaxAdFormat
) : suspend (CoroutineScope) -> Unit {
    // Runs the mediation setup for the view, then starts loading.
    override suspend fun invoke(scope: CoroutineScope) {
        g.a(adView, adManager.e, adFormat)
        adView.loadAd()
    }
}
