// Stand-in for AppLovin MAX: only what the app calls (not the real SDK).
package com.applovin.mediation;

/** Why a load or display failed. */
public interface MaxError {
}
