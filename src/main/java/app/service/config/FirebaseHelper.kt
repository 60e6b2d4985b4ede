/*
 * Implements several unrelated callback interfaces in one class. The mutable kind field selects
 * what getInstance, construct and findValueByNumber return, while the component rewrapping, the
 * ratio helper, the event logger and the installation id fetch ignore it. A helper built through
 * the secondary constructor has kind 13, so it yields an HmacSHA512 Mac, a LinkedTreeMap and
 * OverflowPolicy values. Because kind is a public var, changing it after creation changes what
 * later calls return.
 */
package app.service.config

import android.os.Bundle
import android.util.Log
import campaigns.OverflowPolicy
import campaigns.Trigger
import com.google.api.client.util.a0_2
import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.Internal
import components.Component
import components.ComponentRegistrarProcessor
import crashlytics.AnalyticsEventLogger
import crypto.EngineFactory
import installations.Installations
import installations.InstallationsApi
import json.LinkedTreeMap
import json.ObjectConstructor
import kotlinx.coroutines.tasks.await
import monitoring.NamedComponentFactory
import sessions.InstallationId
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyAgreement
import javax.crypto.Mac

/** Shared implementation of several small callbacks; [kind] selects the variant. */
class FirebaseHelper(@JvmField var kind: Int) :
    Internal.EnumLiteMap<Internal.EnumLite>,
    a0_2,
    EngineFactory,
    AnalyticsEventLogger,
    ComponentRegistrarProcessor,
    ObjectConstructor {

    /**
     * The owner argument is ignored, and every instance made this way gets kind 13.
     */
    constructor(owner: Any?) : this(13)

    @Suppress("UNCHECKED_CAST")
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component> {
        // Components keep their order, and an empty registrar list gives an empty result.
        val list = ArrayList<Component>()
        for (registered in registrar.components as List<Component>) {
            var component = registered
            val name = component.name
            // Unnamed components are added unchanged, while named ones are rebuilt with every
            // field copied except the factory.
            if (name != null) {
                // Wrap the factory so it is tied to the component's name.
                val factory = NamedComponentFactory(name, component, 1)
                component = Component(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    /** Returns [part] / [total] clamped to at most 1, or 0 when either value is not positive. */
    fun fraction(part: Int, total: Int): Float {
        var fraction = 0.0f
        // Non-positive inputs give 0, which also avoids dividing by zero. For example, 3 of 4
        // gives 0.75, 5 of 4 gives 1.25 clamped to 1, and 3 of 0 gives 0.
        if (total > 0 && part > 0) {
            fraction = part.toFloat() / total
            if (fraction > 1.0f) {
                fraction = 1.0f
            }
        }
        return fraction
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(provider: Provider?): Any =
        when (kind) {
            // Kind 2 returns a KeyAgreement for "ECDH" and every other kind returns a Mac for
            // "HmacSHA512". A null provider uses the default provider lookup. Either call throws
            // NoSuchAlgorithmException when no provider supplies the algorithm.
            2 -> if (provider == null) KeyAgreement.getInstance("ECDH")
            else KeyAgreement.getInstance("ECDH", provider)
            else -> if (provider == null) Mac.getInstance("HmacSHA512") else Mac.getInstance("HmacSHA512", provider)
        }

    /**
     * Kinds 17 and 18 get an ArrayDeque and a ConcurrentHashMap, and any other kind, including 13,
     * gets a LinkedTreeMap.
     */
    override fun construct(): Any =
        when (kind) {
            17 -> ArrayDeque<Any>()
            18 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }

    override fun findValueByNumber(number: Int): Internal.EnumLite? =
        when (kind) {
            0 -> EnumType.forNumber(number)
            // Kind 7 maps the numbers 0 to 2 onto Trigger values, and numbers outside that range
            // give null.
            7 -> when (number) {
                0 -> Trigger.UNKNOWN_TRIGGER
                1 -> Trigger.APP_LAUNCH
                2 -> Trigger.ON_FOREGROUND
                else -> null
            }
            else -> when (number) {
                // All other kinds use OverflowPolicy: with kind 13, number 1 gives DISCARD_OLDEST
                // and number 5 gives null.
                0 -> OverflowPolicy.POLICY_UNSPECIFIED
                1 -> OverflowPolicy.DISCARD_OLDEST
                2 -> OverflowPolicy.IGNORE_NEWEST
                else -> null
            }
        }

    override fun logEvent(params: Bundle?) {
        // The params are dropped, and the only effect is a debug line when that log tag is enabled
        // at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /** Fetches the auth token and installation id; a value that cannot be fetched is left empty. */
    suspend fun fetchInstallationId(installationsApi: InstallationsApi): InstallationId {
        var authToken: String
        try {
            // A failed cast to Installations is caught by the same handler, so it is treated like
            // a failed token fetch.
            authToken = (installationsApi as Installations).getToken().await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            authToken = ""
        }

        var fid = ""
        // The id fetch runs after the token fetch whether or not the token fetch failed, and each
        // fetch suspends on its own task.
        try {
            fid = (installationsApi as Installations).id.await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        // The constructor takes the id first and the token second, the reverse of the fetch order.
        return InstallationId(fid, authToken)
    }
}
