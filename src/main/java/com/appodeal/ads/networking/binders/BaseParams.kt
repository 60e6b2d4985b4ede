/*
 * Bundles the app key, SDK and OS versions, app install details, device hardware and resource
 * readings, and privacy and test flags into one immutable RequestData value. Callers build it in a
 * single constructor call. Only os has a default, so every other value must be supplied, with
 * nullable ones passed as null when unknown.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

/**
 * As a data class, equals and copy cover every property. copy shares the same extensions
 * JSONObject rather than cloning it. Because JSONObject does not override equals, two instances
 * whose extensions look equal still compare unequal unless they hold the same object.
 */
internal data class BaseParams(
    val appKey: String,
    val sdk: String,
    val os: String = "Android",
    val osVersion: String,
    val osv: String,
    val platform: String,
    val android: String,
    val androidLevel: Int,
    // App Info
    val packageName: String,
    val packageVersion: String?,
    val versionCode: Int?,
    val installTime: Long?,
    val installer: String?,
    val appodealFramework: String?,
    val appodealFrameworkVersion: String?,
    val appodealPluginVersion: String?,
    // Device info
    val screenPxRatio: Double,
    val deviceType: String,
    val httpAllowed: Boolean,
    val manufacturer: String,
    val deviceModelManufacturer: String,
    val rooted: Boolean,
    val webviewVersion: String?,
    val screenWidth: Int,
    val screenHeight: Int,
    val crr: String?,
    val battery: Double,
    val storageSize: Long,
    val storageFree: Long,
    val storageUsed: Long,
    val ramSize: Long,
    val ramFree: Long,
    val ramUsed: Long,
    val cpuUsage: Double,
    // Other flags
    val coppa: Boolean,
    val testMode: Boolean?,
    val extensions: JSONObject?,
) : RequestData {
    /**
     * Replaces the generated string with one tagged Base that lists every property in declaration
     * order; null values print as null and extensions prints as its JSON text.
     */
    override fun toString(): String =
        "Base(appKey=$appKey, sdk=$sdk, os=$os, osVersion=$osVersion, osv=$osv, platform=$platform" +
            ", android=$android, androidLevel=$androidLevel, packageName=$packageName, packageVersion=$packageVersion" +
            ", versionCode=$versionCode, installTime=$installTime, installer=$installer, appodealFramework=$appodealFramework" +
            ", appodealFrameworkVersion=$appodealFrameworkVersion, appodealPluginVersion=$appodealPluginVersion" +
            ", screenPxRatio=$screenPxRatio, deviceType=$deviceType, httpAllowed=$httpAllowed, manufacturer=$manufacturer" +
            ", deviceModelManufacturer=$deviceModelManufacturer, rooted=$rooted, webviewVersion=$webviewVersion" +
            ", screenWidth=$screenWidth, screenHeight=$screenHeight, crr=$crr, battery=$battery, storageSize=$storageSize" +
            ", storageFree=$storageFree, storageUsed=$storageUsed, ramSize=$ramSize, ramFree=$ramFree, ramUsed=$ramUsed" +
            ", cpuUsage=$cpuUsage, coppa=$coppa, testMode=$testMode, extensions=$extensions)"
}
