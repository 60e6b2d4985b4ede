/*
 * A single one-argument function object whose integer case id picks one of many unrelated jobs,
 * using the two values captured at construction. These jobs are: filling JSON builders from ad
 * response data and SharedPreferences; copying loaded native ad media; forwarding book clicks and
 * sorted bookmark lists to the UI; handling replay segments and events; resolving classes,
 * accessors and type qualifiers; and removing a posted Runnable. invoke casts its argument and
 * both captures to the types the chosen case expects, so an id paired with the wrong captures
 * fails with ClassCastException. Cases 16 and 21 go through resolveClassByName, cases 12 to 14 go
 * through onSegment, and case 4 builds nested case 3 instances.
 */
package com.appodeal.ads.adapters.applovin_max.ext

import aj.c0_2
import aj.g1_2
import android.content.SharedPreferences
import app.bookshelf.BookAdapter
import bookmarks.BookmarkFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.h1_2
import com.appodeal.ads.t2_2
import app.supplier.k_2
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.Bookmark
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Lambda
import lh.f
import lh.t0_2
import oh.s0_2
import oh.u_2
import rh.t_2
import rh.z_2
import sa.m_2
import v2.m0_2
import xh.i
import xh.o_2
import xh.r_2
import yi.j
import zi.l_2
import zi.s_2

/**
 * Single-argument function object whose behaviour is selected by [caseId];
 * [receiver] and [extra] hold the values captured for that case.
 */
@Suppress("UNCHECKED_CAST")
class CaseDispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds a case 1 instance, with the country code as receiver and the ad as extra, which
     * invoke writes as flat keys into a JSON object.
     */
    constructor(countryCode: String, ad: MaxAd) : this(1, countryCode, ad)

    /**
     * Case 16 checks the name against the scope's r set, then its s set, then its t map, in that
     * order, so a name present in several is handled by the first match only. Every other case id,
     * which in practice means 21, reads the member map of the receiver instead.
     */
    fun resolveClassByName(name: ji.f): f? {
        var result: f? = null
        when (caseId) {
            16 -> {
                val scope = receiver as o_2
                val contains = (scope.r.invoke() as Set<*>).contains(name)
                val classDescriptor = scope.n
                if (contains) {
                    val context = extra as t2_2
                    val finder = (context.c as wh.a_2).b
                    // The !! throws NullPointerException when the containing descriptor has no
                    // class id.
                    val outerClassId = qi.d.f(classDescriptor)!!
                    val classId = outerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = classId.i().b().replace('.', '$')
                    // Builds the binary name for loading: package "a.b" with relative name
                    // "Outer.Inner" gives "a.b.Outer$Inner". When packageFqName.d() is true, the
                    // relative name is used alone.
                    val className = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                    val loadedClass = og.g.Q2(finder.a, className)
                    val reflectClass = if (loadedClass != null) t_2(loadedClass) else null
                    if (reflectClass != null) {
                        // Stays null when the class cannot be loaded by that name.
                        result = i(context, classDescriptor, reflectClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val context = extra as t2_2
                    val generated = mg.b_2()
                    ((context.c as wh.a_2).x as ri.a_2).c(context, classDescriptor, name, generated)
                    q9.i.l(generated)
                    // Zero generated classes leaves the result null, one is returned, and two or
                    // more throw IllegalStateException.
                    val size = generated.d()
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException(("Multiple classes with same name are generated: " + generated).toString())
                        }
                        result = generated.single() as f
                    }
                } else {
                    // This map is the last lookup, reached only for names in neither set; a name
                    // missing from it as well yields null.
                    val javaField = (scope.t.invoke() as Map<*, *>)[name] as z_2?
                    if (javaField != null) {
                        val context = extra as t2_2
                        val storageManager = context.c()
                        val computeValue = xh.n_2(scope, 2)
                        // The value is not computed here but wrapped in l_2 with the storage
                        // manager before being handed to u_2.t0.
                        val lazyValue = l_2(storageManager as zi.q_2, computeValue)
                        result = u_2.t0(
                            context.c(),
                            scope.n,
                            name,
                            lazyValue,
                            m_2.X0(context, javaField),
                            ((context.c as wh.a_2).j_3 as qh.f).c(javaField)
                        )
                    }
                }
            }
            else -> {
                val data = receiver as rh.b_2
                // A name absent from the member map yields null.
                val member = (data.a as Map<*, *>)[name] as ei.t_2?
                if (member != null) {
                    val deserializedClass = extra as j
                    result = u_2.t0(
                        deserializedClass.n.e(),
                        deserializedClass,
                        name,
                        data.c as s_2,
                        yi.a_2(deserializedClass.n.e(), h1_2(18, deserializedClass, member)),
                        t0_2.a
                    )
                }
            }
        }
        // Null means the name resolved to nothing in the branch that ran.
        return result
    }

    /**
     * Only segments of type a_2 are acted on, apart from the file step in the fallback branch.
     */
    fun onSegment(segment: io.sentry.android.replay.capture.c_2) {
        when (caseId) {
            12 -> {
                if (segment is io.sentry.android.replay.capture.a_2) {
                    val strategy = receiver as io.sentry.android.replay.capture.m_2
                    io.sentry.android.replay.capture.a_2.b(segment, strategy.s)
                    // The counter and the timestamp advance only for a_2 segments, so other
                    // segment types leave both untouched. Example: a captured date of 1000 ms and
                    // a segment.a of 5000 pass 6000 to D.
                    strategy.k.getAndIncrement()
                    strategy.g.set(fk.a_2.D((extra as Date).time + segment.a))
                }
            }
            13 -> {
                if (segment is io.sentry.android.replay.capture.a_2) {
                    val hub = (receiver as io.sentry.android.replay.capture.m_2).s
                    val hint = extra as io.sentry.u_2?
                    segment.a(hub, hint ?: io.sentry.u_2())
                }
            }
            else -> {
                if (segment is io.sentry.android.replay.capture.a_2) {
                    io.sentry.android.replay.capture.a_2.b(segment, (receiver as io.sentry.android.replay.capture.m_2).s)
                }
                // Runs for every segment type, including those the check above skipped.
                fk.a_2.y(extra as File)
            }
        }
    }

    // Case 9, the other apps tiles, is now otherApps.AppTilesSource; bookmarks.BookmarkFragment's
    // observer sorts its list itself, as case 10 does.

    override fun invoke(resolutionAnchor: Any?): Any? {
        // Each branch casts the argument to its own expected type, so the argument must match the
        // case id.
        return when (caseId) {
            0 -> {
                val builder = resolutionAnchor as JsonObjectBuilder
                val info = extra as MaxNetworkResponseInfo
                // Each key is written even when credentials is null or lacks it; the value passed
                // in that case is null.
                for (key in receiver as Set<String>) {
                    val credentials = info.credentials
                    builder.hasValue(key, credentials?.get(key))
                }
                Unit
            }
            // Writes fixed keys; getters that return null are passed to hasValue unchanged.
            1 -> {
                val builder = resolutionAnchor as JsonObjectBuilder
                builder.hasValue("country_code", receiver as String)
                val ad = extra as MaxAd
                builder.hasValue("placement", ad.getPlacement())
                builder.hasValue("network_name", ad.getNetworkName())
                builder.hasValue("network_placement", ad.getNetworkPlacement())
                builder.hasValue("dsp_name", ad.getDspName())
                builder.hasValue("ad_unit_id", ad.getAdUnitId())
                builder.hasValue("creative_identifier", ad.getCreativeId())
                builder.hasValue("ad_review_creative_identifier", ad.getAdReviewCreativeId())
                builder.hasValue("dsp_identifier", ad.getDspId())
                Unit
            }
            2 -> {
                val loadedMediaAssets = resolutionAnchor as MediaAssets
                val mediaAssets = (receiver as com.appodeal.ads.nativead.a_2).c.mediaAssets
                // Copies into the existing mediaAssets object rather than replacing it, so holders
                // of that object see the new icon, image and video.
                mediaAssets.icon = loadedMediaAssets.icon
                mediaAssets.mainImage = loadedMediaAssets.mainImage
                mediaAssets.video = loadedMediaAssets.video
                (extra as Function0<*>).invoke()
                // The captured callback runs only after all three assets are copied.
                Unit
            }
            3 -> {
                val builder = resolutionAnchor as JsonObjectBuilder
                val all = (receiver as SharedPreferences).all
                val prefix = extra as String
                // The match is case-sensitive and keys keep their prefix. Example: with prefix
                // "IAB", "IABx" is kept but "iabx" is not.
                for ((key, value) in all.filterKeys { it.startsWith(prefix, false) }) {
                    builder.hasValue(key, value)
                }
                Unit
            }
            4 -> {
                val builder = resolutionAnchor as JsonObjectBuilder
                // Each pair gives the output key first and the preference prefix second; each pair
                // becomes a nested object built by case 3 over the captured preferences.
                val prefixes = com.appodeal.ads.regulator.shared.d.a.value as Array<Pair<String, String>>
                val preferences = extra as SharedPreferences
                for (pair in prefixes) {
                    val objectKey = pair.first
                    val prefix = pair.second
                    val json = jsonObject(CaseDispatchLambda(3, preferences, prefix) as JsonObjectBuilder.() -> Unit)
                    // Prefixes without any stored values are written as null
                    builder.hasObject(objectKey, json.takeIf { it.length() > 0 })
                }
                Unit
            }
            5 -> {
                val builder = resolutionAnchor as JsonArrayBuilder
                val sessions = receiver as List<com.appodeal.ads.utils.session.d>
                // Each session becomes its own JSON object; an empty list leaves the array builder
                // untouched.
                val values = sessions.map { session -> jsonObject(com.appodeal.ads.utils.session.v_2(session)) }
                if (values.isNotEmpty()) {
                    builder.putValues(values)
                }
                Unit
            }
            6 -> {
                val builder = resolutionAnchor as JsonObjectBuilder
                // Same prefix filter as case 3, applied to the consent cache's iabPreferences.
                val all = (receiver as com.appodeal.consent.cache.f).iabPreferences.all
                val prefix = extra as String
                for ((key, value) in all.filterKeys { it.startsWith(prefix, false) }) {
                    builder.hasValue(key, value)
                }
                Unit
            }
            7 -> {
                (receiver as BookAdapter).onBookClick.invoke(extra as Book)
                Unit
            }
            // Case 8, the bookshelf's premium menu item, is now BookshelfFragment.onCreateOptionsMenu.
            10 -> {
                // Sorted with the captured comparator into a new list, so the observed list is not
                // reordered.
                val sorted = (resolutionAnchor as List<*>).sortedWith(receiver as Comparator<Any?>).toMutableList()
                (extra as BookmarkFragment).bookmarkAdapter.submitList(sorted as List<Bookmark>)
                Unit
            }
            11 -> {
                val event = resolutionAnchor as io.sentry.rrweb.b_2
                // Keeps events at or after the captured time. Example: with a date of 1000, an
                // event at 999 is dropped and one at 1000 is appended to the captured list.
                if (event.d_3 >= (receiver as Date).time) {
                    (extra as MutableList<Any?>).add(event)
                }
                Unit
            }
            12, 13, 14 -> {
                onSegment(resolutionAnchor as io.sentry.android.replay.capture.c_2)
                Unit
            }
            // Returns a collection. When the name matches the captured property, it is q9.i.w of
            // that property; otherwise it is the w results followed by the v results, although v
            // is computed first.
            15 -> {
                val accessorName = resolutionAnchor as ji.f
                val property = receiver as s0_2
                if (property.name == accessorName) {
                    q9.i.w(property) as Collection<*>
                } else {
                    val scope = extra as o_2
                    val fromFields = o_2.v(scope, accessorName)
                    o_2.w(scope, accessorName) + fromFields
                }
            }
            // resolveClassByName picks its branch from caseId, so 16 and 21 take different
            // lookups.
            16, 21 -> resolveClassByName(resolutionAnchor as ji.f)
            17 -> {
                val request = resolutionAnchor as r_2
                val packageScope = receiver as xh.v_2
                // The class id joins the package fragment's g_3 with the requested name.
                val classId = ji.b_2(packageScope.o.g_3, request.a)
                val context = packageScope.b
                var javaClass: ai.g? = request.b
                val outerContext = extra as t2_2
                // A Java class supplied with the request is looked up by its own name; otherwise
                // the lookup uses the built class id.
                val findResult = if (javaClass != null) {
                    ((outerContext.c as wh.a_2).c as qh.d).a((javaClass as t_2).d().b())
                } else {
                    ((outerContext.c as wh.a_2).c as qh.d).b(classId, ii.g.g)
                }
                val kotlinClass = (findResult as? ci.v_2)?.d
                val kotlinClassId = if (kotlinClass != null) rh.f.a((kotlinClass as qh.c_2).a) else null
                // A found class whose id fails this test makes the case return null without any
                // further lookup.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    var lookupResult: ch.f0_2 = xh.t_2.b
                    if (kotlinClass != null) {
                        val binaryClass = kotlinClass as qh.c_2
                        // Only CLASS kinds are deserialized; any other kind sets u_2.b, which ends
                        // in null. A CLASS with no class data or no descriptor keeps the initial
                        // t_2.b.
                        if (binaryClass.b.e as di.a_2 == di.a_2.CLASS) {
                            val deserializer = (context.c as wh.a_2).d_3
                            val classData = deserializer.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                deserializer.c().t.a(rh.f.a(binaryClass.a), classData)
                            }
                            if (descriptor != null) {
                                lookupResult = xh.s_2(descriptor)
                            }
                        } else {
                            lookupResult = xh.u_2.b
                        }
                    }
                    if (lookupResult is xh.s_2) {
                        // A deserialized descriptor is returned directly and skips the Java
                        // fallback.
                        return lookupResult.b
                    } else if (lookupResult !is xh.u_2) {
                        if (lookupResult !is xh.t_2) {
                            // Any result other than s_2, u_2 or t_2 throws m0_2(8).
                            throw m0_2(8)
                        }
                        if (javaClass == null) {
                            // With no Java class in the request, one is loaded by binary name, as
                            // in resolveClassByName.
                            val finder = (outerContext.c as wh.a_2).b
                            val packageFqName = classId.h()
                            val relativeName = classId.i().b().replace('.', '$')
                            val className = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                            val loadedClass = og.g.Q2(finder.a, className)
                            javaClass = if (loadedClass != null) t_2(loadedClass) else null
                        }
                        if (javaClass != null) {
                            val fqName = (javaClass as t_2).d()
                            if (fqName != null && !fqName.d()) {
                                val packageFragment = packageScope.o
                                // Only classes that live in this package fragment are resolved here
                                if (fqName.e() == packageFragment.g_3) {
                                    return i(outerContext, packageFragment, javaClass, null)
                                }
                            }
                        }
                    }
                }
                // Reached when no branch returned, including classes outside this package
                // fragment.
                null
            }
            18 -> {
                // An entry in the qualifiers map overrides the default array; an index in neither
                // falls back to bi.c_2.e.
                val index = (resolutionAnchor as Number).toInt()
                val qualifiers = receiver as bi.q_2?
                if (qualifiers != null) {
                    val byIndex = qualifiers.a as Map<*, *>?
                    if (byIndex != null) {
                        val qualifier = byIndex[index] as bi.c_2?
                        if (qualifier != null) {
                            return qualifier
                        }
                    }
                }
                val defaults = extra as Array<bi.c_2>
                // Range check for the defaults. Example: with 3 defaults, index 2 returns the
                // third one, while 3 or -1 returns bi.c_2.e.
                if (index >= 0 && index <= defaults.size - 1) {
                    return defaults[index]
                }
                bi.c_2.e
            }
            19 -> {
                val enhancement = receiver as k_2
                val type = (extra as bi.a_2).a
                val annotated = resolutionAnchor as mh.c_2
                // c() is called only for its effect; its result is not used.
                if (annotated is vh.i) {
                    annotated.c()
                }
                if (annotated is xh.f) {
                    // Returns true early when g_3 is set or the enhancement's f_3 is
                    // TYPE_PARAMETER_BOUNDS, without looking at annotations.
                    if (annotated.g_3 || enhancement.f_3 as th.b_2? == th.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val classifier = (type as c0_2).v0().e()
                    if (classifier != null && ih.k_2.r(classifier) != null) {
                        val annotationResolver = enhancement.f()
                        val targetAnnotation = annotationResolver.c(annotated, ih.o_2.t)
                        if (targetAnnotation != null) {
                            // A non-empty target list gives true only if "TYPE" is among its
                            // entries. An empty list, no target annotation, or a classifier that
                            // fails r leaves the result false.
                            val targets = annotationResolver.a(targetAnnotation, false)
                            if (targets.isNotEmpty()) {
                                return targets.any { it == "TYPE" }
                            }
                        }
                    }
                }
                false
            }
            20 -> {
                val typeAndQualifiers = resolutionAnchor as bi.a_2
                val enhancement = receiver as k_2
                val type = typeAndQualifiers.a
                // When c is set and flexibleType resolves to a value, the case returns null before
                // any arguments are paired.
                if (enhancement.c) {
                    val flexibleType = if (type != null) {
                        val typeSystem = extra as dj.j
                        typeSystem.t(type)?.let { typeSystem.b(it) }
                    } else {
                        null
                    }
                    if (flexibleType != null) {
                        return null
                    }
                }
                if (type != null) {
                    val typeSystem = extra as dj.j
                    val constructor = typeSystem.H(type)
                    if (constructor != null) {
                        val parameters = typeSystem.J(constructor)
                        if (parameters != null) {
                            // zip stops at the shorter list. Example: two parameters and one
                            // argument give one entry.
                            return (parameters as Iterable<*>).zip(typeSystem.S(type) as Iterable<*>) { parameter, argument ->
                                val typeParameter = parameter as dj.i
                                val typeArgument = argument as g1_2
                                val defaultQualifiers = typeAndQualifiers.b
                                // Arguments for which E is true get a null type with the default
                                // qualifiers; others get their own type with qualifiers merged
                                // from the defaults and their annotations.
                                if (typeSystem.E(typeArgument)) {
                                    bi.a_2(null, defaultQualifiers, typeParameter)
                                } else {
                                    val argumentType = typeSystem.N(typeArgument)
                                    val qualifiers = enhancement.f().b(defaultQualifiers, argumentType.annotations)
                                    bi.a_2(argumentType, qualifiers, typeParameter)
                                }
                            }
                        }
                    }
                }
                // Null when there is no type, no constructor or no parameter list.
                null
            }
            22 -> {
                (receiver as mj.d).e.removeCallbacks(extra as Runnable)
                Unit
            }
            else -> {
                (receiver as sj.d).f(extra)
                Unit
            }
        }
    }
}
