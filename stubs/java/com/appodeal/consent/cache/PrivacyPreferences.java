// Stand-in for the Appodeal SDK: the consent manager's store of privacy preferences (not the real SDK).
package com.appodeal.consent.cache;

/** The preferences store; nothing in the build reads it yet. */
public class PrivacyPreferences {
}
