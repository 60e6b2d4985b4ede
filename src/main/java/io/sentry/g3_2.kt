/*
 * Combines many unrelated behaviours in one class, each built by a constructor that sets the kind
 * c and fills the untyped slots d and e with the objects that behaviour needs. Most methods cast d
 * and e to their expected types without checking c, so a method called on an instance set up for
 * another purpose can throw ClassCastException. Kinds 16 and 17 work as a pair for pooling
 * bitmaps: kind 16 builds size keys and stores bitmaps through a nested kind-17 instance, which
 * keeps its entries both in a map and in a circular doubly linked list starting at the head entry
 * in d. Other kinds resume coroutines from consent and initialization callbacks, publish state
 * flows, track native ad views, relay image load results, send messages over a Messenger and
 * release counted locks.
 */
package io.sentry

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.appodeal.ads.nativead.NativeMediaView
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.x7_2
import consent.ConsentFormHandle
import consent.ConsentInfo
import consent.FormLoadSuccessListener
import consent.InfoUpdateSuccessListener
import coroutines.Diagnostics
import coroutines.DispatcherHolder
import coroutines.ResumableContinuation
import decode.BitmapHolder
import decode.BufferedStream
import decode.DecodeListener
import encode.EncodeOptions
import encode.Encoder
import encode.SourceKind
import engine.ResourceHolder
import engine.SourceLoader
import engine.StrategyImpl
import fetch.FetchCallback
import java.io.File
import java.util.Queue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import locks.HeldLock
import locks.LockPool
import model.LoadRequest
import org.json.JSONObject
import pool.ArrayStore
import pool.BitmapStore
import pool.Entry
import pool.KeyFactory
import pool.PoolStrategy
import pool.Reusable
import pool.SizeKey
import runtime.ScopeFunctions
import scopes.WorkScope
import tracking.ViewTracker
import util.BitmapUtil

class g3_2 : com.appodeal.ads.adapters.iab.utils.c_2, com.appodeal.ads.analytics.breadcrumbs.d,
    AdNetworkInitializationListener, AdNetworkMediationParams, com.appodeal.ads.initializing.a_2,
    com.appodeal.ads.utils.n_2, FormLoadSuccessListener, InfoUpdateSuccessListener, FetchCallback<Any?>,
    PoolStrategy, Encoder<Any?>, DecodeListener {

    // Selects which of the behaviours of this class an instance provides.
    @JvmField
    var c: Int

    /**
     * Together with e, holds the state for the chosen kind, for example a Messenger and a Bundle
     * for kind 1, a list head Entry and a HashMap for kind 17, or a lock map and a LockPool for
     * kind 18.
     */
    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    override val framework: String
        get() = Appodeal.getFrameworkName()

    override val frameworkVersion: String
        get() = Appodeal.getEngineVersion()

    override val restrictedData: RestrictedData
        get() = d as RestrictedData

    override val segmentId: Long
        get() = Appodeal.getSegmentId()

    override val sessionId: String?
        get() {
            // Reads two nullable levels below the session manager in e; a null at either level
            // returns null instead of throwing.
            val sessionInfo = (e as com.appodeal.ads.utils.session.f).e()
            if (sessionInfo != null) {
                val session = sessionInfo.b
                if (session != null) {
                    return session.b
                }
            }
            return null
        }

    override val token: JSONObject
        get() = com.appodeal.ads.w1_2.c()

    override val isTestMode: Boolean
        get() {
            // A set debug value takes priority; when it is null the result falls back to b4_2.c.
            val value = com.appodeal.ads.utils.debug.k_2.b.value as Boolean?
            return value ?: com.appodeal.ads.b4_2.c
        }

    /**
     * Builds a WorkScope from a new job combined with DispatcherHolder.dispatcher and passes it to
     * the single-argument scope constructor.
     */
    constructor() : this(ScopeFunctions.scopeOf(ScopeFunctions.newJob().plus(DispatcherHolder.dispatcher)))

    /**
     * The second argument goes to e and the third to d, the reverse of the constructor that takes
     * the kind last, so the argument order decides which slot each object lands in.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        c = kind
        e = second
        d = first
    }

    constructor(restricted: com.appodeal.ads.g1_2, sessionManager: com.appodeal.ads.utils.session.f) {
        // restrictedData and sessionId read these two slots.
        c = 6
        d = restricted
        e = sessionManager
    }

    constructor(sessionManager: com.appodeal.ads.utils.session.p_2) {
        c = 7
        d = sessionManager
        // Starts as an empty list that g replaces and a_6 exposes.
        e = MutableStateFlow(emptyList<com.appodeal.ads.initializing.c_2>())
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        c = kind
        d = first
        e = second
    }

    constructor(scope: WorkScope) {
        c = 4
        d = scope
        // Starts as an empty Service set that a(vararg) grows.
        e = MutableStateFlow(emptySet<Service>())
    }

    constructor(kind: Int) {
        c = kind
        // Kind 16 nests a kind-17 instance as its store, kinds 25 to 29 keep no state, and any
        // unlisted kind, including the 0 used by r(), gets two empty CopyOnWriteArraySets.
        when (kind) {
            16 -> {
                d = KeyFactory(0)
                e = g3_2(17)
            }
            17 -> {
                d = Entry(null)
                e = HashMap<Any?, Any?>()
            }
            18 -> {
                d = HashMap<Any?, Any?>()
                e = LockPool(0)
            }
            23 -> {
                d = AtomicReference<Any?>()
                e = ArrayMap<Any?, Any?>()
            }
            25, 26, 27, 28, 29 -> {
                d = null
                e = null
            }
            else -> {
                d = CopyOnWriteArraySet<Any?>()
                e = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    constructor(binder: IBinder, data: Bundle) {
        // w sends through this Messenger; the bundle is kept in e.
        c = 1
        d = Messenger(binder)
        e = data
    }

    override fun a(vararg service: Service): g3_2 {
        // update applies the set union atomically on the flow; any exception is caught and logged
        // instead of thrown, and the instance is returned either way.
        val result = runCatching {
            (e as MutableStateFlow<Set<Service>>).update { it + service }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            logInternal("SDK", "Error during crash analytics initialization: " + error.message)
        }
        return this
    }

    override fun a() {
        // Kinds 2 and 3 only forward to the ViewTracker; every other kind treats d as the tracker
        // object and e as the NativeAdView.
        when (c) {
            2 -> (d as ViewTracker).onShown()
            3 -> (d as ViewTracker).onShown()
            else -> {
                val tracker = d as com.appodeal.ads.d3_2
                tracker.h = true
                tracker.e.invoke()
                val adView = e as NativeAdView
                // Collects the registered views and the names of the missing ones.
                val views = LinkedHashMap<View, String>()
                val missing = ArrayList<String>()
                // The six views are checked in a fixed order (title, description, call to action,
                // icon, media, attribution), so views keeps that order; if one View object fills
                // two roles, the later name replaces the earlier.
                val titleView: View? = adView.titleView
                if (titleView == null) {
                    missing.add("TitleView")
                } else {
                    views[titleView] = "TitleView"
                }
                val descriptionView: View? = adView.descriptionView
                if (descriptionView == null) {
                    missing.add("DescriptionView")
                } else {
                    views[descriptionView] = "DescriptionView"
                }
                val callToActionView: View? = adView.callToActionView
                if (callToActionView == null) {
                    missing.add("CallToActionView")
                } else {
                    views[callToActionView] = "CallToActionView"
                }
                val iconView: NativeIconView? = adView.iconView
                if (iconView == null) {
                    missing.add("IconView")
                } else {
                    views[iconView] = "IconView"
                }
                val mediaView: NativeMediaView? = adView.mediaView
                if (mediaView == null) {
                    missing.add("MediaView")
                } else {
                    views[mediaView] = "MediaView"
                }
                val adAttributionView: TextView? = adView.adAttributionView
                if (adAttributionView == null) {
                    missing.add("AdAttributionView")
                } else {
                    views[adAttributionView] = "AdAttributionView"
                }
                // The collected views are passed on only when d3_2.d returns true for the list of
                // missing names.
                if (com.appodeal.ads.d3_2.d(missing)) {
                    com.appodeal.ads.d3_2.b(x7_2.a(adView), adView, views)
                    com.appodeal.ads.d3_2.d(views.values)
                }
            }
        }
    }

    override fun b() {
        // Mirrors a(): kinds 2 and 3 report hidden to the tracker, other kinds invoke the g
        // callback on d.
        when (c) {
            2 -> (d as ViewTracker).onHidden()
            3 -> (d as ViewTracker).onHidden()
            else -> (d as com.appodeal.ads.d3_2).g.invoke()
        }
    }

    override fun b(bitmap: Bitmap) {
        // Reuses a free key from the factory queue or creates a new one, fills it with the
        // bitmap's width, height and config, and files the bitmap under it through t on the store
        // in e.
        val keyFactory = d as KeyFactory
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val reusable = (keyFactory.queue as Queue<*>).poll() as Reusable?
        val key = (reusable ?: keyFactory.create()) as SizeKey
        key.width = width
        key.height = height
        key.config = config
        (e as g3_2).t(key, bitmap)
    }

    override fun c(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        // Builds a lookup key the same way as b(bitmap) and asks the store for a bitmap filed
        // under an equal key; null means no such bitmap is pooled.
        val keyFactory = d as KeyFactory
        val reusable = (keyFactory.queue as Queue<*>).poll() as Reusable?
        val key = (reusable ?: keyFactory.create()) as SizeKey
        key.width = width
        key.height = height
        key.config = config
        return (e as g3_2).p(key) as Bitmap?
    }

    override fun d(bitmap: Bitmap): String {
        return q(bitmap.width, bitmap.height, bitmap.config)
    }

    override fun e(exception: Exception) {
        val loader = e as SourceLoader
        val request = d as LoadRequest
        val current = loader.loadingData
        // The failure is reported only while this request is still the loader's current one,
        // compared by identity, so a request that has since been replaced is ignored.
        if (current != null && current === request) {
            val cacheKey = loader.cacheKey
            val fetcher = request.fetcher
            val source = fetcher.dataSource()
            loader.callback.onFailed(cacheKey, exception, fetcher, source)
        }
    }

    override fun f(info: com.appodeal.ads.adapters.iab.utils.b_2) {
        // Kind 2 reaches its callback through the object in e's c field; every other kind uses the
        // a callback of the object in e.
        when (c) {
            2 -> ((e as com.appodeal.ads.adapters.iab.mraid.unified.g).c as UnifiedAdCallback).onAdClicked(info)
            else -> (e as com.appodeal.ads.adapters.iab.vast.unified.a_2).a.onAdClicked(info)
        }
    }

    override fun g(list: ArrayList<Pair<com.appodeal.ads.initializing.h, AdNetworkBuilder?>>) {
        val flow = e as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>
        // Each call replaces the whole list, so collectors see one new value per call; every pair
        // becomes a c_2 sharing the session manager from d.
        flow.value = list.map { pair ->
            com.appodeal.ads.initializing.c_2(pair.first, pair.second, d as com.appodeal.ads.utils.session.f)
        }
    }

    override fun h(bitmap: Bitmap?, store: BitmapStore) {
        // When the stream recorded an exception, a present bitmap is first put back into the store
        // so the rethrow does not leave it outside the pool.
        val exception = (e as util.PassthroughStream).exception
        if (exception != null) {
            if (bitmap != null) {
                store.put(bitmap)
            }
            throw exception
        }
    }

    override fun i(o: Any?, file: File, options: EncodeOptions): Boolean {
        // Unwraps the drawable's bitmap, wraps it with the store from d and returns whatever the
        // encoder in e returns for it.
        val resource = o as ResourceHolder
        return (e as Encoder<Any?>).i(
            BitmapHolder((resource.get() as BitmapDrawable).bitmap, d as BitmapStore), file, options
        )
    }

    override fun j() {
        val stream = d as BufferedStream
        // Done under the stream's own lock, so markLimit is set from the buffer length as seen
        // inside that lock.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    override fun k(options: EncodeOptions): Int {
        return (e as Encoder<Any?>).k(options)
    }

    override fun l(width: Int, height: Int, config: Bitmap.Config?): String {
        return q(width, height, config)
    }

    override fun m(data: Any?) {
        val loader = e as SourceLoader
        val request = d as LoadRequest
        val current = loader.loadingData
        // As in e(), results for a request that is no longer current are dropped.
        if (current != null && current === request) {
            val strategy = loader.helper.cacheStrategy
            if (data != null) {
                val source = request.fetcher.dataSource()
                // Data that the strategy wants cached is handed back for a rescheduled run.
                when ((strategy as StrategyImpl).variant) {
                    // Variant 1 never caches here, variant 2 caches anything not already from the
                    // disk data cache or memory, and any other variant caches only REMOTE data;
                    // for example, with variant 2 and a REMOTE source the data goes into
                    // dataToCache and the load is rescheduled instead of reported.
                    1 -> {}
                    2 -> if (source != SourceKind.DATA_DISK_CACHE && source != SourceKind.MEMORY_CACHE) {
                        loader.dataToCache = data
                        loader.callback.reschedule()
                        return
                    }
                    else -> if (source == SourceKind.REMOTE) {
                        loader.dataToCache = data
                        loader.callback.reschedule()
                        return
                    }
                }
            }
            // Null data, or data the strategy does not cache, is passed straight to onReady with
            // the request's source key and the loader's cache key.
            val callback = loader.callback
            val sourceKey = request.sourceKey
            val fetcher = request.fetcher
            callback.onReady(sourceKey, data, fetcher, fetcher.dataSource(), loader.cacheKey)
        }
    }

    override fun n(bitmap: Bitmap): Int {
        return BitmapUtil.byteSize(bitmap)
    }

    fun o(name: String) {
        // Adds to the set in e, which kind 0 creates as a CopyOnWriteArraySet, so the shared
        // instance from r() accepts this call.
        val sdkPackage = io.sentry.protocol.u_2(name, "7.12.0")
        (e as MutableSet<io.sentry.protocol.u_2>).add(sdkPackage)
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentFormHandle) {
        (d as com.appodeal.consent.ump.e_2).c = consentForm
        Diagnostics.log("[UMP] UmpConsentForm - OnConsentFormLoadSuccessListener", null)
        val continuation: Continuation<Result<Unit>> = e as ResumableContinuation<Result<Unit>>
        continuation.resume(Unit.asSuccess())
    }

    override fun onConsentInfoUpdateSuccess() {
        // Resumes with the ConsentInfo fixed at construction, not with an object supplied by this
        // callback.
        Diagnostics.log("[UMP] OnConsentInfoUpdateSuccessListener", null)
        (d as Continuation<ConsentInfo>).resume(e as ConsentInfo)
    }

    override fun onInitializationFailed(error: LoadingError?) {
        // The flag lets only the first of failure or finish resume the continuation, since
        // resuming a continuation twice throws.
        if ((d as AtomicBoolean).compareAndSet(false, true)) {
            (e as Continuation<Unit>).resumeWithException(IllegalStateException(error.toString()))
        }
    }

    override fun onInitializationFinished() {
        // Shares the flag with onInitializationFailed, so a finish after a failure, or a second
        // finish, is ignored.
        if ((d as AtomicBoolean).compareAndSet(false, true)) {
            (e as Continuation<Unit>).resume(Unit)
        }
    }

    fun p(key: Reusable): Any? {
        // A new key gets a fresh entry that is stored under it; if an entry already exists, the
        // caller's key is released because the map keeps its own key.
        val map = e as MutableMap<Reusable?, Entry>
        var entry = map[key]
        if (entry == null) {
            entry = Entry(key)
            map[key] = entry
        } else {
            key.release()
        }
        // Unlinks the entry and moves it to the front of the list.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        // The front, right after head, is the end that v() reaches last, so recently read entries
        // are the last to lose values, while t links new entries in at the back.
        val head = d as Entry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Takes the most recently added value, so each entry's values behave like a stack; an
        // entry with no values stays linked and null is returned.
        val values = entry.values
        val size = values?.size ?: 0
        return if (size > 0) {
            entry.values.removeAt(size - 1)
        } else {
            null
        }
    }

    override fun removeLast(): Bitmap? {
        // Uses the back-to-front removal of v() on the kind-17 store in e.
        return (e as g3_2).v() as Bitmap?
    }

    fun s(size: Int): ByteArray {
        // Without a store a new array of exactly size bytes is allocated; otherwise the array
        // comes from the store's get.
        val store = e as ArrayStore?
        if (store == null) {
            return ByteArray(size)
        }
        return store.get(ByteArray::class.java, size) as ByteArray
    }

    fun t(key: Reusable, value: Any?) {
        val map = e as MutableMap<Reusable?, Entry>
        // An existing entry keeps its place in the list; only new keys are linked in at the back.
        var entry = map[key]
        if (entry == null) {
            entry = Entry(key)
            entry.next = entry
            entry.prev = entry
            // Links the new entry in at the end of the list.
            val head = d as Entry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            key.release()
        }
        // values is created on the first add, and values for one key accumulate, so putting two
        // bitmaps with equal keys leaves two values under one entry.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    override fun toString(): String {
        when (c) {
            // Kind 16 prints its nested store; kind 17 lists entries from front to back with their
            // value counts, so keys A holding 2 values and B holding none print as
            // GroupedLinkedMap( {A:2}, {B:0} ).
            16 -> return "AttributeStrategy:\n  " + (e as g3_2)
            17 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = d as Entry
                var current = head.next
                var hadEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hadEntries = true
                }
                // Removes the comma and space after the last entry; an empty list prints as
                // GroupedLinkedMap( followed by two spaces and ).
                if (hadEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    fun v(): Any? {
        // Walks backward from the last entry and pops the newest value of the first entry that
        // still has one; it returns null once the walk reaches head again.
        val head = d as Entry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val values = last.values
            val size = values?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                removed = last.values.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // Empty entries are unlinked and dropped from the map.
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            val key = last.key
            (e as MutableMap<Any?, Any?>).remove(key)
            (key as Reusable).release()
            // last.prev still points at the entry before the unlinked one, so the walk goes on
            // from there.
            last = last.prev
        }
    }

    @Throws(RemoteException::class)
    fun w(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        // arg1 is always 1; the bundle and reply Messenger travel with the message, and send
        // throws RemoteException when the remote side cannot receive it.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (d as Messenger).send(message)
    }

    override fun a_6(): StateFlow<List<com.appodeal.ads.initializing.c_2>> {
        // Returns the same flow that g writes to, typed as a read-only StateFlow.
        return e as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>
    }

    fun u(s: String) {
        // Lowers the lock's holder count under this instance's monitor; at zero the lock leaves
        // the map and goes back to the pool. For example, with two holders the first call leaves 1
        // and keeps the lock mapped, and the second removes it.
        val held = synchronized(this) {
            val map = d as MutableMap<String, HeldLock>
            val found = map[s]
            Diagnostics.checkNotNull(found)
            val lock = found as HeldLock
            val holders = lock.holders
            // A count below 1 means more releases than acquisitions for this key, so it throws
            // before changing anything.
            if (holders < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + s
                            + ", interestedThreads: " + lock.holders
                )
            }
            lock.holders = holders - 1
            if (lock.holders == 0) {
                val removed = map.remove(s) as HeldLock
                // Checks that the entry taken out of the map equals the lock that was just
                // decremented.
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock
                                + ", but actually removed: " + removed + ", safeKey: " + s
                    )
                }
                // Returns the lock to the pool while it has room.
                val lockPool = e as LockPool
                // The pool's queue has its own lock, separate from this instance's monitor, and
                // keeps at most 10 locks; extra ones are dropped.
                synchronized(lockPool.queue) {
                    if (lockPool.queue.size < 10) {
                        lockPool.queue.offer(removed)
                    }
                }
            }
            lock
        }
        // Runs after the synchronized block ends, so this instance's monitor is not held while
        // unlocking.
        held.lock.unlock()
    }

    companion object {
        @JvmField
        @Volatile
        var f: g3_2? = null

        @JvmStatic
        fun q(width: Int, height: Int, config: Bitmap.Config?): String {
            // Builds the text from the width, height and config; a null config is appended as the
            // text null.
            return androidx.compose.foundation.a_2.u("[", width, "x", height, "], ").append(config).toString()
        }

        @JvmStatic
        fun r(): g3_2 {
            // Double-checked locking: the class monitor is taken only while f is null, and the
            // second check keeps two threads that both saw null from creating two instances.
            if (f == null) {
                synchronized(g3_2::class.java) {
                    if (f == null) {
                        f = g3_2(0)
                    }
                }
            }
            return f!!
        }
    }
}
