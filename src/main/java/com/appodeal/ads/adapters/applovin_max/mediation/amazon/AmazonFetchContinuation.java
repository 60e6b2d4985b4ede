/*
 * Keeps the state of AmazonAdLoader.loadAd across suspension, and holds the loader it belongs to,
 * because loadAd is called on that instance.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import kotlin.coroutines.Continuation;

public final class AmazonFetchContinuation extends qg.c_2
{
   public AmazonAdLoader capturedLoader;
   public Object result;
   public int label;
   public final AmazonAdLoader loader;

   public AmazonFetchContinuation(AmazonAdLoader loader, Continuation continuation) {
      super(continuation);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the suspended call as being resumed
      this.label |= Integer.MIN_VALUE;
      // Resumes loadAd on the same loader this object was created with.
      return this.loader.loadAd(null, 0L, this);
   }
}
