/*
 * Packs many small callbacks into one function object and picks the callback by an integer kind,
 * with target as the captured receiver and the argument as the call's input. Most branches cast
 * target and argument to the types their kind expects, so a kind paired with the wrong objects
 * fails with a ClassCastException. Kinds 3, 5 and 6 write fields into a JSON builder, and kind 4
 * nests one kind-3 handler per session. Kinds 20 and 21 format elements while guarding against
 * self-reference. Kinds 24 and 27 both call matches.
 */
package lambdas2

import app.storage.DebugFlags
import android.graphics.Color
import android.view.View
import app.assets.AssetStore
import ch.y_2
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.h7_2
import com.appodeal.ads.j4_2
import com.appodeal.ads.modules.common.internal.service.ServiceInfo
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.v7_2
import com.revenuecat.purchases.CustomerInfo
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.mohit.english.novels.books.R
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.h0_2
import lh.a0_2
import oh.s0_2
import org.json.JSONArray
import org.json.JSONObject
import readerui.ReaderThemeFragment
import th.p0_2
import themes.ReaderTheme
import timber.log.Timber
import util.Statics

/**
 * Function object whose behaviour is selected by [kind].
 */
class LambdaHandlers(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Binds kind 2, so invoking the result with a key reads that key from the given JSON object.
     */
    constructor(json: JSONObject) : this(json, 2)

    /**
     * Under kind 24 a descriptor is looked up only when getKind() returns 1, and the result is
     * whether its name from mi.f.g is a key of kh.d.j. Under any other kind, including 27, the
     * argument is ignored and the result is whether Statics.keyOf(target) is a key of p0_2.j.
     */
    fun matches(c_: lh.c_2): Boolean =
        when (kind) {
            24 -> if (c_.getKind() == 1) {
                val classDescriptor = c_.e_4() as lh.f
                val fqName = mi.f.g(classDescriptor)
                kh.d.j.containsKey(fqName)
            } else {
                false
            }
            else -> p0_2.j.containsKey(Statics.keyOf(target as s0_2))
        }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Sets the error flag on the target FaultTracker and returns Unit.
            0 -> {
                (target as FaultTracker).hasErrors = true
                Unit
            }
            1 -> {
                val listener = p0 as UnifiedAdCallbackClickTrackListener
                val owner = target as v7_2
                val tracker = h7_2.c()
                val ad = owner.a
                tracker.d(ad.a, ad, ad.r, listener)
                Unit
            }
            2 -> {
                val key = p0 as String
                val json = target as JSONObject
                // Only the listed types produce a pair. A missing key or JSONObject.NULL gives null,
                // and any exception from a getter also ends as null rather than propagating.
                json.runCatching {
                    // opt gives the stored value's type, and the typed getter then re-reads the
                    // key. BigDecimal has no getter here, so it is converted directly. For
                    // example, {"n": 3} with key "n" gives Pair("n", 3).
                    when (val value = opt(key)) {
                        is String -> getString(key)
                        is Int -> getInt(key)
                        is Long -> getLong(key)
                        is Double -> getDouble(key)
                        is BigDecimal -> value.toDouble()
                        is Boolean -> getBoolean(key)
                        is JSONObject -> getJSONObject(key)
                        is JSONArray -> getJSONArray(key)
                        else -> null
                    }?.let { Pair(key, it) }
                }.getOrNull()
            }
            3 -> {
                val builder = p0 as JsonObjectBuilder
                val session = target as com.appodeal.ads.utils.session.d
                builder.hasValue("session_uuid", session.b)
                builder.hasValue("session_id", session.a)
                // The two divided fields drop any remainder, so a stored 1500 is written as 1. The
                // _m fields carry the raw values.
                builder.hasValue("session_uptime", session.e / 1000L)
                builder.hasValue("session_uptime_m", session.f)
                builder.hasValue("session_start_ts", session.c / 1000L)
                builder.hasValue("session_start_ts_m", session.d)
                Unit
            }
            4 -> {
                val builder = p0 as JsonArrayBuilder
                // If either step in this chain yields null, the array builder is left unchanged.
                val sessions = (target as j4_2).e.e()?.c
                if (sessions != null) {
                    val list = sessions.map {
                        // Each session is wrapped in a kind-3 handler, which is used as the
                        // builder lambda for its own JSON object.
                        jsonObject(LambdaHandlers(it, 3) as JsonObjectBuilder.() -> Unit)
                    }
                    // If there are no sessions, no values are put into the array.
                    if (list.isNotEmpty()) {
                        builder.putValues(list)
                    }
                }
                Unit
            }
            5 -> {
                val builder = p0 as JsonObjectBuilder
                val info = target as ServiceInfo
                builder.hasValue("ver", info.buildVersion)
                builder.hasValue("sdk", info.sdkVersion)
                builder.hasValue("initialized", info.isInitialized)
                Unit
            }
            6 -> {
                val builder = p0 as JsonObjectBuilder
                val info = target as com.appodeal.ads.networking.binders.a_2
                builder.hasValue("ver", info.a)
                builder.hasValue("sdk", info.b)
                Unit
            }
            // The Koin start declaration moved to setup.AppModuleSetup, which Application constructs.
            7 -> setup.AppModuleSetup(target as Application, 7).invoke(p0 as org.koin.core.KoinApplication)
            // Kind 8 (the explore screen's download dialogs) moved to explore.DownloadStateObserver.
            // Kind 10 (a contents link to a locator result) moved to navigation.NavigationFragment.onLinkClick.
            11 -> {
                val h = p0 as ReaderTheme
                val fragment = target as ReaderThemeFragment
                // Color.parseColor throws IllegalArgumentException on a malformed hex string. The
                // background is set first, and both text views then share the same text colour.
                fragment.requireBinding().themeBackground.setBackgroundColor(Color.parseColor(h.backgroundColorHex))
                val primaryText = fragment.requireBinding().primaryText
                val textColorHex = h.textColorHex
                primaryText.setTextColor(Color.parseColor(textColorHex))
                fragment.requireBinding().secondaryText.setTextColor(Color.parseColor(textColorHex))
                Unit
            }

            // Kind 12 (premium hides the reader's banner) moved to ReaderActivity's premium observer.
            // Kind 13 (the translation language picker) moved to app.reader.ReaderFragment.showTranslationPicker.

            17 -> {
                // Appends the views to the list field b of the target and returns that same list,
                // not a copy.
                val views = p0 as ArrayList<View>
                val list = (target as io.sentry.android.replay.n_2).b
                list.addAll(views)
                list
            }

            // A cleared reference yields null, so the comparison gives false for it.
            18 -> (p0 as WeakReference<*>).get() == (target as View)
            19 -> {
                val c_ = p0 as io.sentry.android.replay.capture.c_2
                // Only a_2 captures are handled. Other captures return Unit and leave the counter
                // k unchanged. The counter is incremented after the b call.
                if (c_ is io.sentry.android.replay.capture.a_2) {
                    val strategy = target as io.sentry.android.replay.capture.m_2
                    io.sentry.android.replay.capture.a_2.b(c_, strategy.s)
                    strategy.k.getAndIncrement()
                }
                Unit
            }

            // Uses an identity check, so an element that is only equal to the collection is still
            // printed. A null element prints as "null".
            20 -> if (p0 === target) "(this Collection)" else p0.toString()

            21 -> {
                val entry = p0 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // The key and the value are each replaced by "(this Map)" when they are the target
                // itself. For example, an entry from "a" to the map prints as "a=(this Map)".
                val keyPart = builder.append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== target) value.toString() else "(this Map)").toString()
            }

            // Adds the string argument to the target list and returns Unit.
            22 -> {
                (target as ArrayList<String>).add(p0 as String)
                Unit
            }

            23 -> {
                val projection = p0 as y_2
                val variance = projection.a
                // Variance 0 prints as "*". Otherwise ordinalOf maps it: 0 gives the bare type
                // name, 1 prefixes "in", 2 prefixes "out", and any other ordinal throws. An h0_2
                // type is rendered with f(true), and any other type with toString.
                if (variance == 0) {
                    "*"
                } else {
                    val type = projection.b
                    val typeName = (type as? h0_2)?.f(true) ?: type.toString()
                    when (unnamed.EnumOrdinals.ordinalOf(variance)) {
                        0 -> typeName
                        1 -> "in $typeName"
                        2 -> "out $typeName"
                        else -> throw v2.m0_2(8)
                    }
                }
            }

            // Kinds 24 and 27 both delegate to matches, but only kind 24 takes its descriptor
            // branch.
            24 -> matches(p0 as lh.c_2)
            25 -> (p0 as a0_2).d().g((target as ih.k_2).u())
            26 -> {
                val method = p0 as Method
                var include = false
                // Synthetic methods are always excluded. For a non-enum class, every other method
                // is kept. For an enum, "values" is kept only when it takes parameters, and
                // valueOf is dropped only for the single-String signature. For example,
                // valueOf(String) gives false, while valueOf(Class, String) gives true.
                if (!method.isSynthetic) {
                    if ((target as rh.t_2).a.isEnum) {
                        val name = method.name
                        if (name == "values") {
                            if (method.parameterTypes.isNotEmpty()) {
                                include = true
                            }
                        } else if (name != "valueOf" ||
                            !Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        ) {
                            include = true
                        }
                    } else {
                        include = true
                    }
                }
                include
            }
            27 -> matches(p0 as lh.c_2)
            28 -> {
                val c_ = p0 as ji.c_2
                val values = (target as th.h0_2).b as Map<*, *>
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as ji.c_2
                    // An entry matches when its key equals c_. When c_.d() is false, it also
                    // matches when its key equals c_.e().
                    if (c_ == key || (if (c_.d()) null else c_.e()) == key) {
                        matching[entry.key] = entry.value
                    }
                }
                // Among the matching entries, the one whose key gives the shortest relative name wins.
                if (matching.isEmpty()) {
                    null
                } else {
                    // The LinkedHashMap keeps the order in which entries were found, and
                    // minByOrNull keeps the first minimum, so a tie goes to the earlier entry.
                    matching.entries
                        .minByOrNull { Statics.relativize(it.key as ji.c_2, c_).b().length }
                        ?.value
                }
            }

            else -> {
                // Any kind not listed above reaches this branch, and the argument is cast to
                // ai.a_2. Unlisted kinds such as 8 or 12 therefore fail here unless they are given
                // an annotation and a wh.d target.
                val annotation = p0 as ai.a_2
                val owner = target as wh.d
                uh.c_2.b(owner.c, annotation, owner.e)
            }
        }
}
