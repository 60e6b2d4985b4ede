/*
 * Sends the consent check as a JSON POST and maps the reply to a ConsentInformation result. The
 * factory builds the request, which is serialized to a JSON string. The response goes to form.html
 * under the cache directory, and the connection is disconnected in a finally block. The reply's
 * CMP type picks the outcome: Ump gives a failure object and None gives a status response.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.network.encoders.ext.encodeWith
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentInfoFailure
import com.appodeal.consent.ConsentInfoResponse
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.PrivacyPreferences
import context.resolveContext
import lj.d0_2
import media.codec.MediaSourceLoader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

internal suspend fun consentCheckRequestCoroutine(
    service: ConsentRequestFactory,
    parameters: ConsentUpdateRequestParameters,
    privacyPreferences: PrivacyPreferences,
): Result<ConsentInformation> {
    val request = service.buildRequest(parameters, privacyPreferences)
    val bodyAsString: String? = jsonObject { request.writeTo(this) }.toString()

    // Kotlin's toByteArray defaults to UTF-8, which matches the charset in the Content-Type header
    // and the logged body.
    val byteArray = bodyAsString?.toByteArray() ?: ByteArray(0)
    val filePath = parameters.resolveContext().cacheDir
    val folder = File(filePath, "stack_consent_dir")
    val file = File(folder, "form.html")

    // A form.html left by an earlier call is deleted so this response is written fresh. When the
    // file is absent the folder is created, since it may not exist yet.
    if (file.exists()) {
        file.delete()
    } else {
        folder.mkdirs()
    }

    val headers = mapOf("Content-Type" to listOf("application/json; charset=UTF-8"))

    d0_2.g(
        "[FileLoader] --> POST https://consent-api.example/consent_manager/check, request body: " +
            String(byteArray, Charsets.UTF_8),
        null
    )

    // Request headers are merged into the (empty) default headers, joining values of the same key
    val requestHeaders = LinkedHashMap<String, List<String>>()
    requestHeaders.putAll(emptyMap<String, List<String>>())
    for ((key, value) in headers) {
        // For a key that is already present, incoming values come first, then old ones, with
        // duplicates dropped, so [a] over [a, b] gives [a, b].
        requestHeaders[key] = if (requestHeaders.containsKey(key)) {
            (value + (requestHeaders[key] ?: emptyList())).distinct()
        } else {
            value
        }
    }

    val url = URL("https://consent-api.example/consent_manager/check")

    var connection: URLConnection? = null
    val response = try {
        connection = url.openConnection()
        // postToFile gets a mutable copy of the headers and the target file. Its Result becomes
        // the value of the try, and the finally still runs if it throws.
        connection.postToFile(byteArray.encodeWith(emptyList()), requestHeaders.toMutableMap(), file)
    } finally {
        (connection as? HttpURLConnection)?.disconnect()
    }

    return response.map {
        d0_2.g("[FileLoader] - response: $it", null)
        // Ump builds a ConsentInfoFailure from the MediaSourceLoader lookup instead of using the
        // server status. None returns the server status and logs where the response was saved.
        when (it.type) {
            CmpType.Ump -> {
                val managerError = MediaSourceLoader(10).requestConsentInfo(parameters)
                ConsentInfoFailure(managerError)
            }

            CmpType.None -> {
                d0_2.g("[FileLoader] - saved: ${file.absolutePath}", null)
                ConsentInfoResponse(it.status)
            }
        }
    }
}
