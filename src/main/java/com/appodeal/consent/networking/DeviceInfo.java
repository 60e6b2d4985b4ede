/*
 * Immutable snapshot of device and app properties, from advertising identifier and tracking limit
 * to screen metrics, locale, app identity, OS and colour theme, gathered into one value for a
 * consent request.
 */
package com.appodeal.consent.networking;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    public final String idfa;
    public final boolean adTrackingLimited;
    public final String type;
    public final String locale;
    /**
     * Width, height and density are stored unchecked, so zero or negative values pass through.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final float density;
    public final String appName;
    public final String packageName;
    public final String os;
    public final String sdkVersion;
    public final String colorTheme;

    /**
     * Only idfa, type, locale, os and colorTheme are checked for null and rejected at
     * construction; appName, packageName and sdkVersion may be null, and the primitive fields are
     * taken as given.
     */
    public DeviceInfo(String idfa, boolean adTrackingLimited, String type, String locale, int screenWidth, int screenHeight, float density, String appName, String packageName, String os, String sdkVersion, String colorTheme) {
        Intrinsics.checkNotNullParameter(idfa, "idfa");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(colorTheme, "colorTheme");
        this.idfa = idfa;
        this.adTrackingLimited = adTrackingLimited;
        this.type = type;
        this.locale = locale;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.density = density;
        this.appName = appName;
        this.packageName = packageName;
        this.os = os;
        this.sdkVersion = sdkVersion;
        this.colorTheme = colorTheme;
    }
}
