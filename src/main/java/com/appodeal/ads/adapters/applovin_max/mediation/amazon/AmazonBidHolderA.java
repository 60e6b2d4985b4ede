/*
 * Singleton created when the class initializes, owning one AmazonAdLoader that every caller of
 * INSTANCE shares.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

public final class AmazonBidHolderA {
   public final AmazonAdLoader bidLoader;
   public static final AmazonBidHolderA INSTANCE;

   public AmazonBidHolderA() {
      this.bidLoader = new AmazonAdLoader(0);
   }

   static {
      AmazonBidHolderA holder = new AmazonBidHolderA();
      INSTANCE = holder;
   }
}
