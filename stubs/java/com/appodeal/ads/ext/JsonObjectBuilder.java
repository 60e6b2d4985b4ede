// Stand-in for the Appodeal SDK: its builder of JSON request bodies (not the real SDK).
package com.appodeal.ads.ext;

/** Builds one JSON object; the stand-in keeps nothing, as nothing in the build sends it. */
public class JsonObjectBuilder {
    /** The SDK puts value under key unless it is null; the stand-in drops it. */
    public void hasValue(String key, Object value) {
    }
}
