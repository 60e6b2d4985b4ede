/*
 * Immutable holder for the inputs of one consent-info request: app configuration, device details,
 * a labeled value, the consent JSON and a GDPR flag, plus an SDK version string.
 */
package com.appodeal.consent.networking;

import org.json.JSONObject;

import qg.e_2;

import app.runtime.s_2;

public final class ConsentInfoRequest {
    public final s_2 appConfig;
    public final DeviceInfo deviceInfo;
    public final LabeledValue labeledValue;
    public final JSONObject consent;
    /**
     * Boxed, so it may be null alongside true and false.
     */
    public final Boolean gdprApplies;
    public final String sdkVersion;

    public ConsentInfoRequest(s_2 appConfig, DeviceInfo deviceInfo, LabeledValue labeledValue, JSONObject consent, Boolean bool) {
        e_2.v(consent, "consent");
        this.appConfig = appConfig;
        this.deviceInfo = deviceInfo;
        this.labeledValue = labeledValue;
        this.consent = consent;
        this.gdprApplies = bool;
        // Not a constructor argument; every instance carries this same literal.
        this.sdkVersion = "3.3.2";
    }
}
