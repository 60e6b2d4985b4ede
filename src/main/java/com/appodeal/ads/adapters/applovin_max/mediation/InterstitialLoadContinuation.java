/*
 * Keeps the state of AmazonBidLoader.applyBidsToInterstitial across suspension: the interstitial
 * ad, the last result and the step label.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.coroutines.Continuation;

public final class InterstitialLoadContinuation extends qg.c_2
{
   public MaxInterstitialAd interstitialAd;
   public Object result;
   public int label;

   public InterstitialLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the suspended call as being resumed
      this.label |= Integer.MIN_VALUE;
      // Passing this object back makes the method continue at the saved label rather than restart.
      return AmazonBidLoader.applyBidsToInterstitial(null, null, this);
   }
}
