// Stand-in for the Appodeal SDK: the Consent Manager's kind of consent platform (not the real SDK).
package com.appodeal.consent;

/** The consent platform in use; no kind is named by code in the build. */
public enum CmpType {
}
