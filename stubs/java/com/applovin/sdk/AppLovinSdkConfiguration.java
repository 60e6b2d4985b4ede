// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.sdk;

/** What initializeSdk reports: the stand-in has nothing to configure. */
public final class AppLovinSdkConfiguration {
}
