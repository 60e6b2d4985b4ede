/*
 * Implements a set of unrelated callbacks in one open class, and the Int [type] fixed at
 * construction picks the variant used by the metadata-source and loader-factory methods. The codec
 * path creates a codec by name, configures it, starts it and wraps it, and releases it if any step
 * fails. Other members copy the bytes out of a buffer-backed resource, open and close read-only
 * file descriptors and map numbers to change types. The remaining members run consent loading and
 * consent updates as suspending calls, log uncaught throwables and read the first line of a
 * stream.
 */
package media.codec

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaCodec
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.f
import com.appodeal.ads.regulator.usecases.b_2
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.android.gms.internal.consent_sdk.zza
import com.google.protobuf.u6_2
import com.google.protobuf.v6_2
import i0.k0_2
import io.sentry.g3_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.Buffer
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import m0.c0_2
import m3.j
import m3.z_2
import app.service.config.x_2
import app.network.g0_2

/**
 * Shared implementation of several loader, decoder and factory callbacks; [type] selects
 * the variant where the behaviour differs.
 */
open class MediaSourceLoader(@JvmField var type: Int) :
    l0.d,
    m0.v_2<Any, Any>,
    m0.j<ParcelFileDescriptor>,
    p0.y_2<Any>,
    s0.b_2<r0.c_2, ByteArray>,
    t0.j,
    m3.k_2,
    v4.p0_2<Long>,
    v6_2<u6_2> {

    constructor(consentManager: ConsentManager) : this(9)

    constructor(source: Any?) : this(18)

    constructor(source: LoaderSource) : this(28)

    constructor(entry: androidx.navigation.b_2) : this(25)

    open fun getAspectRatio(width: Float, height: Float): Float = 1.0f

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: j): MediaCodec {
            // The codec is looked up by the exact name held in the configuration, not by MIME
            // type, and MediaCodec.createByCodecName throws if that codec cannot be created.
            val codecName = configuration.a.a
            fk.a_2.k("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            fk.a_2.B()
            return codec
        }
    }

    suspend fun loadConsent(context: Context): Result<Any?> {
        // The wait ends when either callback built on the continuation fires, and because the
        // coroutine is cancellable, cancelling the caller also ends it.
        val result = suspendCancellableCoroutine<Result<Any?>> { continuation ->
            ConsentManager.load(context, b_2(continuation), b_2(continuation))
        }
        return result
    }

    suspend fun requestConsentInfoUpdate(parameters: ConsentUpdateRequestParameters): Any? {
        val activity: Activity = if (parameters is ConsentUpdateRequestParametersAsync) {
            parameters.getActivity()
        } else {
            parameters.requiredActivity
        }
        return suspendCoroutine<Any?> { continuation ->
            lj.d0_2.g("[UMP] requestConsentInfoUpdate", null)
            // A missing under-age flag counts as false before it is set on the builder.
            val tagForUnderAgeOfConsent = parameters.tagForUnderAgeOfConsent ?: false
            val builder = t0.k_2(5)
            builder.d_3 = tagForUnderAgeOfConsent
            val requestParameters = n6.h(builder)
            val consentInformation = zza.zza(activity.applicationContext).zzb()
            consentInformation.requestConsentInfoUpdate(
                activity,
                requestParameters,
                g3_2(continuation, consentInformation, 11),
                f(continuation, 6)
            )
        }
    }

    final override fun a(): Class<ParcelFileDescriptor> {
        return ParcelFileDescriptor::class.java
    }

    final override fun b(data: ParcelFileDescriptor) {
        data.close()
    }

    final override fun c(resource: k0_2<r0.c_2>, options: f0.j): k0_2<ByteArray> {
        val buffer = (resource.get().c.a.a as e0.e_2).d.asReadOnlyBuffer()
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            z0.a_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // The backing array is returned directly only when a wrapper exists and its fields equal 0
        // and the full array length; every other case takes the copy branch.
        val bytes = if (safeArray != null && safeArray.a == 0 && safeArray.b == (safeArray.c as ByteArray).size) {
            buffer.array()
        } else {
            // Copy the buffer contents when the backing array can't be used directly
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            val copy = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(copy)
            copy
        }
        return p0.u_2(bytes)
    }

    final override fun findValueByNumber(number: Int): u6_2? {
        // Numbers 0 to 3 map to the four change types, and any other number, such as 4 or -1,
        // gives null.
        return when (number) {
            0 -> x_2.CHANGE_TYPE_UNSPECIFIED
            1 -> x_2.ADDED
            2 -> x_2.REMOVED
            3 -> x_2.MODIFIED
            else -> null
        }
    }

    final override fun h(configuration: j): m3.l_2 {
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(configuration)
            fk.a_2.k("configureCodec")
            // Flags 0 configure the codec as a decoder, and configure must come before start.
            mediaCodec.configure(configuration.b, configuration.d, configuration.e, 0)
            fk.a_2.B()
            fk.a_2.k("startCodec")
            mediaCodec.start()
            fk.a_2.B()
            return z_2(mediaCodec)
        } catch (e: IOException) {
            // mediaCodec is still null when createCodec itself threw, so release runs only on a
            // codec that exists, and the original exception is rethrown.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    final override fun l(file: File): ParcelFileDescriptor {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    final override fun m(retriever: MediaMetadataRetriever, data: Any) {
        // Variant 18 passes the offset and length of an AssetFileDescriptor, so only that slice of
        // the file is read; every other variant expects a ParcelFileDescriptor.
        when (type) {
            18 -> {
                val descriptor = data as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun n(factory: c0_2): m0.u_2<Any, Any> {
        // Variants 14 and 16 build their own loaders, and every other variant wraps the loader
        // that the factory builds for InputStream data.
        return when (type) {
            14 -> m0.f(f(this, 14), 0)
            16 -> m0.f0_2(factory.b(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> n0.b_2(factory.b(m0.k_2::class.java, InputStream::class.java))
        } as m0.u_2<Any, Any>
    }

    final override fun o(e: Throwable) {
        // The throwable is logged only when the tag is loggable at ERROR level; otherwise it is
        // dropped.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    final override fun r(uri: Uri, inputStream: v4.o_2): Long {
        // Only the first line of the stream is read and parsed, and any later lines are ignored.
        return g0_2.N(BufferedReader(InputStreamReader(inputStream)).readLine())
    }
}
