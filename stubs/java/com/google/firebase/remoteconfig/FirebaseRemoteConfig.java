// Stand-in for Firebase Remote Config (not the real SDK): there is no config server, so every value
// comes from the in-app defaults the app hands to setDefaultsAsync. Only the members the app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** A key with no value reads as the empty string. */
    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    /** A key with no value, or a value that is not a boolean, reads as false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1");
    }

    /** A key with no value, or a value that is not a number, reads as 0. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
