/*
 * Persists one JSON object under the fixed key "init_response" in a KeyValueStore and reads it
 * back. save writes the object's text together with the current time, and load returns the stored
 * object, deleting the entry when none comes back and logging any exception instead of throwing
 * it.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.JsonCache;
import com.appodeal.ads.storage.KeyValueStore;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

import qg.e_2;

public final class InitResponseCache implements JsonCache {

    public final String key;

    public final KeyValueStore storage;

    @Override
    public final JSONObject load() {
        try {
            JSONObject jSONObject = (JSONObject) this.storage.get(this.key).c;
            // When the stored entry yields no object, the key is removed so the next load starts
            // from an empty slot; null is still returned.
            if (jSONObject == null) {
                this.storage.remove(this.key);
            }
            return jSONObject;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }

    public InitResponseCache(KeyValueStore keyValueStore) {
        e_2.v(keyValueStore, "keyValueStorage");
        this.storage = keyValueStore;
        this.key = "init_response";
    }

    @Override
    public final void save(JSONObject jSONObject) {
        KeyValueStore keyValueStore = this.storage;
        String str = this.key;
        String jSONObject2 = jSONObject.toString();
        e_2.u(jSONObject2, "value.toString()");
        // Integer.MAX_VALUE is passed as the int argument, and load here never checks the entry's
        // age, so the saved value stays until it is overwritten or removed. A null argument fails
        // at toString with a NullPointerException.
        keyValueStore.put(Integer.MAX_VALUE, str, jSONObject2, System.currentTimeMillis());
    }
}
