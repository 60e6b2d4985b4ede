/*
 * Keeps the state of AmazonBidLoader.applyBidsToAdView across suspension: the banner view, the
 * last result and the step label.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxAdView;

import kotlin.coroutines.Continuation;

public final class BannerLoadContinuation extends qg.c_2
{
   public MaxAdView adView;
   public Object result;
   public int label;

   public BannerLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the suspended call as being resumed
      this.label |= Integer.MIN_VALUE;
      // Passing this object back lets the method go on from label instead of starting over.
      return AmazonBidLoader.applyBidsToAdView(null, null, null, this);
   }
}
