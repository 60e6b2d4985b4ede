/*
 * Builds a consent-info request from package data, the manifest ad application id, the advertising
 * profile, display and locale facts, and cached privacy payloads. createRequest runs buildRequest
 * on the Default dispatcher and turns any exception into a failed Result; inside buildRequest,
 * only the meta-data lookup is guarded. privacyPreferences must be initialized before the cache
 * items read from it. The result pairs an app part and a device part with the sdk name and version
 * and a JSON map keyed by cache item key.
 */
package com.appodeal.consent.networking

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import com.appodeal.advertising.AdvertisingInfo
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.CacheRegistry
import com.appodeal.consent.cache.PrivacyPreferences
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.d
import org.json.JSONObject
import platform.resolveContext
import app.runtime.NetworkDispatcher
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state, so each call reads every value afresh.
 */
internal class ConsentRequestFactory {

    suspend fun buildRequest(
        parameters: ConsentUpdateRequestParameters,
        privacyPreferences: PrivacyPreferences
    ): ConsentInfoRequest {
        val context = parameters.resolveContext()
        val packageName = context.packageName
        val packageVersion = context.packageManager.getPackageInfo(packageName, 0).versionName
        // A missing bundle, a missing key or a thrown lookup error all give a null appId instead
        // of failing the request.
        val appId = try {
            // From API 33 the flags-object overload is used; older levels take the int flag.
            val app = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA)
                )
            } else {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }
            val bundle = app.metaData
            val applicationId =
                bundle?.getString("com.google.android.gms.ads.APPLICATION_ID")
            d("APPLICATION_ID found: $applicationId", null)
            applicationId
        } catch (e: Exception) {
            d("Failed to load meta-data, APPLICATION_ID is null", e)
            null
        }
        val advertisingId: String?
        val isTrackingLimited: Boolean
        // The id may be null; both values are copied out of the profile for DeviceInfo.
        with(AdvertisingInfo.getAdvertisingProfile(context)) {
            advertisingId = id
            isTrackingLimited = isLimitAdTrackingEnabled
        }

        val displayMetrics = DisplayMetrics()
        val type = Point().also {
            val wm: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = wm.defaultDisplay
            display.getRealSize(it)
            display.getMetrics(displayMetrics)
        }.let { point ->
            // Screen diagonal in inches
            val screenInches = sqrt(
                (point.x / displayMetrics.xdpi).pow(2)
                        + (point.y / displayMetrics.ydpi).pow(2)
            )
            // Example: 1080x2400 px at 400 dpi on both axes gives 2.7 and 6.0 inches, a diagonal
            // of about 6.58, so PHONE; only a diagonal strictly over 7 gives TABLET.
            if (screenInches > 7) "TABLET" else "PHONE"
        }

        val timezone = TimeZone.getDefault().id

        // Real size is the full display in pixels, not reduced by system bars.
        val (width, height) = Point().also {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
                it
            )
        }.let { point -> Pair(point.x, point.y) }

        // Density is the scale factor against a 160 dpi baseline, e.g. 2.75 on a 440 dpi screen.
        val density = DisplayMetrics().also {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                it
            )
        }.density

        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val versionRelease = Build.VERSION.RELEASE

        // Only the night-yes bits give DARK; undefined or not-night modes give LIGHT.
        val uiMode =
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "DARK"
            else "LIGHT"

        // The cache loads below read from these preferences, so this must run first.
        privacyPreferences.initialize(context)

        val cacheItemMap = JSONObject()
        for (item in CacheRegistry.items) {

            // The fallback is tried only when the primary load returns null; if both are null the
            // key is left out, and a repeated key keeps the later item's value.
            val json: JSONObject? =
                withContext(Dispatchers.Default) { item.loadUnsafely(privacyPreferences) }
                    ?: withContext(Dispatchers.Default) { item.loadFallbackUnsafely(privacyPreferences) }

            json?.let { cacheItemMap.put(item.key, json) }
        }

        val app = NetworkDispatcher(
            parameters.key,
            packageName,
            packageVersion,
            appId
        )
        val device = DeviceInfo(
            advertisingId,
            isTrackingLimited,
            type,
            timezone,
            width,
            height,
            density,
            model,
            manufacturer,
            "Android",
            versionRelease,
            uiMode
        )
        return ConsentInfoRequest(
            app,
            device,
            LabeledValue(parameters.sdk, parameters.sdkVersion),
            cacheItemMap,
            parameters.tagForUnderAgeOfConsent
        )
    }

    suspend fun createRequest(
        parameters: ConsentUpdateRequestParameters,
        preferences: PrivacyPreferences
    ): Result<ConsentInfoRequest> = runCatching {
        // Moves the work, including blocking package-manager and display calls, off the caller's
        // dispatcher.
        withContext(Dispatchers.Default) {
            buildRequest(parameters, preferences)
        }
    }
}
