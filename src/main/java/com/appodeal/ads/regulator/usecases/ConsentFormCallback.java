/*
 * Bridges several listener interfaces to one suspended caller by holding the continuation it was
 * built with. Each callback method calls resumeWith on it once. Form-load success and onUpdated
 * resume with values made by ResultExtKt.asSuccess. The ConsentManagerError failures resume with
 * values made by ResultExtKt.asFailure. The UMP form-load failure logs the error and resumes with
 * the converted error.
 */
package com.appodeal.ads.regulator.usecases;

import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentInfoUpdateCallback;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.OnConsentFormLoadFailureListener;
import com.appodeal.consent.OnConsentFormLoadSuccessListener;
import com.appodeal.consent.ump.UmpErrorConverter;

import kg.h;
import kg.i;
import kg.x_2;

import lj.d0_2;
import lj.l_2;

import n6.j;

import og.g;

import qg.e_2;

public final class ConsentFormCallback implements OnConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener,
        ConsentInfoUpdateCallback, j {
    public final /* synthetic */ l_2 $resumption;

    public ConsentFormCallback(l_2 continuation) {
        this.$resumption = continuation;
    }

    @Override
    public final void onConsentFormLoadFailure(ConsentManagerError consentManagerError) {
        e_2.v(consentManagerError, "error");
        i result = new i(ResultExtKt.asFailure(consentManagerError));
        // The failure is wrapped in a new i before resuming, the same as in the success paths.
        this.$resumption.resumeWith(result);
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        e_2.v(consentForm, "form");
        i result = new i(ResultExtKt.asSuccess(consentForm));
        this.$resumption.resumeWith(result);
    }

    @Override
    public final void onFailed(ConsentManagerError consentManagerError) {
        e_2.v(consentManagerError, "error");
        i result = new i(ResultExtKt.asFailure(consentManagerError));
        this.$resumption.resumeWith(result);
    }

    @Override
    public final void onUpdated() {
        // onUpdated has no payload, so the success value is x_2.a.
        i result = new i(ResultExtKt.asSuccess(x_2.a));
        this.$resumption.resumeWith(result);
    }

    @Override
    public final void onConsentFormLoadFailure(n6.i umpError) {
        e_2.v(umpError, "umpError");
        // The raw UMP error is logged before conversion, so the original text stays visible even
        // though the caller only receives the converted error.
        d0_2.g("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: " + umpError, null);
        // Unlike the other callbacks, the error is first translated by UmpErrorConverter.convert.
        // The value from g.c0 is then handed to resumeWith directly rather than wrapped in a new
        // i.
        h failure = g.c0(UmpErrorConverter.convert(umpError));
        this.$resumption.resumeWith(failure);
    }
}
