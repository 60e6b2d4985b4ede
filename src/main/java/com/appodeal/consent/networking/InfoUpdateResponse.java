package com.appodeal.consent.networking;

import com.appodeal.consent.CmpType;
import com.appodeal.consent.ConsentStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Status and CMP type parsed from response headers; both are checked for null on construction.
 */
public final class InfoUpdateResponse {
    public final ConsentStatus status;
    public final CmpType type;

    public InfoUpdateResponse(ConsentStatus status, CmpType type) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(type, "type");
        this.status = status;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "InfoUpdateResponse(status=" + this.status + ", type=" + this.type + ')';
    }
}
