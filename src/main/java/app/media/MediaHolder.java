/*
 * Holds three untyped slots whose meaning depends on the integer type chosen by the constructor,
 * so one class serves several unrelated roles. The roles include decoding bitmaps and sniffing
 * image headers from a stream or a file descriptor, location data gated by restricted-data flags,
 * parsing JSON web tokens, a line reader with queued lines, choosing a media extractor, an audio
 * processor chain, detecting the crash-report platform, and writing timed samples to a track. Each
 * method casts the slots to the types its role expects, so a method only works on a holder built
 * for that role.
 */
package app.media;

import a3.b0_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import com.appodeal.ads.LocationData;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.g0_2;
import com.appodeal.ads.j7_2;
import com.appodeal.ads.k6_2;
import com.appodeal.ads.m7_2;
import com.appodeal.ads.p1_2;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.y1_2;
import com.appodeal.ads.y5_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import i0.k0_2;

import j7.t0_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import k3.a0_2;

import m8.u1_2;

import app.playback.s0_2;

import v2.a1_2;
import v2.y0_2;

import app.network.f0_2;
import app.network.x_2;

public class MediaHolder implements com.appodeal.ads.adapters.iab.unified.l_2, com.appodeal.ads.utils.n_2, LocationData,
        s0.b_2, a0_2, SuccessContinuation {
    /**
     * Shared by all instances. The location constructor writes it only when a fresh lookup returns
     * a fix, and it reads it instead of looking up when the context is null or the lookup is
     * skipped.
     */
    public static Location lastKnownLocation;

    // Selects the role of this holder and with it the meaning of the three slots below.
    public int type;
    /**
     * The layout differs per role. For type 10, primary is the stream source, secondary the array
     * pool and tertiary the parser list. For type 11, primary is the pool, secondary the list and
     * tertiary the descriptor source.
     */
    public Object primary, secondary, tertiary;

    /**
     * Type 11 is the file-descriptor source. The pool is checked before the list, so a call with
     * both null reports the pool first.
     */
    public MediaHolder(ParcelFileDescriptor parcelFileDescriptor, List list, j0.i arrayPool) {
        type = 11;
        if (arrayPool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.primary = arrayPool;
        if (list == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.secondary = list;
        this.tertiary = new com.appodeal.ads.adapters.applovin_max.mediation.amazon.f(parcelFileDescriptor);
    }

    /**
     * Type 10 is the stream source. Its slots are arranged differently from type 11, and
     * decodeBitmap and detectImageType rely on that by switching on the type.
     */
    public MediaHolder(j0.i arrayPool, InputStream stream, List list) {
        type = 10;
        if (arrayPool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.secondary = arrayPool;
        if (list == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.tertiary = list;
        this.primary = new com.appodeal.ads.adapters.applovin_max.mediation.amazon.f(stream, arrayPool);
    }

    /**
     * Creates an error result carrying the request's fallback drawable for the given failure.
     */
    public static d createErrorResult(i request, Throwable throwable) {
        Drawable fallback = null;
        // For an l_2 failure the F, E and H.l values are tried first, and the D, C and H.k triple
        // is used only when that gives null. Any other failure goes straight to the second triple.
        if (throwable instanceof l_2) {
            fallback = a0.e_2.b(request, request.F, request.E, request.H.l);
            if (fallback == null) {
                fallback = a0.e_2.b(request, request.D, request.C, request.H.k);
            }
        } else {
            fallback = a0.e_2.b(request, request.D, request.C, request.H.k);
        }
        return new d(fallback, request, throwable);
    }

    /**
     * Type 20 builds a format whose k field is the given string. a(...) later hands this format to
     * the track output, and b(...) may replace it.
     */
    public MediaHolder(String decoderName) {
        type = 20;
        s0_2 formatBuilder = new s0_2();
        formatBuilder.k = decoderName;
        this.primary = new t2.t0_2(formatBuilder);
    }

    /**
     * Type 13 gets a lock object, a concurrent map and a reference queue. Type 14 leaves all slots
     * null. Type 27 gets three 10-element long arrays. Any other type gets three empty ArrayLists,
     * which copy() depends on when it builds a type 9 holder.
     */
    public MediaHolder(int type) {
        this.type = type;
        if (type != 13) {
            if (type != 14) {
                if (type == 27) {
                    this.primary = new long[10];
                    this.secondary = new long[10];
                    this.tertiary = new long[10];
                } else {
                    this.primary = new ArrayList();
                    this.secondary = new ArrayList();
                    this.tertiary = new ArrayList();
                }
            }
            return;
        }
        this.primary = new Object();
        this.secondary = new ConcurrentHashMap();
        this.tertiary = new ReferenceQueue();
    }

    /**
     * The second argument is ignored and all slots stay null. The no-argument constructor uses
     * this for type 25, and the k2.c_2 constructor uses it for type 26.
     */
    public MediaHolder(int type, int junk) {
        this.type = type;
    }

    /**
     * Type 24. flushEntries later reads primary and secondary as maps and writes their collected
     * values into tertiary.
     */
    public MediaHolder(Object tertiary) {
        this.type = 24;
        this.primary = com.google.api.client.util.d.c();
        this.secondary = com.google.api.client.util.d.c();
        this.tertiary = tertiary;
    }

    public MediaHolder(Context context, RestrictedData restrictedData) {
        this.type = 8;
        this.primary = restrictedData;
        // With no context, or when the flag blocks a lookup, the holder reuses the last shared
        // fix, which may be null.
        if (context != null && !p1_2.b.a.f.get()) {
            Location location = null;
            // A result of 0 means the permission is granted. Either the fine or the coarse
            // permission is enough to try a lookup.
            if (context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Process.myPid(), Process.myUid()) == 0
                    || context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", Process.myPid(),
                    Process.myUid()) == 0) {
                String str;
                LocationManager locationManager;
                // The LocationManager is cached in a static weak reference. It is reused while the
                // referent is alive, and otherwise it is fetched again and re-cached.
                Reference managerReference = m7_2.i;
                if (managerReference != null && managerReference.get() != null) {
                    locationManager = (LocationManager) m7_2.i.get();
                } else {
                    locationManager = (LocationManager) context.getSystemService("location");
                    m7_2.i = new WeakReference<>(locationManager);
                }
                // From API 33 on, the provider name is fixed. Earlier releases ask for the best
                // provider with empty criteria and enabledOnly false, so disabled providers can
                // also be returned. A null provider skips the lookup.
                if (Build.VERSION.SDK_INT >= 33) {
                    str = "fused";
                } else {
                    str = locationManager.getBestProvider(new Criteria(), false);
                }
                if (str != null) {
                    // The default message covers IllegalArgumentException, which is thrown for an
                    // unknown provider. A SecurityException swaps in the permission message before
                    // logging. In both cases the location stays null.
                    String str2 = "failed to retrieve GPS location: device has no GPS provider";
                    try {
                        location = locationManager.getLastKnownLocation(str);
                    } catch (SecurityException e) {
                        str2 = "failed to retrieve GPS location: permission not granted";
                        Log.log("SDK", "Location", str2);
                    } catch (IllegalArgumentException e2) {
                        Log.log("SDK", "Location", str2);
                    }
                }
            }
            // The fresh result is stored even when it is null, but only a non-null fix replaces
            // the shared one, so a failed lookup does not erase an earlier fix.
            this.secondary = location;
            if (location != null) {
                lastKnownLocation = location;
            }
        } else {
            this.secondary = lastKnownLocation;
        }
        // Stores 1 when a location is held and 0 otherwise. getDeviceLocationType returns this
        // value.
        this.tertiary = ((Location) this.secondary) != null ? 1 : 0;
    }

    /**
     * The argument order is tertiary, primary, secondary, unlike the five-argument constructor
     * below, so callers must match it exactly.
     */
    public MediaHolder(Object tertiary, Object primary, Object secondary, int type) {
        this.type = type;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MediaHolder(Object primary, Object secondary, Object tertiary, int type, int junk) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Type 0. Below API 26, or when a0.a_2.a is set, the size checker is a0.k_2(false). API 26 and
     * 27 get a0.l_2, and later releases get a0.k_2(true). createOptions calls this checker's
     * a(size).
     */
    public MediaHolder(k.h imageLoader, a0.n_2 systemState) {
        this.type = 0;
        this.primary = imageLoader;
        this.secondary = systemState;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26 && !a0.a_2.a) {
            this.tertiary = sdkInt != 26 && sdkInt != 27 ? new a0.k_2(true) : new a0.l_2();
        } else {
            this.tertiary = new a0.k_2(false);
        }
    }

    public MediaHolder(k2.g reportCallback, int junk) {
        this(reportCallback);
    }

    /**
     * Gives the new holder its own copies of the three 10-element arrays, so later writes to
     * either holder do not show in the other. The other holder must be type 27, or the casts fail.
     */
    public MediaHolder(MediaHolder other) {
        this.type = 27;
        this.primary = Arrays.copyOf((long[]) other.primary, 10);
        this.secondary = Arrays.copyOf((long[]) other.secondary, 10);
        this.tertiary = Arrays.copyOf((long[]) other.tertiary, 10);
    }

    /**
     * Starts as an empty type 27 holder, then fills each array through q7.d.h. Primary and
     * tertiary combine the source array with input.b, while secondary combines the source's
     * secondary and tertiary arrays.
     */
    public MediaHolder(q7.c_2 input) {
        this(27);
        long[] values = (long[]) this.primary;
        MediaHolder other = input.a;
        long[] factor = input.b;
        q7.d.h(values, (long[]) other.primary, factor);
        q7.d.h((long[]) this.secondary, (long[]) other.secondary, (long[]) other.tertiary);
        q7.d.h((long[]) this.tertiary, (long[]) other.tertiary, factor);
    }

    public MediaHolder(v2.r_2[] processors) {
        this(processors, new y0_2(), createSpeedProcessor());
    }

    /**
     * The chain has two more entries than the input: the caller's processors in order, then the
     * silence processor, then the speed processor last. For example, three processors give a chain
     * of five, with silence at index 3 and speed at index 4.
     */
    public MediaHolder(v2.r_2[] processors, y0_2 silenceProcessor, a1_2 speedProcessor) {
        this.type = 16;
        v2.r_2[] chain = new v2.r_2[processors.length + 2];
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.primary = chain;
        this.secondary = silenceProcessor;
        this.tertiary = speedProcessor;
        chain[processors.length] = silenceProcessor;
        chain[processors.length + 1] = speedProcessor;
    }

    /**
     * Fills the processor's fields directly. Both byte-buffer fields and the short view share the
     * single buffer v2.r_2.a.
     */
    private static a1_2 createSpeedProcessor() {
        a1_2 speedProcessor = new a1_2();
        speedProcessor.c = 1.0F;
        speedProcessor.d = 1.0F;
        v2.p_2 emptyFormat = v2.p_2.e;
        speedProcessor.e = emptyFormat;
        speedProcessor.f = emptyFormat;
        speedProcessor.g = emptyFormat;
        speedProcessor.h = emptyFormat;
        ByteBuffer emptyBuffer = v2.r_2.a;
        speedProcessor.k = emptyBuffer;
        speedProcessor.l = emptyBuffer.asShortBuffer();
        speedProcessor.m = emptyBuffer;
        speedProcessor.b = -1;
        return speedProcessor;
    }

    /**
     * Type 21. Secondary (the chosen extractor) and tertiary (the current input) start null until
     * selectExtractor fills them.
     */
    public MediaHolder(a3.r_2 extractorsFactory) {
        this.type = 21;
        this.primary = extractorsFactory;
    }

    public final x9.s_2 parseJsonWebToken(String input) throws q1.g {
        // 46 is the character code of '.', which separates the header, payload and signature
        // parts.
        int indexOf = input.indexOf(46);
        sa.m_2.c0(indexOf != -1);
        byte[] headerBytes = fk.a_2.x(input.substring(0, indexOf));
        int payloadStart = indexOf + 1;
        int payloadEnd = input.indexOf(46, payloadStart);
        sa.m_2.c0(payloadEnd != -1);
        int signatureStart = payloadEnd + 1;
        // For the input "h.p.s", indexOf is 1, payloadStart 2, payloadEnd 3 and signatureStart 4,
        // and no '.' may follow. Exactly three parts are accepted, and each condition is passed to
        // sa.m_2.c0.
        sa.m_2.c0(input.indexOf(46, signatureStart) == -1);
        byte[] payloadBytes = fk.a_2.x(input.substring(payloadStart, payloadEnd));
        byte[] signatureBytes = fk.a_2.x(input.substring(signatureStart));
        // The signed content is the header and payload with their dot, "h.p" in the example,
        // converted by u1_2.q rather than fk.a_2.x.
        String substring = input.substring(0, payloadEnd);
        byte[] signedContentBytes = u1_2.q(substring);
        // The JSON factory in primary parses the header into the class in secondary and the
        // payload into the class in tertiary. The type 23 constructor sets both classes.
        JsonWebSignature.Header header =
                (JsonWebSignature.Header) ((c7.b_2) this.primary).a(new ByteArrayInputStream(headerBytes))
                        .j((Class) this.secondary);
        sa.m_2.c0(header.getAlgorithm() != null);
        return new x9.s_2(header,
                (JsonWebToken.Payload) ((c7.b_2) this.primary).a(new ByteArrayInputStream(payloadBytes))
                        .j((Class) this.tertiary), signatureBytes, signedContentBytes);
    }

    /**
     * Collects values per field in the secondary map. The first call for a field fixes its class,
     * later calls must pass the same class, and values keep their call order.
     */
    public final void putFieldValue(Field field, Class cls, Serializable serializable) {
        com.google.api.client.util.e_2 arrayValue = (com.google.api.client.util.e_2) ((Map) this.secondary).get(field);
        if (arrayValue == null) {
            arrayValue = new com.google.api.client.util.e_2(cls);
            ((Map) this.secondary).put(field, arrayValue);
        }
        sa.m_2.c0(cls == arrayValue.a);
        arrayValue.b.add(serializable);
    }

    /**
     * The primary-map entries go into the tertiary object used as a map, and the secondary-map
     * entries are set on its fields. Tertiary is cast to Map only once per entry, so an empty
     * primary map never needs it to be a Map.
     */
    public final void flushEntries() {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.primary).entrySet()) {
            Map data = (Map) this.tertiary;
            Object key = entry.getKey();
            com.google.api.client.util.e_2 arrayValue = (com.google.api.client.util.e_2) entry.getValue();
            data.put(key, x4.a_2.D(arrayValue.b, arrayValue.a));
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) this.secondary).entrySet()) {
            Field field = (Field) entry2.getKey();
            Object obj = this.tertiary;
            com.google.api.client.util.e_2 arrayValue2 = (com.google.api.client.util.e_2) entry2.getValue();
            com.google.api.client.util.o_2.d(field, obj, x4.a_2.D(arrayValue2.b, arrayValue2.a));
        }
    }

    @Override
    public final android.location.Location obtainLocation() {
        // Returns null when location is not allowed or when either coordinate is missing. The
        // coordinates may come from the fallback values rather than a device fix.
        if (((RestrictedData) this.primary).canSendLocation()) {
            Float obtainLatitude = obtainLatitude();
            if (obtainLatitude != null) {
                Float obtainLongitude = obtainLongitude();
                if (obtainLongitude != null) {
                    // The latitude and longitude have passed through float, so they keep only
                    // about seven significant digits.
                    android.location.Location location = new android.location.Location("unknown");
                    location.setLatitude(obtainLatitude.floatValue());
                    location.setLongitude(obtainLongitude.floatValue());
                    return location;
                }
            }
        }
        return null;
    }

    @Override
    public final Float obtainLatitude() {
        if (((RestrictedData) this.primary).canSendLocation()) {
            if (((android.location.Location) this.secondary) != null) {
                return Float
                        .valueOf((float) ((Location) (android.location.Location) this.secondary).getLatitude());
            }
            // When no device fix is held, this fallback value is used, and it may itself be null.
            return j7_2.a().f;
        }
        return null;
    }

    @Override
    public final Float obtainLongitude() {
        if (((RestrictedData) this.primary).canSendLocation()) {
            if (((Location) this.secondary) != null) {
                return Float
                        .valueOf((float) ((Location) (android.location.Location) this.secondary).getLongitude());
            }
            return j7_2.a().g;
        }
        return null;
    }

    @Override
    public final Location getDeviceLocation() {
        // Unlike obtainLatitude, this returns the stored fix with no fallback, so it is null
        // whenever no fix is held.
        return ((RestrictedData) this.primary).canSendLocation() ? (android.location.Location) this.secondary
                : null;
    }

    @Override
    public final Integer getDeviceLocationType() {
        // This is gated by a separate flag from the coordinates. It returns the 1 or 0 set by the
        // location constructor.
        return ((RestrictedData) this.primary).canSendLocationType() ? (Integer) this.tertiary
                : null;
    }

    /**
     * Type 22. Queued names in secondary are served before the reader in primary, and tertiary
     * holds a one-line lookahead.
     */
    public MediaHolder(ArrayDeque names, BufferedReader reader) {
        this.type = 22;
        this.secondary = names;
        this.primary = reader;
    }

    public final long getStreamPosition() {
        // For the extractor role, tertiary is the input from the latest selectExtractor call.
        // Before the first call this returns -1.
        return this.tertiary != null ? ((a3.o_2) this.tertiary).getPosition() : -1;
    }

    public final String nextLine() throws IOException {
        if (!readNextLine()) {
            throw new NoSuchElementException();
        }
        String str = (String) this.tertiary;
        // Clearing the lookahead makes the next readNextLine fetch a new line instead of returning
        // the same one.
        this.tertiary = null;
        return str;
    }

    private static void copyArrayList(ArrayList source, ArrayList destination) {
        // A null source leaves the destination as it was rather than clearing it.
        if (source != null) {
            destination.clear();
            destination.addAll(source);
        }
    }

    /**
     * The type 9 holder gets three fresh lists. Each list's contents are copied, but the elements
     * themselves are shared with this holder.
     */
    public final MediaHolder copy() {
        MediaHolder copy = new MediaHolder(9);
        copyArrayList((ArrayList) this.primary, (ArrayList) copy.primary);
        copyArrayList((ArrayList) this.secondary, (ArrayList) copy.secondary);
        copyArrayList((ArrayList) this.tertiary, (ArrayList) copy.tertiary);
        return copy;
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options opts) throws IOException {
        switch (this.type) {
            case 10:
                com.appodeal.ads.adapters.applovin_max.mediation.amazon.f source =
                        (com.appodeal.ads.adapters.applovin_max.mediation.amazon.f) this.primary;
                ((p0.r_2) source.d).reset();
                return BitmapFactory.decodeStream((p0.r_2) source.d, null, opts);

            default:
                // Every type other than 10 decodes from the descriptor returned by the tertiary
                // source's t().
                return BitmapFactory.decodeFileDescriptor(
                        ((com.appodeal.ads.adapters.applovin_max.mediation.amazon.f) this.tertiary).t()
                                .getFileDescriptor(), null, opts);
        }
    }

    public final a3.n_2 createExtractor(Object... args) {
        Constructor constructor;
        // See if we have already tried and failed to load the extractor.
        synchronized ((AtomicBoolean) this.secondary) {
            // Once a ClassNotFoundException has set the flag, the lookup is skipped and the
            // tertiary constructor is used. The type 18 constructor leaves that constructor null,
            // so the method then returns null.
            if (((AtomicBoolean) this.secondary).get()) {
                constructor = (Constructor) this.tertiary;
            } else {
                try {
                    constructor = ((t2.s_2) this.primary).c();
                } catch (ClassNotFoundException e) {
                    // Expected if the app was built without the extension.
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = (Constructor) this.tertiary;
                } catch (Exception e) {
                    // The extension is present, but instantiation failed.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        if (constructor == null) {
            // Extension not found.
            return null;
        }

        try {
            // The arguments must match the constructor's parameter list. Any failure, including a
            // mismatch, is wrapped in IllegalStateException.
            return (a3.n_2) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    public final ImageHeaderParser.ImageType detectImageType() throws IOException {
        switch (this.type) {
            case 10:
                List list = (List) this.tertiary;
                com.appodeal.ads.adapters.applovin_max.mediation.amazon.f source =
                        (com.appodeal.ads.adapters.applovin_max.mediation.amazon.f) this.primary;
                ((p0.r_2) source.d).reset();
                return xc.r_2.M((j0.i) this.secondary, (p0.r_2) source.d, list);

            default:
                ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
                List list2 = (List) this.secondary;
                com.appodeal.ads.adapters.applovin_max.mediation.amazon.f source2 =
                        (com.appodeal.ads.adapters.applovin_max.mediation.amazon.f) this.tertiary;
                j0.i arrayPool = (j0.i) this.primary;
                int size = list2.size();
                // Tries the parsers in list order and returns the first result that is not
                // UNKNOWN. An empty list, or one where every parser answers UNKNOWN, returns
                // UNKNOWN.
                for (int match = 0; match < size; ++match) {
                    f0.d parser = (f0.d) list2.get(match);

                    p0.r_2 stream = null;
                    try {
                        // Each parser gets a new stream on the descriptor, and a failure while
                        // closing it is ignored.
                        stream = new p0.r_2(new FileInputStream(source2.t().getFileDescriptor()), arrayPool);
                        result = parser.b(stream);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        source2.t();
                    }
                    if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                        return result;
                    }
                }
                return result;
        }
    }

    @Override
    public final void a() {
        Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewShown");
        // The visibility callbacks forward to the manager held in the primary object's g_3 field.
        // On show, the request and the ad object go to w.
        k6_2 adManager = ((y5_2) this.primary).g_3;
        y1_2 adRequest = (y1_2) this.secondary;
        g0_2 adObject = (g0_2) this.tertiary;
        Objects.requireNonNull(adManager);
        qg.e_2.v(adRequest, "adRequest");
        qg.e_2.v(adObject, "adObject");
        adManager.w(adRequest, adObject, null);
    }

    @Override
    public final void b() {
        Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewTrackingFinished");
        // When tracking finishes, the same pair goes to s instead of w.
        k6_2 adManager = ((y5_2) this.primary).g_3;
        y1_2 adRequest = (y1_2) this.secondary;
        g0_2 adObject = (g0_2) this.tertiary;
        Objects.requireNonNull(adManager);
        qg.e_2.v(adRequest, "adRequest");
        qg.e_2.v(adObject, "adObject");
        adManager.s(adRequest, adObject, null);
    }

    @Override
    public final k0_2 c(k0_2 resource, f0.j options) {
        Drawable drawable = (Drawable) resource.get();
        // For a BitmapDrawable, the bitmap is wrapped with the pool and passed to the secondary
        // transcoder, and a null bitmap passes null. An r0.c_2 drawable sends the original
        // resource to the tertiary transcoder. Any other drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            s0.b_2 bitmapTranscoder = (s0.b_2) this.secondary;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            j0.e_2 bitmapPool = (j0.e_2) this.primary;
            return bitmapTranscoder.c(bitmap != null ? new p0.c_2(bitmap, bitmapPool) : null, options);
        }
        if (drawable instanceof r0.c_2) {
            return ((s0.b_2) this.tertiary).c(resource, options);
        }
        return null;
    }

    public final m_2 createOptions(i request, w.e_2 size) {
        // ARGB_8888 is chosen when request.k is non-empty and request.g is not in a0.f.a. It is
        // also chosen when sa.m_2.I0 holds for request.g and either request.p is false or the
        // tertiary checker rejects the size. Otherwise request.g is kept.
        Bitmap.Config config = !request.k.isEmpty() && !lg.r_2.i0(a0.f.a, request.g)
                || sa.m_2.I0(request.g) && (sa.m_2.I0(request.g) && !request.p || !((a0.i) this.tertiary).a(size))
                ? Bitmap.Config.ARGB_8888 : request.g;
        // Uses request.L only when the secondary state's f is set, and 4 otherwise.
        int policy = ((a0.n_2) this.secondary).f ? request.L : 4;
        // The mode is 2 when qg.e_2.k matches either dimension of size against w.b_2.h, and
        // request.M otherwise.
        int sizeMode = !qg.e_2.k(size.a, w.b_2.h) && !qg.e_2.k(size.b, w.b_2.h) ? request.M : 2;
        // Allowed only when request.q is true, request.k is empty and the chosen config is not
        // ALPHA_8.
        boolean allowSmallerConfig = request.q && request.k.isEmpty() && config != Bitmap.Config.ALPHA_8;
        return new m_2(request.a, config, request.h, size, sizeMode, a0.e_2.a(request), allowSmallerConfig, request.r,
                request.f, request.m, request.n, request.y, request.J, request.K, policy);
    }

    public MediaHolder() {
        this(25, 0);
    }

    public MediaHolder(k2.c_2 executorLifecycleListener) {
        this(26, 0);
    }

    /**
     * Type 28. Primary ends as the platform name, secondary as its version (or null), and tertiary
     * holds the callback.
     */
    public MediaHolder(k2.g callback) {
        this.type = 28;
        this.tertiary = callback;
        int stringResourceId =
                k8.g.d((Context) callback.e, "com.google.firebase.crashlytics.unity_version", "string");
        // A non-zero id means the string resource exists, so its text becomes the version. Logging
        // happens only when the VERBOSE level (2) is enabled.
        if (stringResourceId != 0) {
            this.primary = "Unity";
            this.secondary = ((Context) callback.e).getResources().getString(stringResourceId);
            String unityVersionString = "Unity Editor version is: " + ((String) this.secondary);
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 2)) {
                android.util.Log.v("FirebaseCrashlytics", unityVersionString, null);
            }
            return;
        }
        if (((Context) callback.e).getAssets() != null) {
            try {
                InputStream inputStream = ((Context) callback.e).getAssets().open("flutter_assets/NOTICES.Z");
                if (inputStream != null) {
                    // The stream only proves that the asset exists, so it is closed at once. This
                    // platform records no version.
                    inputStream.close();
                }
                this.primary = "Flutter";
                this.secondary = null;
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 2)) {
                    android.util.Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                }
                return;
            } catch (IOException e) {
                // No Flutter assets: the platform stays unknown.
            }
        }
        // When neither probe matches, the platform and version are both left null.
        this.primary = null;
        this.secondary = null;
    }

    public final o2.b_2 build() {
        String errorMessage = "";
        // Gathers the name of every missing field so that one exception lists them all. If only
        // flags is set, the message is "Missing required properties: delta maxAllowedDelay".
        if ((Long) this.primary == null) {
            errorMessage = errorMessage + " delta";
        }
        if ((Long) this.secondary == null) {
            errorMessage = errorMessage + " maxAllowedDelay";
        }
        if ((Set) this.tertiary == null) {
            errorMessage = androidx.compose.foundation.a_2.n(errorMessage, " flags");
        }
        if (errorMessage.isEmpty()) {
            return new o2.b_2((Long) this.primary, (Long) this.secondary,
                    (Set) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:" + errorMessage);
    }

    public final boolean readNextLine() throws IOException {
        // A pending lookahead is returned again without reading further, so repeated calls do not
        // skip lines.
        if (this.tertiary != null) {
            return true;
        }
        // Queued lines are served before the reader and are neither trimmed nor checked for
        // blanks.
        if (!((Queue) this.secondary).isEmpty()) {
            String line = (String) ((Queue) this.secondary).poll();
            Objects.requireNonNull(line);
            this.tertiary = line;
            return true;
        }
        // Reader lines are trimmed, and blank ones are skipped. For example, "  " is skipped and "
        // abc " is stored as "abc". At end of stream this returns false and leaves the lookahead
        // null.
        do {
            this.tertiary = ((BufferedReader) this.primary).readLine();
            String str = (String) this.tertiary;
            if (str == null) {
                return false;
            }
            this.tertiary = str.trim();
        } while (((String) this.tertiary).isEmpty());
        return true;
    }

    public final void notifyFailure(Exception exception, boolean logException) {
        // Clears secondary and empties the listener set, so later failures reach only listeners
        // added afterwards.
        this.secondary = null;
        t0_2 listeners = t0_2.t((Set) this.primary);
        ((Set) this.primary).clear();
        j7.a_2 it = listeners.listIterator(0);
        while (it.hasNext()) {
            y2.e_2 listener = (y2.e_2) it.next();
            // Passes 1 when logException is true and 3 otherwise.
            listener.e(exception, logException ? 1 : 3);
        }
    }

    public final void selectExtractor(v4.m_2 dataReader, Uri uri, Map<String, List<String>> responseHeaders, long position,
            long length, a3.p_2 output) throws IOException {
        a3.i extractorInput = new a3.i(dataReader, position, length);
        // The input is replaced on every call, even when an extractor was already chosen, so
        // getStreamPosition tracks the newest input.
        this.tertiary = extractorInput;
        if (this.secondary != null) {
            // A later call reuses the earlier extractor and does not call b(output) again.
            return;
        }
        a3.n_2[] extractors = ((a3.r_2) this.primary).createExtractors(uri, responseHeaders);
        // A single candidate is accepted without sniffing.
        if (extractors.length == 1) {
            this.secondary = extractors[0];
        } else {
            for (a3.n_2 extractor : extractors) {
                try {
                    if (extractor.c(extractorInput)) {
                        this.secondary = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // Do nothing.
                } finally {
                    og.g.E(this.secondary != null || extractorInput.d == position);
                    // Resetting f to 0 after each attempt lets the next extractor start sniffing
                    // from the beginning of the input.
                    extractorInput.f = 0;
                }
            }
            if (this.secondary == null) {
                // Builds a message such as "None of the available extractors (A, B) could read the
                // stream.". An empty candidate array gives "()".
                StringBuilder names = new StringBuilder();
                for (int index = 0; index < extractors.length; index++) {
                    names.append(extractors[index].getClass().getSimpleName());
                    if (index < extractors.length - 1) {
                        names.append(", ");
                    }
                }
                String message = "None of the available extractors (" + names + ") could read the stream.";
                Objects.requireNonNull(uri);
                throw new e3.d(message, null, false, 1);
            }
        }
        ((a3.n_2) this.secondary).b(output);
    }

    /**
     * Type 18. The flag starts false and tertiary stays null, so a missing class later makes
     * createExtractor return null.
     */
    public MediaHolder(t2.s_2 declaredConstructor) {
        this.type = 18;
        this.primary = declaredConstructor;
        this.secondary = new AtomicBoolean(false);
    }

    public MediaHolder(c7.b_2 jsonFactory) {
        this.type = 23;
        this.secondary = JsonWebSignature.Header.class;
        this.tertiary = JsonWebToken.Payload.class;
        Objects.requireNonNull(jsonFactory);
        this.primary = jsonFactory;
    }

    /**
     * Type 17. Primary is the listener set that notifyFailure empties, and tertiary is the owner.
     */
    public MediaHolder(y2.k_2 owner) {
        this.type = 17;
        this.tertiary = owner;
        this.primary = new HashSet<>();
    }

    @Override
    public final Task then(Object appSettingsData) {
        q8.a_2 appSettings = (q8.a_2) appSettingsData;
        // A null settings object ends in a task already completed with null, so nothing is sent.
        if (appSettings == null) {
            android.util.Log.w("FirebaseCrashlytics",
                    "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        // The returned task completes when both inner tasks do. The string in secondary is passed
        // only when the g flag is set, and the executor comes from primary.
        return Tasks.whenAll(k8.o_2.b(((k8.m_2) this.tertiary).h),
                ((k8.m_2) this.tertiary).h.m
                        .h(((k8.m_2) this.tertiary).g ? (String) this.secondary : null,
                                (Executor) this.primary));
    }

    @Override
    public final void a(f0_2 clock, a3.p_2 output, k3.g0_2 trackIds) {
        // Stores the clock that b(...) requires. The two calls on trackIds run before its field c
        // is read for the track.
        this.secondary = clock;
        trackIds.c();
        trackIds.i();
        b0_2 trackOutput = output.track(trackIds.c, 5);
        this.tertiary = trackOutput;
        trackOutput.c((t2.t0_2) this.primary);
    }

    @Override
    public final void b(x_2 data) {
        // b(...) needs a(...) to have run first, since it uses the stored clock and track output.
        og.g.F((f0_2) this.secondary);
        f0_2 clock = (f0_2) this.secondary;
        long currentTime;
        synchronized (clock) {
            long lastValue = clock.c;
            // When clock.c is set, the time is c plus b. Otherwise the clock's c() computes it.
            currentTime = lastValue != -9223372036854775807L ? lastValue + clock.b : clock.c();
        }
        f0_2 sameClock = (f0_2) this.secondary;
        long offsetValue;
        synchronized (sameClock) {
            offsetValue = sameClock.b;
        }
        // -9223372036854775807L marks a time that is not set.
        if (currentTime != -9223372036854775807L && offsetValue != -9223372036854775807L) {
            t2.t0_2 format = (t2.t0_2) this.primary;
            // A changed offset rebuilds the format with o set to the new value and pushes it to
            // the track before any sample is written.
            if (offsetValue != format.r) {
                s0_2 formatBuilder = format.a();
                formatBuilder.o = offsetValue;
                t2.t0_2 updatedFormat = new t2.t0_2(formatBuilder);
                this.primary = updatedFormat;
                ((b0_2) this.tertiary).c(updatedFormat);
            }
            // Writes all of the data's bytes and then commits them as one sample at the current
            // time, with flag value 1 and offset 0.
            int size = data.a();
            ((b0_2) this.tertiary).b(size, data);
            ((b0_2) this.tertiary).e(currentTime, 1, size, 0, null);
        }
    }
}
