// Stand-in for the Appodeal SDK: the Consent Manager's consent status (not the real SDK).
package com.appodeal.consent;

/** The user's consent status; no status is named by code in the build. */
public enum ConsentStatus {
}
