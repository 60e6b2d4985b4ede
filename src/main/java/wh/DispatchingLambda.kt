/*
 * Bundles many small one-argument functions into one class: each instance keeps a captured value
 * and an integer kind, and invoke switches on kind to cast the argument and the captured value to
 * the types that branch expects. Kinds 7–8, 18–28 are sent on from invoke to resolveType,
 * invoke(Throwable?), buildDescriptor, describeElement or acceptNode, and each of these switches
 * on kind again to pick its own case. Every case uses unchecked casts, so an instance must be
 * built with a kind that matches both its captured value and the argument callers pass, or the
 * cast throws. Any kind outside 0–28 ignores the argument and returns the captured value as
 * uj.c_2.
 */
package wh

import aj.b0_2
import aj.c0_2
import aj.c1
import aj.p1_2
import aj.u0_2

import bi.j
import bi.p_2

import com.appodeal.ads.t2_2
import com.google.android.gms.tasks.CancellationTokenSource

import builtins.m_2

import java.lang.reflect.Method

import jj.q_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import lg.l0_2
import lg.s_2
import lg.w_2
import lg.y_2

import lh.a0_2
import lh.f0_2
import lh.t0_2
import lh.y0_2

import oh.a1_2
import oh.b1

import oj.m1_2

import qg.e_2

import rh.h0_2
import rh.i0_2
import rh.t_2
import rh.v_2

import vj.k_2
import vj.l_2

import xh.j0_2
import xh.o_2

import xj.f1_2
import xj.s1_2

/**
 * Function object shared by many call sites: [kind] selects the behaviour and
 * [captured] holds the value that behaviour works with.
 */
class DispatchingLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 7 casts the captured value to m_2 and resolves it through module.d().q. Kind 8 ignores
     * the module and returns the captured value, which must already be a c0_2.
     */
    fun resolveType(module: a0_2): c0_2 {
        return when (kind) {
            7 -> module.d().q(captured as m_2)
            else -> captured as c0_2
        }
    }

    /**
     * Joins two parts as "name: text", for example "id: " followed by the h() result of the
     * element at that index. Kind 23 reads both parts from the f and g_3 of a vj.h, and kind 25
     * reads from the e and g(index) of an f1_2. The index is not checked here, so an out-of-range
     * index throws from the indexing.
     */
    fun describeElement(index: Int): String {
        return when (kind) {
            23 -> {
                val descriptor = captured as vj.h
                descriptor.f[index] + ": " + descriptor.g_3[index].h()
            }
            else -> {
                val descriptor = captured as f1_2
                descriptor.e[index] + ": " + descriptor.g(index).h()
            }
        }
    }

    /**
     * Kinds 21 and 24 only set builder.a. Kind 22 adds the elements "type" and "value" and then
     * sets builder.a. Kind 26 adds three elements in the order first, second, third, which fixes
     * their element positions.
     */
    fun buildDescriptor(builder: vj.a_2) {
        when (kind) {
            21 -> {
                val captured = captured as uj.a_2
                // The null-safe chain falls back to y_2.c when either captured.b or its descriptor
                // is null.
                builder.a = captured.b?.descriptor?.annotations ?: y_2.c
            }
            22 -> {
                vj.a_2.a(builder, "type", s1_2.b)
                val serializer = captured as uj.f
                // The "value" element has a name built at run time. If serializer.a.h() returns
                // "X", the name is "kotlinx.serialization.Polymorphic<X>", and the element carries
                // no element descriptors.
                vj.a_2.a(
                    builder,
                    "value",
                    m1_2.v(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.h() + ">",
                        l_2.a,
                        arrayOf<vj.g>(),
                        k_2.c,
                    ),
                )
                builder.a = serializer.b
            }
            24 -> {
                val captured = captured as xj.c0_2
                builder.a = captured.d
            }
            else -> {
                val serializer = captured as uj.a_2
                vj.a_2.a(builder, "first", serializer.b.descriptor)
                // The second and third elements need d and e to be uj.c_2 instances, or these
                // casts throw.
                vj.a_2.a(builder, "second", (serializer.d as uj.c_2).descriptor)
                vj.a_2.a(builder, "third", (serializer.e as uj.c_2).descriptor)
            }
        }
    }

    /**
     * Kind 27 passes the node to encoder.N under the key w_2.v0(encoder.a), which must be a
     * String. Kind 28 stores the node in the captured ObjectRef, so each call overwrites the last
     * one and the caller reads the result from element.
     */
    fun acceptNode(node: yj.l_2) {
        when (kind) {
            27 -> {
                val encoder = captured as zj.c_2
                encoder.N(w_2.v0(encoder.a) as String, node)
            }
            else -> (captured as Ref.ObjectRef<Any?>).element = node
        }
    }

    /**
     * Side-effect kinds return Unit. Kinds 0, 9 and 10 return null when their lookup finds
     * nothing.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val typeParameter = p1 as h0_2
                val resolver = captured as g
                // A type parameter missing from resolver.d yields null rather than an error.
                val index = resolver.d.get(typeParameter) as Int? ?: return null
                val context = resolver.a
                val typeParameterContext = t2_2(context.c as a_2, resolver, context.e as Lazy<*>)
                val owner = resolver.b
                // The position is offset by resolver.c. For example, c = 2 with a stored index of
                // 1 gives 3.
                return j0_2(
                    og.g.R(typeParameterContext, owner.annotations),
                    typeParameter,
                    resolver.c + index,
                    owner,
                )
            }
            1 -> {
                // Rejects members failing the filter and interface redeclarations of
                // equals(java.lang.Object), hashCode() and toString().
                val member = p1 as rh.c0_2
                val filter = captured as xh.a_2
                // The filter runs before any reflection, so members it rejects never reach the
                // Method cast.
                if (!(filter.b.invoke(member) as Boolean)) {
                    return false
                }
                // member.c() must be a java.lang.reflect.Method. Members declared outside
                // interfaces are kept without checking their names.
                val declaringClass = (member.c() as Method).declaringClass
                if (!declaringClass.isInterface) {
                    return true
                }
                val isObjectMethod = when (member.d().b()) {
                    "equals" -> {
                        // An equals whose first parameter is missing or is not an ai.i is kept. It
                        // counts as Object's equals only when the classifier is an ai.g named
                        // java.lang.Object.
                        val parameterType = (w_2.K0(member.g()) as i0_2?)?.a
                        val javaType = parameterType as? ai.i ?: return true
                        val classifier = (javaType as v_2).b
                        classifier is ai.g && (classifier as t_2).d().b() == "java.lang.Object"
                    }
                    "hashCode", "toString" -> (member.g() as ArrayList<*>).isEmpty()
                    else -> false
                }
                return !isObjectMethod
            }
            2 -> {
                val scope = captured as xh.i
                // Passes whether scope.l is non-null as a flag, instead of passing the value
                // itself.
                return o_2(scope.m, scope, scope.k, scope.l != null, scope.t)
            }
            3 -> {
                val receiver = p1 as p_2
                // The class is named in the slash-separated internal JVM form
                // "java/util/Spliterator", and j.b is passed for both remaining arguments.
                receiver.b(
                    "java/util/" + "Spliterator",
                    j.b,
                    j.b,
                )
                return Unit
            }
            4 -> {
                val callable = p1 as lh.c_2
                val parameter = captured as a1_2
                // Uses parameter.h as an index into callable.x(). An index past the end of that
                // list throws.
                return (callable.x().get(parameter.h) as b1).type
            }
            5 -> {
                // Collects the annotations of the class members through reflection.
                val kotlinClass = p1 as ci.a0_2
                val loader = captured as ci.g
                val memberAnnotations = HashMap<Any?, Any?>()
                val propertyConstants = HashMap<Any?, Any?>()
                val annotationParametersDefaults = HashMap<Any?, Any?>()
                val visitor = ci.e_2(loader, memberAnnotations, propertyConstants)
                val klass = (kotlinClass as qh.c_2).a
                // Each method gets a descriptor in the JVM "(parameters)return" layout, built from
                // rh.f.b of each parameter type and of the return type.
                for (method in klass.declaredMethods) {
                    val name = ji.f.f(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(rh.f.b(parameterType))
                    }
                    val desc = builder.append(")").append(rh.f.b(method.returnType)).toString()
                    // methodVisitor.a() runs only after all of this member's method and parameter
                    // annotations have been passed in.
                    val methodVisitor = visitor.a(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = og.g.P0(og.g.A0(annotation))
                        val classId = rh.f.a(annotationClass)
                        val source = qh.a_2(annotation)
                        val argumentVisitor = methodVisitor.c.a.r(classId, source, methodVisitor.b)
                        // A null argument visitor means this annotation's arguments are not
                        // recorded.
                        if (argumentVisitor != null) {
                            fk.a_2.R(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    // For methods, the parameter position is passed unchanged.
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = og.g.P0(og.g.A0(annotation))
                            val argumentVisitor = methodVisitor.c(index, rh.f.a(annotationClass), qh.a_2(annotation))
                            if (argumentVisitor != null) {
                                fk.a_2.R(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    methodVisitor.a()
                }
                for (constructor in klass.declaredConstructors) {
                    // Every constructor is reported under the same name, ji.h.e, and its
                    // descriptor always ends in V, the JVM void return.
                    val name = ji.h.e
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(rh.f.b(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val methodVisitor = visitor.a(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = og.g.P0(og.g.A0(annotation))
                        val classId = rh.f.a(annotationClass)
                        val source = qh.a_2(annotation)
                        val argumentVisitor = methodVisitor.c.a.r(classId, source, methodVisitor.b)
                        if (argumentVisitor != null) {
                            fk.a_2.R(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // Implicit leading parameters carry no annotations.
                        val shift = constructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationClass = og.g.P0(og.g.A0(annotation))
                                val argumentVisitor = methodVisitor.c(index + shift, rh.f.a(annotationClass), qh.a_2(annotation))
                                if (argumentVisitor != null) {
                                    fk.a_2.R(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    methodVisitor.a()
                }
                // Field annotations are gathered into a fresh list keyed by the name and
                // descriptor signature. The list is stored in visitor.b only when it is non-empty,
                // so unannotated fields leave no entry.
                for (field in klass.declaredFields) {
                    val name = ji.f.f(field.name)
                    val desc = rh.f.b(field.type)
                    val signature = qh.g.f(name.b(), desc)
                    val annotations = ArrayList<Any?>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = og.g.P0(og.g.A0(annotation))
                        val classId = rh.f.a(annotationClass)
                        val source = qh.a_2(annotation)
                        val argumentVisitor = visitor.a.r(classId, source, annotations)
                        if (argumentVisitor != null) {
                            fk.a_2.R(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    if (annotations.isNotEmpty()) {
                        visitor.b.put(signature, annotations)
                    }
                }
                // The maps filled through the visitor become the returned result.
                return ci.a_2(memberAnnotations, propertyConstants, annotationParametersDefaults)
            }
            6 -> {
                (captured as hj.g).add(p1)
                return Unit
            }
            7, 8 -> return resolveType(p1 as a0_2)
            9 -> {
                val fqName = p1 as ji.c_2
                val provider = captured as wi.a_2
                // A package without a fragment yields null.
                val fragment = provider.d(fqName) ?: return null
                val components = provider.d
                if (components == null) {
                    e_2.N0("components")
                    throw NullPointerException()
                }
                // A found fragment gets the provider's components through t0 before it is
                // returned. If those components are null, the call ends in a NullPointerException
                // instead of returning the fragment.
                fragment.t0(components)
                return fragment
            }
            10 -> {
                // Asks the class factories first, then builds the class from its class data.
                val key = p1 as wi.h
                val deserializer = captured as wi.i
                val components = deserializer.a
                val classId = key.a
                // The first factory in components.k that returns non-null wins, so the order of
                // the factories decides the result.
                for (factory in components.k) {
                    val created = (factory as nh.c_2).c(classId)
                    if (created != null) {
                        return created
                    }
                }
                // Class ids in wi.i.c get null without any class data being looked up.
                if (wi.i.c.contains(classId)) {
                    return null
                }
                // Class data supplied with the key comes first, then components.d.a(classId). If
                // neither is present, the result is null.
                val classData = key.b ?: components.d.a(classId) ?: return null
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val sourceElement = classData.d
                val outerClassId = classId.g()
                // With no outer class, the search scans the fragments for classId.h(). It takes
                // the first fragment that is not a wi.p_2, or one whose m() lists classId.j(). If
                // none matches, the result is null.
                val outerContext = if (outerClassId == null) {
                    var fragment: Any? = null
                    for (candidate in og.g.d2(components.f, classId.h())) {
                        if (candidate !is wi.p_2 || (candidate.w() as yi.p_2).m().contains(classId.j())) {
                            fragment = candidate
                            break
                        }
                    }
                    if (fragment == null) {
                        return null
                    }
                    deserializer.a.a(
                        fragment as f0_2,
                        nameResolver,
                        gi.h(classProto.G),
                        qh.g.d(classProto.I),
                        metadataVersion,
                        null,
                    )
                } else {
                    // A nested class first resolves its outer class through the same deserializer.
                    // It yields null unless the outer class is a yi.j whose t0().m() lists this
                    // class's name, and if so it reuses the outer class's n.
                    val outerClass = deserializer.a(outerClassId, null) as? yi.j ?: return null
                    if (!outerClass.t0().m().contains(classId.j())) {
                        return null
                    }
                    outerClass.n
                }
                return yi.j(outerContext, classProto, nameResolver, metadataVersion, sourceElement)
            }
            // Falls back to t0_2.a when j is null.
            11 -> return (captured as wi.p_2).j ?: t0_2.a
            12 -> {
                val kotlinTypeRefiner = p1 as bj.i
                // Refines the captured value with the given refiner and returns b() of the result.
                return (captured as b0_2).h(kotlinTypeRefiner).b()
            }
            13 -> {
                // Erases the upper bounds of a type parameter.
                val data = p1 as aj.e1_2
                val eraser = captured as aj.f1_2
                val typeParameter = data.a
                val typeAttr = data.b
                val javaAttr = typeAttr as yh.a_2
                val visited = javaAttr.f_3
                // A type parameter already in the visited set is not expanded again. It returns
                // eraser.a(typeAttr) at once.
                if (visited != null && visited.contains(typeParameter.a())) {
                    return eraser.a(typeAttr)
                }
                val defaultType = typeParameter.g()
                val reachable = LinkedHashSet<Any?>()
                og.g.r0(defaultType, defaultType, reachable, visited)
                val capacity = og.g.Q1(s_2.M(reachable, 10))
                // The map starts with a capacity of at least 16.
                val substitution = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                for (element in reachable) {
                    val parameter = element as y0_2
                    // Parameters already visited get p1_2.l. The others get the result of eraser.b
                    // with an attribute copy whose set is built from visitedSoFar and
                    // typeParameter.
                    val projection = if (visited != null && visited.contains(parameter)) {
                        p1_2.l(parameter, typeAttr)
                    } else {
                        val visitedSoFar = javaAttr.f_3
                        val erasedUpperBound = eraser.b(
                            parameter,
                            yh.a_2.a(
                                javaAttr,
                                0,
                                false,
                                if (visitedSoFar != null) l0_2.Z2(visitedSoFar, typeParameter) else og.g.z2(typeParameter),
                                null,
                                47,
                            ),
                        )
                        androidx.credentials.playservices.controllers.BeginSignIn.a_2.x(
                            parameter,
                            typeAttr,
                            eraser,
                            erasedUpperBound,
                        )
                    }
                    // Keys come from parameter.c(), so two parameters with equal keys keep only
                    // the later projection.
                    substitution.put(parameter.c(), projection)
                }
                val substitutor = aj.m1_2.e(c1(substitution, false))
                val erasedBounds = eraser.c(substitutor, typeParameter.upperBounds, typeAttr)
                // If no bounds remain after substitution, the same fallback as the visited case is
                // used.
                if (erasedBounds.c.isEmpty()) {
                    return eraser.a(typeAttr)
                }
                // When eraser.b.b is false, exactly one bound must remain. require throws
                // IllegalArgumentException otherwise, and the single bound is returned.
                if (!eraser.b.b) {
                    require(erasedBounds.d() == 1) {
                        "Should only be one computed upper bound if no need to intersect all bounds"
                    }
                    return w_2.H0(erasedBounds) as c0_2
                }
                // Otherwise y0() of every bound is collected and combined by ch.f0_2.K0.
                val bounds = w_2.R0(erasedBounds) as Iterable<*>
                val unwrapped = ArrayList<Any?>(s_2.M(bounds, 10))
                for (bound in bounds) {
                    unwrapped.add((bound as c0_2).y0())
                }
                return ch.f0_2.K0(unwrapped)
            }
            // Returns the value before the increment, so a counter at 5 yields 5 now and 6 on the
            // next call.
            14 -> return (captured as u0_2).b.getAndIncrement()
            // Ignores the argument and returns whatever the captured function produces.
            15 -> return (captured as Function0<*>).invoke()
            16 -> {
                // The argument must be a Number and is truncated by toInt, so 3.9 becomes 3.
                val index = (p1 as Number).toInt()
                return (captured as jj.g).c(index)
            }
            17 -> {
                val range = p1 as bh.j
                // Applies q_2.O1 to the captured text with the given range.
                return q_2.O1(captured as CharSequence, range)
            }
            18, 19, 20 -> {
                // The argument must be a Throwable or null, or this cast throws.
                invoke(p1 as Throwable?)
                return Unit
            }
            21, 22, 24, 26 -> {
                buildDescriptor(p1 as vj.a_2)
                return Unit
            }
            // The argument must be a Number and is truncated to an Int index.
            23, 25 -> return describeElement((p1 as Number).toInt())
            27, 28 -> {
                acceptNode(p1 as yj.l_2)
                return Unit
            }
            else -> return captured as uj.c_2
        }
    }

    /**
     * The cause is never read, and each kind only signals the captured object. Kind 18 calls
     * resumeWith(Unit), kind 19 calls b(), and kind 20 cancels the captured
     * CancellationTokenSource.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            18 -> (captured as lj.k_2).resumeWith(Unit)
            19 -> (captured as sj.i).b()
            else -> (captured as CancellationTokenSource).cancel()
        }
    }
}
