// Stand-in for the Appodeal SDK: the type its request-body parts implement (not the real SDK).
package com.appodeal.ads.networking.binders;

/** A part of a request body; the parts only print themselves. */
public interface RequestData {
}
