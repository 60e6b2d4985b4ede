/*
 * Builds an image loader that, at construction, assembles a component registry from the given one
 * plus a fixed set of entries, each paired with the data class it handles, and then runs requests
 * through it. executeRequest rebuilds each request with the loader's defaults and ties it to its
 * lifecycle. It then checks the memory cache and shows a cached bitmap or a placeholder on the
 * target. Next it runs the work on the request's dispatcher and routes the result to notifySuccess
 * or notifyError. Failures other than cancellation become error results instead of exceptions.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import app.imageloader.b_2
import app.imageloader.d
import app.imageloader.h
import app.imageloader.m_2
import app.imageloader.n_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import l.x_2
import okhttp3.HttpUrl
import app.media.q_2
import app.media.r_2

class RealImageLoader(
    val context: Context,
    val defaults: v.b_2,
    val memoryCacheLazy: Lazy<t.g?>,
    diskCacheLazy: kg.k_2,
    pooledBinary: kg.k_2,
    componentRegistry: b_2,
    options: a0.j
) : h {

    var diskCacheLazy: Lazy<*>? = null
    var interceptorLazy: Lazy<*>? = null
    /**
     * Dispatchers.Main.immediate runs work started from the main thread right away instead of
     * posting it, so coroutines launched here begin on the main thread.
     */
    val scope = CoroutineScope(qg.e_2.e() + Dispatchers.Main.immediate + n_2(this))
    val requestService: q_2
    val registry: b_2
    val interceptors: List<Any?>

    init {
        // The same callbacks object is handed to requestService and is later registered with the
        // context, so both share one instance.
        val systemCallbacks = a0.n_2(this, context, options.b)
        requestService = q_2(this, systemCallbacks)

        // Component registry built on top of the given one.
        val builder = k.a_2(componentRegistry)
        builder.b(s.a_2(2), HttpUrl::class.java)
        builder.b(s.a_2(5), String::class.java)
        builder.b(s.a_2(1), Uri::class.java)
        builder.b(s.a_2(4), Uri::class.java)
        builder.b(s.a_2(3), Int::class.javaObjectType)
        builder.b(s.a_2(0), ByteArray::class.java)

        // Two entries are added straight to the builder's list; they only reach the registry
        // because og.g.J2 reads this list afterwards.
        val keyers = builder.c
        keyers.add(Pair(r.c_2(), Uri::class.java))
        keyers.add(Pair(r.a_2(options.a), File::class.java))

        // This Uri entry is the only one built from pooledBinary, diskCacheLazy and options.c, and
        // it is added before the other three Uri entries.
        builder.a(p.i(pooledBinary, diskCacheLazy, options.c), Uri::class.java)
        builder.a(p.a_2(5), File::class.java)
        builder.a(p.a_2(0), Uri::class.java)
        builder.a(p.a_2(3), Uri::class.java)
        builder.a(p.a_2(6), Uri::class.java)
        builder.a(p.a_2(4), Drawable::class.java)
        builder.a(p.a_2(1), Bitmap::class.java)
        builder.a(p.a_2(2), ByteBuffer::class.java)

        val decoder = m.c_2(options.d, options.e)
        val decoders = builder.e
        decoders.add(decoder)

        // The converted list of builder.a serves as both the registry's first list and the start
        // of the interceptors field.
        val interceptorList = og.g.J2(builder.a)
        registry = b_2(
            interceptorList,
            og.g.J2(builder.b),
            og.g.J2(keyers),
            og.g.J2(builder.d),
            og.g.J2(decoders)
        )

        // The registry's interceptors followed by this loader's own one.
        interceptors = interceptorList + q.i(this, requestService)
        AtomicBoolean(false)

        // Registration comes last, once every field the callbacks were built from is set.
        context.registerComponentCallbacks(systemCallbacks)
    }

    /** Reports an error result to the target, through its transition when it has one. */
    fun notifyError(result: v.d, target: x.a_2?, eventListener: d) {
        val request = result.b
        // A null target gets no call. A target that is not an x_2 is called directly. For an x_2,
        // the request's l builds a transition, and a z.d result means the target is called
        // directly instead.
        if (target !is x_2) {
            target?.a()
        } else {
            val transition = request.l.a(target, result)
            if (transition !is z.d) {
                transition.a()
            } else {
                target.a()
            }
        }
        // The request's listener is looked up but not called.
        request.d
    }

    /** Reports a successful result to the target, through its transition when it has one. */
    fun notifySuccess(
        result: r_2,
        target: x.a_2?,
        eventListener: d,
    ) {
        val request = result.b
        // Same dispatch as notifyError, but ending in onSuccess instead of a().
        if (target !is x_2) {
            target?.onSuccess()
        } else {
            val transition = request.l.a(target, result)
            if (transition !is z.d) {
                transition.a()
            } else {
                target.onSuccess()
            }
        }
        // The request's listener is looked up but not called.
        request.d
    }

    /** Runs [initialRequest]; for [type] 0 it first waits until the request's lifecycle has started. */
    suspend fun executeRequest(
        initialRequest: v.i,
        type: Int,
    ): v.j {
        // Wrap the request to manage its lifecycle.
        val job = coroutineContext.job
        val lifecycle = initialRequest.w
        val requestDelegate = v.a_2(lifecycle, job)
        val builder = v.i.a(initialRequest)
        // Setting these on the copy leaves initialRequest unchanged.
        builder.b = defaults
        builder.O = 0
        val request = builder.a()
        val eventListener = d.a

        try {
            // This throw lands in the catch below, so a request with no data returns an error
            // result from q_2.g rather than propagating.
            if (request.b === v.k_2.a) {
                throw v.l_2("The request's data is null.")
            }
            // The delegate is attached before any waiting, so the finally block below always has
            // one to remove.
            lifecycle.a(requestDelegate)
            if (type == 0) {
                a0.d.a(request.w)
            }

            // Check the memory cache.
            val memoryCache = memoryCacheLazy.value
            val cachedBitmap: Bitmap? = if (memoryCache != null) {
                val memoryCacheKey = request.z
                val cachedValue = if (memoryCacheKey != null) {
                    // Looks in the first store and falls back to the second. With no cache or no
                    // key, cachedBitmap stays null and the placeholder path is taken.
                    memoryCache.a.b(memoryCacheKey) ?: memoryCache.b.b(memoryCacheKey)
                } else {
                    null
                }
                cachedValue?.a
            } else {
                null
            }

            // Show the cached bitmap, or else the request's placeholder, while loading.
            val placeholder: Drawable = if (cachedBitmap != null) {
                BitmapDrawable(request.a.resources, cachedBitmap)
            } else {
                a0.e_2.b(request, request.B, request.A, request.H.j)
            }
            // With a null target, nothing is shown, but loading still proceeds.
            request.c?.b(placeholder)

            // The size is resolved here, before switching to the request's dispatcher.
            val size = request.x.a()

            // Executes the request on its dispatcher.
            @Suppress("UNCHECKED_CAST")
            val result = withContext(
                request.s,
                m_2(request, this, size, eventListener, cachedBitmap, null) as suspend CoroutineScope.() -> v.j,
            )
            // A result of any other type is returned without notifying the target.
            when (result) {
                is r_2 -> notifySuccess(result, request.c, eventListener)
                is v.d -> notifyError(result, request.c, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown without notifying the target, so the caller's cancellation
            // is preserved.
            if (throwable is CancellationException) {
                // The request's listener is looked up but not called.
                request.d
                throw throwable
            }
            val result = q_2.g(request, throwable)
            notifyError(result, request.c, eventListener)
            return result
        } finally {
            // Runs on success, error and cancellation alike.
            requestDelegate.c.c(requestDelegate)
        }
    }
}
