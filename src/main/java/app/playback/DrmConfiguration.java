/*
 * Holds a DRM setup that is built from a DrmConfigurationBuilder and compared by value. The
 * constructor enforces that a forced session has a license URI and that a uuid is present. It also
 * copies the key set id, so later writes to the builder's array are not seen here. equals and
 * hashCode cover the same eight fields. The static block builds short base-36 keys for bundling.
 */
package app.playback;

import android.net.Uri;

import app.network.ObjectUtils2;
import app.store.MultiTaskAdapter;
import checks.Coroutines;
import collect.CandidateList;
import collect.FrozenMap;

import java.util.Arrays;
import java.util.UUID;

public final class DrmConfiguration implements Bundleable {
    public static final String FIELD_UUID;
    public static final String FIELD_LICENSE_URI;
    public static final String FIELD_REQUEST_CONFIG;
    public static final String FIELD_MULTI_SESSION;
    public static final String FIELD_FORCE_DEFAULT;
    public static final String FIELD_PLAY_CLEAR;
    public static final String FIELD_HEADERS;
    public static final String FIELD_KEY_SET_ID;
    public static final MultiTaskAdapter BUNDLER;

    public final UUID uuid;
    public final Uri licenseUri;
    public final FrozenMap requestConfig;
    public final boolean playClearContent;
    public final boolean sessionForced;
    public final boolean multiSession;
    public final CandidateList headers;
    public final byte[] keySetId;

    static {
        int sdkVersion = ObjectUtils2.SDK_VERSION;
        // Radix 36 turns the indices 0 to 7 into the one-character keys "0" to "7".
        FIELD_UUID = Integer.toString(0, 36);
        FIELD_LICENSE_URI = Integer.toString(1, 36);
        FIELD_REQUEST_CONFIG = Integer.toString(2, 36);
        FIELD_MULTI_SESSION = Integer.toString(3, 36);
        FIELD_FORCE_DEFAULT = Integer.toString(4, 36);
        FIELD_PLAY_CLEAR = Integer.toString(5, 36);
        FIELD_HEADERS = Integer.toString(6, 36);
        FIELD_KEY_SET_ID = Integer.toString(7, 36);
        BUNDLER = new MultiTaskAdapter(20);
    }

    public DrmConfiguration(DrmConfigurationBuilder drmConfigurationBuilder) {
        // This fails only when sessionForced is true and licenseUri is null. Forcing a session
        // with no license URI is rejected before any field is set.
        Coroutines.checkState(!drmConfigurationBuilder.sessionForced || (Uri) drmConfigurationBuilder.licenseUri != null);
        UUID uuid = (UUID) drmConfigurationBuilder.uuid;
        // getClass throws NullPointerException when the builder holds no uuid, so a uuid is
        // required.
        uuid.getClass();
        this.uuid = uuid;
        this.licenseUri = (Uri) drmConfigurationBuilder.licenseUri;
        this.requestConfig = (FrozenMap) drmConfigurationBuilder.requestConfig;
        this.playClearContent = drmConfigurationBuilder.playClearContent;
        this.sessionForced = drmConfigurationBuilder.sessionForced;
        this.multiSession = drmConfigurationBuilder.multiSession;
        this.headers = (CandidateList) drmConfigurationBuilder.headers;
        byte[] bArr = (byte[]) drmConfigurationBuilder.keySetId;
        // A null key set id stays null, and anything else is copied element by element.
        this.keySetId = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrmConfiguration)) {
            return false;
        }
        DrmConfiguration drmConfiguration = (DrmConfiguration) o;
        // licenseUri and requestConfig are compared null-safely through areEqual. headers.equals
        // is called directly, so headers must be non-null.
        return this.uuid.equals(drmConfiguration.uuid) && ObjectUtils2.areEqual(this.licenseUri, drmConfiguration.licenseUri) && ObjectUtils2.areEqual(this.requestConfig, drmConfiguration.requestConfig) && this.playClearContent == drmConfiguration.playClearContent && this.sessionForced == drmConfiguration.sessionForced && this.multiSession == drmConfiguration.multiSession && this.headers.equals(drmConfiguration.headers) && Arrays.equals(this.keySetId, drmConfiguration.keySetId);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain in field order, and a null licenseUri adds 0.
        // requestConfig and headers are dereferenced directly, so both must be non-null.
        int iHashCode = this.uuid.hashCode() * 31;
        int withUri = (iHashCode + (this.licenseUri != null ? this.licenseUri.hashCode() : 0)) * 31;
        int withFlags = ((((this.requestConfig.hashCode() + withUri) * 31 + (this.playClearContent ? 1 : 0)) * 31 + (this.sessionForced ? 1 : 0)) * 31 + (this.multiSession ? 1 : 0)) * 31;
        int withHeaders = (this.headers.hashCode() + withFlags) * 31;
        // Arrays.hashCode gives 0 for a null array. This matches Arrays.equals, which treats two
        // null key set ids as equal.
        return Arrays.hashCode(this.keySetId) + withHeaders;
    }
}
