/*
 * Coroutine state for ConsentRequestFactory.buildRequest, holding its locals across suspension
 * points: identifiers, locale, OS, theme, app package details, consent JSON, cache items and
 * screen metrics. Resuming stores the result and re-enters buildRequest with this object as
 * continuation, so buildRequest can restore these fields. Only the owner is set at construction;
 * the rest start at defaults.
 */
package com.appodeal.consent.networking;

import android.content.pm.PackageManager;

import com.appodeal.consent.cache.CacheItem;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

import qg.c_2;

public final class UpdateInfoContinuation extends c_2 {
    public float density;
    public Object result;
    public int label;
    /**
     * Untyped slots for intermediate values whose types vary between suspension points.
     */
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public String appKey;
    public String idfa;
    public String locale;
    public String osName;
    public String colorTheme;
    public String bundleId;
    public String versionName;
    public String installer;
    public String sdkVersion;
    public JSONObject consentJson;
    public JSONObject extraJson;
    public CacheItem[] cacheItems;
    public CacheItem cacheItem;
    public boolean flag;
    public int pageIndex;
    public int count;
    public int width;
    public int height;
    public final ConsentRequestFactory owner;

    public UpdateInfoContinuation(ConsentRequestFactory owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws PackageManager.NameNotFoundException, JSONException {
        this.result = result;
        // Sign bit of label marks this call as a resumption, as in PostContinuation.
        this.label |= Integer.MIN_VALUE;
        // The return value, including the suspension marker, is passed back unwrapped.
        return ConsentRequestFactory.buildRequest(this.owner, null, null, this);
    }
}
