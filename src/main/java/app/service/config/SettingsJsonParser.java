/*
 * Parses settings JSON into a Settings object, using a default for each optional key. It also
 * creates RSA and SHA-512 crypto objects, makes insertion-ordered or concurrent collections and
 * maps protobuf enum numbers to constants. The kind set at construction picks the branch in
 * createCryptoInstance, newCollection and findValueByNumber, so instances of the same class behave
 * differently. Two static helpers build a links fragment and fetch a session generator object.
 */
package app.service.config;

import android.os.Bundle;

import com.google.protobuf.Internal;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonParser implements Internal.EnumLiteMap, app.components.ComponentRegistry, app.logging.EventLogger, app.settings.SettingsParser, app.io.CloseableHolder {
    /**
     * Selects the branch taken by createCryptoInstance, newCollection and findValueByNumber; it is
     * public and mutable, so changing it later changes those results.
     */
    public int kind;
    public static SettingsJsonParser instance;

    public SettingsJsonParser(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps kind only when it is 14, 15, 16 or 26 to 29 and otherwise uses 13; flags is ignored.
     * For example (27, 0) gives kind 27 and (20, 0) gives 13.
     */
    public SettingsJsonParser(int kind, int flags) {
        this(kind == 14 || kind == 15 || kind == 16 || (((kind >= 26) && (kind <= 29))) ? kind : 13);
    }

    public SettingsJsonParser(Object owner) {
        this(5);
    }

    public SettingsJsonParser(app.runtime.Environment environment) {
        this(6);
    }

    /**
     * Fetches the fa.r0_2 object through t7.h.d().b, hands it with a descriptive message to
     * qg.e_2.u, then casts it.
     */
    public static fa.r0_2 getSessionGenerator() {
        Object generator = t7.h.d().b(fa.r0_2.class);
        qg.e_2.u(generator, "Firebase.app[SessionGenerator::class.java]");
        return (fa.r0_2)generator;
    }

    public static app.ui.list.LinksFragment createLinksFragment(List list) {
        qg.e_2.v(list, "links");
        app.ui.list.LinksFragment fragment = new app.ui.list.LinksFragment();
        Bundle bundle = new Bundle();
        // Bundle.putParcelableArrayList needs an ArrayList, so an ArrayList argument is stored as
        // is and any other list is copied into a new one.
        bundle.putParcelableArrayList("links", list instanceof ArrayList ? (ArrayList) list : new ArrayList<>((Collection) list));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void noOp() {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public app.settings.Settings parseSettings(SettingsProvider timeProvider, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 60 * 60);
        double maxOnDemandUploadRatePerMin = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double maxOnDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int sessionData = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        final app.data.SessionData sessionSettingsData;
        // Without a session object an empty one is read instead, so max_custom_exception_events
        // falls back to 8; the second SessionData value is 4 on both paths.
        if (json.has("session")) {
            final JSONObject jSONObject = json.getJSONObject("session");
            final int optInt8 = jSONObject.optInt("max_custom_exception_events", 8);
            sessionSettingsData = new app.data.SessionData(optInt8, 4);
        } else {
            final JSONObject jSONObject2 = new JSONObject();
            final int optInt9 = jSONObject2.optInt("max_custom_exception_events", 8);
            sessionSettingsData = new app.data.SessionData(optInt9, 4);
        }
        final JSONObject jSONObject3 = json.getJSONObject("features");
        final boolean optBoolean3 = jSONObject3.optBoolean("collect_reports", true);
        final boolean optBoolean4 = jSONObject3.optBoolean("collect_anrs", false);
        final boolean optBoolean5 = jSONObject3.optBoolean("collect_build_ids", false);
        final app.flags.FeatureFlags featureFlags = new app.flags.FeatureFlags(optBoolean3, optBoolean4, optBoolean5);

        // An explicit expires_at wins; otherwise the cache duration in seconds becomes
        // milliseconds from now, multiplied as long so large durations don't overflow int. For
        // example a cache_duration of 120 gives now plus 120000.
        return new app.settings.Settings(json.has("expires_at") ? json.optLong("expires_at") : System.currentTimeMillis() + cacheDuration * 1000L, sessionSettingsData, featureFlags, maxOnDemandUploadRatePerMin, maxOnDemandBackoffBase, sessionData);
    }

    @Override
    public void onEventLogged(long timestamp, String message) {

    }

    @Override
    public Object createCryptoInstance(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kind 2 yields an RSA OAEP SHA-512 Cipher, kind 3 an RSA KeyPairGenerator and any other
        // kind a SHA512withRSA Signature; a null provider uses the default provider lookup.
        switch (kind) {
            case 2:
                return provider == null ? Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding") : Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding", provider);
            case 3:
                return provider == null ? KeyPairGenerator.getInstance("RSA")
                        : KeyPairGenerator.getInstance("RSA", provider);
            default:
                return provider == null ? Signature.getInstance("SHA512withRSA") : Signature.getInstance("SHA512withRSA", provider);
        }
    }

    @Override
    public Object newCollection() {
        // Kind 17 gives an insertion-ordered set, 18 a sorted concurrent map and any other kind an
        // insertion-ordered map.
        switch (kind) {
            case 17:
                return new LinkedHashSet();
            case 18:
                return new ConcurrentSkipListMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        Internal.EnumLite value;
        // Kind 0 maps 0 to 6 onto ValueType constants and returns null for other numbers; kind 8
        // defers to StateCode.forNumber and every other kind to ReasonCode.forNumber.
        switch (kind) {
            case 0:
                switch (number) {
                    case 0:
                        value = ValueType.VALUE_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        value = ValueType.BOOL;
                        break;
                    case 2:
                        value = ValueType.INT64;
                        break;
                    case 3:
                        value = ValueType.DOUBLE;
                        break;
                    case 4:
                        value = ValueType.STRING;
                        break;
                    case 5:
                        value = ValueType.DISTRIBUTION;
                        break;
                    case 6:
                        value = ValueType.MONEY;
                        break;
                    default:
                        value = null;
                }
                break;
            case 8:
                value = app.proto.StateCode.forNumber(number);
                break;
            default:
                value = app.proto.ReasonCode.forNumber(number);
        }
        return value;
    }
}
