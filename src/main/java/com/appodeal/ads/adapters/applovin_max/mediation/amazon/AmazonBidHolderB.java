/*
 * A second singleton of the same shape, so its AmazonAdLoader is a separate instance from
 * AmazonBidHolderA's.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

public final class AmazonBidHolderB {
   public final AmazonAdLoader bidLoader;
   public static final AmazonBidHolderB INSTANCE;

   public AmazonBidHolderB() {
      this.bidLoader = new AmazonAdLoader(0);
   }

   static {
      AmazonBidHolderB holder = new AmazonBidHolderB();
      INSTANCE = holder;
   }
}
