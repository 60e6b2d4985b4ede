/*
 * Value type holding an Amazon slot identifier, a timeout in milliseconds and an optional
 * interstitial type; equality, hashing and text form are all built from these three fields.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class AmazonSlot {
    public final String slotUuid;
    public final long timeoutMs;
    public final String interstitialType;

    /**
     * Nothing here checks for null, yet hashCode dereferences slotUuid, so it must be non-null;
     * interstitialType may be null.
     */
    public AmazonSlot(String slotUuid, long timeoutMs, String interstitialType) {
        this.slotUuid = slotUuid;
        this.timeoutMs = timeoutMs;
        this.interstitialType = interstitialType;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with a multiplier of 31. For example, slotUuid "a" (hash 97),
        // timeoutMs 0 and a null interstitialType give (97*31+0)*31+0 = 93217.
        int result = this.slotUuid.hashCode() * 31;
        result = (result + Long.hashCode(this.timeoutMs)) * 31;
        String str = this.interstitialType;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Amazon(slotUuid=");
        builder.append(this.slotUuid);
        builder.append(", timeoutMs=");
        builder.append(this.timeoutMs);
        builder.append(", interstitialType=");
        builder.append(this.interstitialType);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AmazonSlot)) return false;

        String otherSlotUuid = ((AmazonSlot) other).slotUuid;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.slotUuid, otherSlotUuid)) return false;
        else if (this.timeoutMs != ((AmazonSlot) other).timeoutMs) return false;
        else {
            String otherInterstitialType = ((AmazonSlot) other).interstitialType;
            // areEqual accepts null on both sides, so two slots that both lack an interstitialType
            // count as equal.
            if (!Intrinsics.areEqual(this.interstitialType, otherInterstitialType)) return false;
            else return true;
        }
    }
}
