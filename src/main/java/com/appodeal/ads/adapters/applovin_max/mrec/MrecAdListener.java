/*
 * Turns AppLovin MAX load events for an MREC view into calls on a unified MREC callback, passing
 * the view along with impression data derived from the ad unit id and the loaded MAX ad.
 */
package com.appodeal.ads.adapters.applovin_max.mrec;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.ads.MaxAdView;
import com.appodeal.ads.adapters.applovin_max.ApplovinAdListener;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.unified.UnifiedMrecCallback;

import app.storage.DebugFlags;

public final class MrecAdListener extends ApplovinAdListener {
   public final MaxAdView adView;
   public final UnifiedMrecCallback callback;
   public final String adUnitId;

   public MrecAdListener(MaxAdView adView, UnifiedMrecCallback callback, String adUnitId) {
      super(callback, adUnitId);
      this.adView = adView;
      this.callback = callback;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onAdLoaded(MaxAd maxAd) {
      qg.e_2.v(maxAd, "maxAd");
      // The same data object is used for both the revenue report and the load report.
      ImpressionLevelData data = DebugFlags.buildImpressionData(this.adUnitId, maxAd);
      MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
      qg.e_2.u(waterfall, "maxAd.waterfall");
      String waterfallInfo = DebugFlags.describeWaterfall(waterfall);
      // Waterfall text and revenue are sent before onAdLoaded, so the callback already has both
      // when the view arrives.
      this.callback.onAdditionalInfoLoaded(waterfallInfo);
      this.callback.onAdRevenueReceived(data);
      this.callback.onAdLoaded(this.adView, data);
   }
}
