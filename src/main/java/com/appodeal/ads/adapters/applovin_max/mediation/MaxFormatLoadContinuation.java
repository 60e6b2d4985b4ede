/*
 * Keeps the state of AmazonBidLoader.fetchAmazonBids across suspension, including the ad format
 * and a collection with its live iterator, so a loop over the items can resume partway through.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.MaxAdFormat;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class MaxFormatLoadContinuation extends qg.c_2
{
   public MaxAdFormat adFormat;
   public Collection items;
   public Iterator iterator;
   public Object result;
   public int label;

   public MaxFormatLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the suspended call as being resumed
      this.label |= Integer.MIN_VALUE;
      // Re-entering with this object resumes at label.
      return AmazonBidLoader.fetchAmazonBids(null, null, this);
   }
}
