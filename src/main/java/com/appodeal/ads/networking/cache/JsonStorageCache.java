/*
 * Caches one JSON object under a caller-given key in a KeyValueStorage, in one of two modes fixed
 * at construction. In mode 0 save passes Integer.MAX_VALUE as the lifetime and load applies no age
 * check. In any other mode save takes the lifetime from the object's own "wst" field, and load
 * discards entries older than that. Both loads remove the entry when it fails their test, and they
 * turn any exception into a logged null.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.KeyValueStorage;
import com.appodeal.ads.utils.Log;

import kotlin.Triple;

import org.json.JSONObject;

import qg.e_2;

public final class JsonStorageCache implements JsonCache {

    // 0: entries are kept without expiry; otherwise entries expire after their stored lifetime
    public final int mode;

    public final String key;

    public final KeyValueStorage storage;

    @Override
    public final JSONObject load() {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject jSONObject = (JSONObject) this.storage.get(this.key).c;
                    if (jSONObject == null) {
                        this.storage.remove(this.key);
                    }
                    return jSONObject;
                } catch (Throwable th) {
                    Log.log(th);
                    return null;
                }
            default:
                try {
                    // The code reads the stored triple as the object, its save time in
                    // milliseconds and its lifetime in milliseconds.
                    Triple triple = this.storage.get(this.key);
                    JSONObject jSONObject2 = (JSONObject) triple.c;
                    long longValue = ((Number) triple.d).longValue();
                    int intValue = ((Number) triple.e).intValue();
                    // The age test is inclusive. For an entry saved at 1,000,000 with lifetime
                    // 5000, a load at 1,005,000 (age 5000) returns the object, while a load at
                    // 1,005,001 removes the entry and returns null.
                    if (jSONObject2 != null && System.currentTimeMillis() - longValue <= intValue) {
                        return jSONObject2;
                    }
                    this.storage.remove(this.key);
                    return null;
                } catch (Throwable th2) {
                    Log.log(th2);
                    return null;
                }
        }
    }

    public JsonStorageCache(String key, KeyValueStorage keyValueStorage, int mode) {
        this.mode = mode;
        // Both branches do the same work, so mode only changes how load and save behave.
        switch (mode) {
            case 1:
                e_2.v(keyValueStorage, "keyValueStorage");
                this.key = key;
                this.storage = keyValueStorage;
                return;
            default:
                e_2.v(keyValueStorage, "keyValueStorage");
                this.key = key;
                this.storage = keyValueStorage;
                return;
        }
    }

    @Override
    public final void save(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                KeyValueStorage keyValueStorage = this.storage;
                String str = this.key;
                String jSONObject2 = jSONObject.toString();
                e_2.u(jSONObject2, "value.toString()");
                keyValueStorage.put(Integer.MAX_VALUE, str, jSONObject2, System.currentTimeMillis());
                return;
            default:
                KeyValueStorage keyValueStorage2 = this.storage;
                // optInt falls back to 86400000 ms, which is 24 hours, when "wst" is absent or not
                // numeric. The cached object therefore sets its own expiry.
                int optInt = jSONObject.optInt("wst", 86400000);
                String str2 = this.key;
                String jSONObject3 = jSONObject.toString();
                e_2.u(jSONObject3, "value.toString()");
                keyValueStorage2.put(optInt, str2, jSONObject3, System.currentTimeMillis());
                return;
        }
    }
}
