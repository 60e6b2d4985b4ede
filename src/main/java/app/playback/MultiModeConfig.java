/*
 * One class whose fields mean different things depending on mode. With the Context constructor,
 * mode 1 manages a Wi-Fi lock and other modes a wake lock. In those modes payload holds the system
 * service, extra holds the lock, and autoPlay records whether the lock is wanted. The Float and
 * Enum constructor holds skip settings that toJson writes out. Mode 4 holds TLS settings, with
 * cipher names in payload and protocol names in extra. Each method casts fields to the type its
 * mode stores, so callers must use only methods that match the mode.
 */
package app.playback;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import app.events.SlotPosition;
import report.BookFileCopier;
import tls.CipherSpec;
import tls.ConnectionConfig;
import tls.TlsProtocol;
import vast.AdPosition;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModeConfig {

    /**
     * Decides which casts release, setHeld and toJson apply. It is fixed at construction.
     */
    public final int mode;

    public boolean enabled;

    public Object payload;

    public Object extra;

    public boolean autoPlay;

    /**
     * Stores the offset in payload and the position in extra, and sets autoPlay to true.
     */
    public MultiModeConfig(boolean enabled, Float offset, Enum position, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.payload = offset;
        this.autoPlay = true;
        this.extra = position;
    }

    public final void setCipherSuites(CipherSpec... cipherSpecs) {
        // Cipher suites only apply when enabled is true. A cleartext config throws before anything
        // is stored.
        if (!this.enabled) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        }
        // Copies each spec's javaName in order. An empty argument gives an empty array here, while
        // setTlsVersions rejects an empty argument.
        String[] strArr = new String[cipherSpecs.length];
        for (int i = 0; i < cipherSpecs.length; i++) {
            strArr[i] = cipherSpecs[i].javaName;
        }
        this.payload = strArr;
    }

    /**
     * Clears enabled before releasing, so a later setHeld(true) records the wish but does not
     * acquire again.
     */
    public final void release() {
        switch (this.mode) {
            case 0:
                this.enabled = false;
                // When extra holds no lock, only the flag changes.
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.extra;
                if (wakeLock != null) {
                    wakeLock.release();
                    return;
                }
                return;
            default:
                this.enabled = false;
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.extra;
                if (wifiLock != null) {
                    wifiLock.release();
                    return;
                }
                return;
        }
    }

    /**
     * Records the requested state in autoPlay, then acquires only when enabled and held are both
     * true. For example, enabled true with held false releases, and enabled false with held true
     * also releases.
     */
    public final void setHeld(boolean held) {
        switch (this.mode) {
            case 0:
                this.autoPlay = held;
                PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.extra;
                if (wakeLock != null) {
                    if (this.enabled && held) {
                        wakeLock.acquire();
                        return;
                    } else {
                        wakeLock.release();
                        return;
                    }
                }
                return;
            default:
                this.autoPlay = held;
                WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.extra;
                if (wifiLock != null) {
                    if (this.enabled && held) {
                        wifiLock.acquire();
                        return;
                    } else {
                        wifiLock.release();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Stores protocol names in extra. It throws IllegalStateException for cleartext configs and
     * IllegalArgumentException when called with no protocols.
     */
    public final void setTlsVersions(TlsProtocol... tlsProtocols) {
        if (!this.enabled) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        }
        if (tlsProtocols.length == 0) {
            throw new IllegalArgumentException("At least one TlsVersion is required");
        }
        String[] strArr = new String[tlsProtocols.length];
        for (int i = 0; i < tlsProtocols.length; i++) {
            // Keeps the caller's order, for example two protocols give a two-element array in the
            // same order.
            strArr[i] = tlsProtocols[i].javaName;
        }
        this.extra = strArr;
    }

    // mode 1 holds a WifiManager, any other mode a PowerManager
    public MultiModeConfig(Context context, int mode) {
        this.mode = mode;
        if (mode != 1) {
            // The system service goes into payload. extra stays null until a lock is stored there,
            // and setHeld and release do nothing with the lock until then.
            this.payload = (PowerManager) context.getApplicationContext().getSystemService("power");
            return;
        }
        this.payload = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }

    /**
     * Builds the properties JSON. Mode 2 casts extra to AdPosition, and every other mode casts it
     * to SlotPosition. skipOffset is written only when enabled is true. A JSONException is logged
     * and the partly filled object is still returned.
     */
    public final JSONObject toJson() {
        switch (this.mode) {
            case 2:
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("skippable", this.enabled);
                    if (this.enabled) {
                        jSONObject.put("skipOffset", (Float) this.payload);
                    }
                    jSONObject.put("autoPlay", this.autoPlay);
                    jSONObject.put("position", (AdPosition) this.extra);
                } catch (JSONException exception) {
                    BookFileCopier.logError("VastProperties: JSON error", exception);
                }
                return jSONObject;
            default:
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("skippable", this.enabled);
                    if (this.enabled) {
                        jSONObject2.put("skipOffset", (Float) this.payload);
                    }
                    jSONObject2.put("autoPlay", this.autoPlay);
                    jSONObject2.put("position", (SlotPosition) this.extra);
                } catch (JSONException exception2) {
                    BookFileCopier.logException("VastProperties: JSON error", exception2);
                }
                return jSONObject2;
        }
    }

    /**
     * Sets mode 4 with only the enabled flag, so payload and extra stay null.
     */
    public MultiModeConfig(boolean enabled) {
        this.mode = 4;
        this.enabled = enabled;
    }

    /**
     * Copies the connection's TLS flag, cipher names, protocol names and extension support into
     * enabled, payload, extra and autoPlay.
     */
    public MultiModeConfig(ConnectionConfig connectionConfig) {
        this.mode = 4;
        this.enabled = connectionConfig.tlsEnabled;
        this.payload = connectionConfig.cipherNames;
        this.extra = connectionConfig.protocolNames;
        this.autoPlay = connectionConfig.extensionsSupported;
    }
}
