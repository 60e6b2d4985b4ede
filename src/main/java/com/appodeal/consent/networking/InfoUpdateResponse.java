package com.appodeal.consent.networking;

import com.appodeal.consent.CmpType;
import com.appodeal.consent.ConsentStatus;

import qg.e_2;

/**
 * Status and CMP type parsed from response headers; both pass through e_2.v on construction.
 */
public final class InfoUpdateResponse {
    public final ConsentStatus status;
    public final CmpType type;

    public InfoUpdateResponse(ConsentStatus status, CmpType type) {
        e_2.v(status, "status");
        e_2.v(type, "type");
        this.status = status;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "InfoUpdateResponse(status=" + this.status + ", type=" + this.type + ')';
    }
}
