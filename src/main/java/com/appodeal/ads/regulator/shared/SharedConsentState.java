/*
 * Holds state read from SharedPreferences. The constructor binds lazyJson to a SwitchLambda over
 * this instance. load rebuilds preferencesJson by running a CaseDispatchLambda over the given
 * preferences inside JsonObjectBuilderKt.jsonObject.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import com.appodeal.ads.adapters.applovin_max.ext.CaseDispatchLambda;
import com.appodeal.ads.ext.JsonObjectBuilderKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kg.h;
import kg.k_2;

import lambdas.SwitchLambda;

import q9.i;

import org.json.JSONObject;

import og.g;

public final class SharedConsentState {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final k_2 lazyJson;
    public JSONObject preferencesJson;
    public String purposeList;
    public String policy;
    public String token;
    public String vendorList;

    public SharedConsentState() {
        k_2 lazy = i.u(new SwitchLambda(this, 6));
        this.lazyJson = lazy;
    }

    public final void load(SharedPreferences sharedPreferences) {
        Object resultJson;
        try {
            // Any Throwable raised while building the object is caught and converted by g.c0, so
            // load does not throw for failures inside the builder.
            resultJson = JsonObjectBuilderKt.jsonObject(new CaseDispatchLambda(4, this, sharedPreferences));
        } catch (Throwable th) {
            resultJson = g.c0(th);
        }
        // If the result is an h, as produced in the catch, preferencesJson is set to null,
        // replacing any earlier value.
        this.preferencesJson = (JSONObject) (resultJson instanceof h ? null : resultJson);
    }
}
