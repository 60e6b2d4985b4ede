/*
 * Keeps the state of AmazonBidLoader.applyBidsToRewarded across suspension: the rewarded ad, the
 * last result and the step label.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxRewardedAd;

import kotlin.coroutines.Continuation;

public final class RewardedLoadContinuation extends qg.c_2
{
   public MaxRewardedAd rewardedAd;
   public Object result;
   public int label;

   public RewardedLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the suspended call as being resumed
      this.label |= Integer.MIN_VALUE;
      // Passing this object back lets the method go on from label instead of starting over.
      return AmazonBidLoader.applyBidsToRewarded(null, null, this);
   }
}
