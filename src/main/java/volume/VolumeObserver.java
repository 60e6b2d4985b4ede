/*
 * Watches system settings and reports the music stream volume, as a ratio of its maximum, to a
 * VolumeListener. start records the current ratio, notifies the listener once and registers this
 * observer on the system settings URI and the URIs below it. Each later settings change rereads
 * the ratio and notifies only when it differs from the last reported value. stop unregisters the
 * observer. The four constructors differ only in the source object and mode: modes 1 and 2 compute
 * the ratio here, while 0 and 3 hand it to the SettingsProvider.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import media.codec.VolumeListener;

import app.service.config.SettingsProvider;
import app.service.config.SettingsJsonParser;
import app.service.config.FirebaseHelper;

public final class VolumeObserver extends ContentObserver {
    /**
     * Last ratio handed to the callback. start and onChange set it, and isChanged compares new
     * readings against it.
     */
    public float lastVolume;
    // 1: FirebaseHelper, 2: SettingsJsonParser, 0 and 3: SettingsProvider
    public final int mode;
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Only modes 0 and 3 read this, as a SettingsProvider. Modes 1 and 2 just hold it.
     */
    public final Object source;  // FirebaseHelper, SettingsJsonParser or SettingsProvider
    public final VolumeListener callback;

    public VolumeObserver(Handler handler, Context context, FirebaseHelper config, VolumeListener callback) {
        super(handler);
        this.mode = 1;
        this.context = context;
        // Fetched once per instance and reused for every volume read.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = config;
        this.callback = callback;
    }

    public VolumeObserver(Handler handler, Context context, SettingsJsonParser config, VolumeListener callback) {
        super(handler);
        this.mode = 2;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = config;
        this.callback = callback;
    }

    public VolumeObserver(Handler handler, Context context, SettingsProvider support, VolumeListener callback) {
        super(handler);
        this.mode = 0;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = support;
        this.callback = callback;
    }

    /**
     * The int argument is never read. It only selects this overload, which sets mode 3 instead of
     * 0.
     */
    public VolumeObserver(Handler handler, Context context, SettingsProvider support, VolumeListener callback, int ignored) {
        super(handler);
        this.mode = 3;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = support;
        this.callback = callback;
    }

    /**
     * Returns the music stream's current level divided by its maximum level.
     */
    public final float readVolume() {
        if (mode == 1) {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float ratio = 0.0F;
            // Example: level 7 of a maximum of 15 gives about 0.467. A zero or negative current or
            // maximum leaves 0 and avoids dividing by zero, and a quotient above 1 is capped at 1.
            if (max > 0 && current > 0) {
                ratio = (float) current / max;
                if (ratio > 1.0F) {
                    ratio = 1.0F;
                }
            }
            return ratio;
        } else if (mode == 2) {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float ratio = 0.0F;
            if (max > 0 && current > 0) {
                ratio = (float) current / max;
                if (ratio > 1.0F) {
                    ratio = 1.0F;
                }
            }
            return ratio;
        } else {
            SettingsProvider sp = (SettingsProvider) source;
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Modes 0 and 3 leave the division and its bounds to SettingsProvider.clampedRatio.
            return sp.clampedRatio(current, max);
        }
    }

    /**
     * Exact float comparison, so any difference at all counts as a change. Every mode uses the
     * same test.
     */
    public final boolean isChanged(float current) {
        if (mode == 1) {
            return current != lastVolume;
        } else if (mode == 2) {
            return current != lastVolume;
        } else {
            return current != lastVolume;
        }
    }

    /**
     * Reports lastVolume, so callers must set the field before calling this.
     */
    public final void notifyCallback() {
        if (mode == 1) {
            callback.onVolumeChanged(lastVolume);
        } else if (mode == 2) {
            callback.onVolumeChanged(lastVolume);
        } else {
            callback.onVolumeChanged(lastVolume);
        }
    }

    public final void start() {
        if (mode == 1) {
            // The listener gets the starting level at once, before any settings change arrives.
            lastVolume = readVolume();
            notifyCallback();
            // Passing true also delivers changes to URIs below the system settings root.
            context.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true, this);
        } else if (mode == 2) {
            lastVolume = readVolume();
            notifyCallback();
            context.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true, this);
        } else {
            lastVolume = readVolume();
            notifyCallback();
            context.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true, this);
        }
    }

    public final void stop() {
        if (mode == 1) {
            context.getContentResolver().unregisterContentObserver(this);
        } else if (mode == 2) {
            context.getContentResolver().unregisterContentObserver(this);
        } else {
            context.getContentResolver().unregisterContentObserver(this);
        }
    }

    /**
     * Fires for any system setting change, not just volume. The reread and isChanged drop events
     * that leave the ratio the same.
     */
    @Override
    public final void onChange(boolean selfChange) {
        if (mode == 1) {
            super.onChange(selfChange);
            float current = readVolume();
            if (isChanged(current)) {
                lastVolume = current;
                notifyCallback();
            }
        } else if (mode == 2) {
            super.onChange(selfChange);
            float current = readVolume();
            if (isChanged(current)) {
                lastVolume = current;
                notifyCallback();
            }
        } else {
            super.onChange(selfChange);
            float current = readVolume();
            if (isChanged(current)) {
                lastVolume = current;
                notifyCallback();
            }
        }
    }
}
