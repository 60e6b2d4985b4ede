package com.appodeal.ads.adapters.applovin_max.mediation

import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonInterstitialBidHolder
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonRewardedBidHolder
import com.appodeal.ads.ext.logInternal
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Lazy initialization of Amazon SDK availability check.
 * Ensures the Amazon SDK is only probed when actually needed.
 */
private val amazonAvailable by lazy(AmazonSdkCheck)

/**
 * Applies Amazon bids to a MaxAdView instance.
 *
 * @param adView The MaxAdView to apply bids to
 * @param amazonSlots List of available Amazon slots
 * @param format The ad format (BANNER, LEADER, MREC, etc.)
 */
suspend fun applyBidsToAdView(adView: MaxAdView, amazonSlots: ArrayList<AmazonSlot>, format: MaxAdFormat) {
    // All bids are fetched before any parameter is set. An empty result leaves the view untouched.
    fetchAmazonBids(amazonSlots, format).forEach {
        adView.setLocalExtraParameter(it.first, it.second)
    }
}

/**
 * Applies Amazon bids to a MaxInterstitialAd instance.
 *
 * @param interstitialAd The MaxInterstitialAd to apply bids to
 * @param amazonSlots List of available interstitial slots
 */
suspend fun applyBidsToInterstitial(interstitialAd: MaxInterstitialAd, amazonSlots: ArrayList<AmazonSlot>) {
    fetchAmazonBids(amazonSlots, MaxAdFormat.INTERSTITIAL).forEach {
        interstitialAd.setLocalExtraParameter(it.first, it.second)
    }
}

/**
 * Applies Amazon bids to a MaxRewardedAd instance.
 *
 * @param rewardedAd The MaxRewardedAd to apply bids to
 * @param amazonSlots List of available rewarded slots
 */
suspend fun applyBidsToRewarded(rewardedAd: MaxRewardedAd, amazonSlots: ArrayList<AmazonSlot>) {
    fetchAmazonBids(amazonSlots, MaxAdFormat.REWARDED).forEach {
        rewardedAd.setLocalExtraParameter(it.first, it.second)
    }
}

/**
 * Fetches Amazon bids for the provided slots based on their format.
 *
 * @param amazonSlots List of AmazonSlot objects containing slot configurations
 * @param type The AppLovin Max ad format type (BANNER, LEADER, MREC, INTERSTITIAL, REWARDED)
 * @return List of pairs where first is the Amazon bid key and second is the bid value; slots without a bid are skipped
 */
suspend fun fetchAmazonBids(amazonSlots: ArrayList<AmazonSlot>, type: MaxAdFormat): List<Pair<String, Any?>> =
    amazonSlots.mapNotNull { slot ->
        when {
            // The probe runs once, on first use, and is cached. If the SDK is missing, every slot
            // maps to null, so the result is empty and the message is logged once per slot.
            !amazonAvailable -> {
                logInternal("AmazonAdLoader", "Amazon SDK is not available")
                null
            }

            else -> {
                val slotUuid = slot.slotUuid
                val isInterstitial = type == MaxAdFormat.INTERSTITIAL
                val timeout = slot.timeoutMs

                if (isInterstitial) {
                    // A null or unrecognised interstitialType falls back to the static
                    // interstitial size, the same as "static".
                    val dtbAdSize = when (slot.interstitialType) {
                        "static" -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                        "video" -> DTBAdSize.DTBVideo(320, 480, slotUuid)
                        else -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                    }
                    // Interstitial and rewarded requests pass the timeout to the shared holder
                    // loader instead of enforcing it here.
                    AmazonInterstitialBidHolder.instance.bidLoader.loadBid(dtbAdSize, timeout)
                } else if (type == MaxAdFormat.REWARDED) {
                    val adSize = DTBAdSize.DTBVideo(320, 480, slotUuid)
                    AmazonRewardedBidHolder.instance.bidLoader.loadBid(adSize, timeout)
                } else if (type == MaxAdFormat.BANNER) {
                    // withTimeoutOrNull treats timeoutMs as milliseconds. A slot that runs past it
                    // becomes null and is dropped by mapNotNull without cancelling the other
                    // slots.
                    withTimeoutOrNull(timeout) {
                        amazonBid(DTBAdSize(320, 50, slotUuid))
                    }
                } else if (type == MaxAdFormat.LEADER) {
                    withTimeoutOrNull(timeout) {
                        amazonBid(DTBAdSize(728, 90, slotUuid))
                    }
                } else if (type == MaxAdFormat.MREC) {
                    withTimeoutOrNull(timeout) {
                        amazonBid(DTBAdSize(300, 250, slotUuid))
                    }
                } else {
                    // Formats other than the five handled produce no bid, so the slot is skipped.
                    null
                }
            }
        }
    }
