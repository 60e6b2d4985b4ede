/*
 * Packs many small, unrelated roles into one class. The constructor sets a kind code, and the
 * untyped fields primary and secondary hold that role's state; each method casts them back to the
 * types its role uses. The roles include: JSON value writing through JsonWriter, HTTP/2 frame
 * logging through java.util.logging, HTML text and markup visitors, subchannel state listeners for
 * a load balancer, annotation deserialization against a module, JVM method-signature registration,
 * a scope stack, thread-stack collection, header editing and debug-meta properties loading. Call
 * only the methods that match how the instance was built. Interface methods shared by several
 * roles switch on kind.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.AssetManager;

import annotations.AnnotationDescriptor;
import app.runtime.NetworkDispatcher;
import app.storage.DebugFlags;
import balancer.DeferredListener;
import balancer.Ref;
import balancer.SubchannelBalancer;
import builtins.BuiltInChecks;
import builtins.BuiltInNames;
import checks.Intrinsics;
import collections.CollectionSizes;
import collections.EmptyMap;
import collections.ListsKt;
import com.appodeal.ads.t2_2;
import constants.AnnotationValue;
import constants.ArrayValue;
import constants.ByteValue;
import constants.CharValue;
import constants.ClassLiteralValue;
import constants.ConstantValue;
import constants.EnumValue;
import constants.ErrorValue;
import constants.IntValue;
import constants.LongValue;
import constants.ShortValue;
import constants.SimpleValue;
import constants.StringValue;
import constants.TypedArrayValue;
import constants.UnsignedValue;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.ConstructorDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.SourceElement;
import descriptors.SourceElements;
import descriptors.ValueParameterDescriptor;
import enhancements.SignatureMap;
import failures.WrappedException;
import frames.ErrorCode;
import headers.HeaderSnapshot;
import http2.Http2;
import http2.SettingId;
import impl.FunctionDescriptorBase;
import impl.NamedDescriptorBase;
import impl.VariableDescriptorBase;
import javafragments.ClassResolver;
import javafragments.PackageFragment;
import javamodel.JavaClass;
import javapackages.PackageFragmentProvider;
import jvmtypes.DescriptorEscape;
import location.LookupLocation;
import mappings.WhenMappings;
import maps.Coroutines;
import metadata.Flags;
import metadata.NameResolver;
import metadata.NameValueList;
import names.ClassId;
import names.FqName;
import names.Name;
import nodes.CDataNode;
import nodes.Element;
import nodes.Node;
import nodes.OutputSettings;
import nodes.TextNode;
import pairs.PairMaps;
import parser.Tag;
import preconditions.Preconditions;
import progressions.IntRange;
import progressions.IntRangeIterator;
import proto.AnnotationProto;
import proto.ArgumentProto;
import proto.ArgumentValue;
import proto.ValueType;
import ranges.RangeExtensions;
import reflectjava.JavaClassHandle;
import reflectjava.JavaResolverSetting;
import resolve.DescriptorChecks;
import resolvers.ResolverDefaults;
import scopes.MemberScope;
import settings.SettingsTable;
import signatures.EnhancementInfo;
import signatures.FunctionBuilder;
import signatures.TypeQualifiers;
import textutil.StringUtil;
import traversal.TreeVisitor;
import typeerrors.ErrorTypes;
import types.KotlinType;
import types.SimpleType;
import urls.RequestUrl;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.c4_2;
import io.sentry.p4_2;
import io.sentry.u4_2;
import io.sentry.vendor.gson.stream.JsonWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ByteString;

/**
 * Shared holder whose role is selected by {@code kind}; {@code primary} and {@code secondary}
 * carry the state of the selected role.
 */
public final class Holder implements SubchannelListener, io.sentry.w1_2, io.sentry.internal.debugmeta.a_2, TreeVisitor {
    /**
     * Role selector fixed at construction; overridden interface methods such as onStateChange,
     * renderNode and toString branch on it, and every other method assumes its own value.
     */
    public int kind;

    /**
     * First slot of role state, for example the JsonWriter, the Logger, the scope Deque or the
     * ModuleDescriptor, depending on kind.
     */
    public Object primary;

    /**
     * Second slot of role state, for example the logging Level, the SentryOptions, the serializer
     * or the header list, depending on kind.
     */
    public Object secondary;

    public Holder(int type) {
        kind = type;
        // Only type 4, which gets a NameValueList in secondary for addHeader, and type 6, which
        // gets two zeroed AtomicLong counters for resetCounters, set up state here; any other type
        // leaves both slots null for the caller to fill.
        if (type != 4) {
            if (type != 6) {
                return;
            }
            primary = new AtomicLong();
            secondary = new AtomicLong();
            return;
        }
        secondary = new NameValueList(7);
    }

    /**
     * Returns the hex of the whole buffer when it holds at most 64 bytes, otherwise the hex of the
     * first 64 bytes followed by "...". For example, a 100-byte buffer gives 128 hex characters
     * plus the ellipsis, which keeps frame log lines bounded.
     */
    public static String hexPreview(Buffer buffer) {
        if (buffer.size() <= 64) {
            return buffer.snapshot().hex();
        }
        return buffer.snapshot((int) Math.min(buffer.size(), 64L)).hex() + "...";
    }

    /**
     * Appends a double as a bare JSON number and returns this for chaining. Any pending name from
     * writeName is written first. A non-lenient writer rejects NaN and infinities before
     * beforeValue runs, so nothing is emitted for a rejected value.
     */
    public final Holder writeDouble(double value) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;

        writer.writeDeferredName();
        if (!writer.lenient && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        }
        writer.beforeValue();
        writer.out.append(Double.toString(value));
        return this;
    }

    /**
     * Writes a long in decimal with no finiteness check, because every long has a valid JSON form.
     */
    public final Holder writeLong(long value) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;

        writer.writeDeferredName();
        writer.beforeValue();
        writer.out.write(Long.toString(value));
        return this;
    }

    /**
     * Writes true or false for a boxed Boolean, and JSON null when the reference is null, so a
     * missing value never unboxes.
     */
    public final Holder writeBoolean(Boolean value) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;

        if (value == null) {
            writer.nullValue();
        } else {
            writer.writeDeferredName();
            writer.beforeValue();
            writer.out.write(value ? "true" : "false");
        }
        return this;
    }

    /**
     * Takes any Number subtype and checks its text form rather than its type, so a Float or Double
     * NaN, which prints as "NaN", is still caught when the writer is not lenient. Null becomes
     * JSON null.
     */
    public final Holder writeNumber(Number number) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;
        if (number == null) {
            writer.nullValue();
        } else {
            writer.writeDeferredName();
            String text = number.toString();
            if (!writer.lenient && (text.equals("-Infinity") || text.equals("Infinity") || text.equals("NaN"))) {
                throw new IllegalArgumentException("Numeric values must be finite, but was " + number);
            }
            writer.beforeValue();
            writer.out.append(text);
        }
        return this;
    }

    /**
     * Null becomes JSON null; otherwise JsonWriter.string writes the quoted, escaped text after
     * any pending name.
     */
    public final Holder writeString(String value) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;
        if (value == null) {
            writer.nullValue();
        } else {
            writer.writeDeferredName();
            writer.beforeValue();
            writer.string(value);
        }
        return this;
    }

    /**
     * Primitive form of writeBoolean; it has no null case, so it always emits a literal.
     */
    public final Holder writeBool(boolean value) throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;

        writer.writeDeferredName();
        writer.beforeValue();
        writer.out.write(value ? "true" : "false");
        return this;
    }

    /**
     * Hands this holder, the logger and the value to the object in secondary, which the Writer
     * constructor creates with the maximum depth, so nested values are written back through this
     * holder's write methods.
     */
    public final void serializeWith(ILogger logger, Object value) throws IOException {
        ((io.sentry.f1_2) this.secondary).g(this, logger, value);
    }

    /**
     * With kind 7, records the latest state on the DeferredListener and forwards it to the wrapped
     * listener unless that listener is suppressed. Otherwise this is a subchannel listener for the
     * balancer in secondary.
     */
    @Override
    public final void onStateChange(StateListener stateInfo) {
        switch (this.kind) {
            case 7:
                DeferredListener listener = (DeferredListener) this.secondary;
                listener.lastState = stateInfo;
                if (!listener.suppressed) {
                    ((SubchannelListener) this.primary).onStateChange(stateInfo);
                }
                break;
            default:
                SubchannelBalancer balancer = (SubchannelBalancer) this.secondary;
                Subchannel subchannel = (Subchannel) this.primary;

                HashMap subchannels = balancer.subchannels;
                AddressGroup group = subchannel.getAddressGroup();
                // Acts only if the balancer still maps this address group, rebuilt with empty
                // attributes to match the map key, to this very subchannel; events from a replaced
                // or removed subchannel are ignored.
                if (subchannels.get(new AddressGroup(group.addresses, Attributes.EMPTY)) == subchannel) {
                    ConnectivityState state = stateInfo.state;
                    ConnectivityState failure = ConnectivityState.TRANSIENT_FAILURE;
                    ConnectivityState idle = ConnectivityState.IDLE;
                    // A transient failure or an idle subchannel asks the helper to refresh name
                    // resolution, so a changed address list can be picked up.
                    if (state == failure || state == idle) {
                        balancer.helper.refreshNameResolution();
                    }

                    ConnectivityState newState = stateInfo.state;
                    // An idle subchannel is asked to connect again right away, so it does not stay
                    // idle until a pick arrives.
                    if (newState == idle) {
                        subchannel.requestConnection();
                    }
                    Ref stateRef = SubchannelBalancer.stateRef(subchannel);
                    // A failed subchannel keeps its failure state until it leaves CONNECTING/IDLE.
                    if (!((StateListener) stateRef.value).state.equals(failure) || !newState.equals(ConnectivityState.CONNECTING) && !newState.equals(idle)) {
                        // Only an accepted transition is stored and makes the balancer recompute
                        // its overall state.
                        stateRef.value = stateInfo;
                        balancer.updateState();
                    }
                }
                break;
        }
    }

    /**
     * With kind 26, inserts one space when a block element is followed by a text node and the text
     * gathered so far does not end in whitespace, so "<div>a</div>b" reads "a b". Other kinds
     * write the element's closing markup to the Appendable in primary, skipping text nodes by
     * name.
     */
    @Override
    public final void renderNode(Node node, int depth) {
        switch (this.kind) {
            case 26:
                if ((node instanceof Element) && ((Element) node).tag.block && (node.nextSibling() instanceof TextNode) && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary)) {
                    StringBuilder accum = (StringBuilder) this.primary;
                    accum.append(' ');
                    break;
                }
                break;
            default:
                String name = node.nodeName();
                if (!name.equals("#text")) {
                    try {
                        Appendable out = (Appendable) this.primary;
                        OutputSettings outputSettings = (OutputSettings) this.secondary;
                        node.outerHtmlTail(out, depth, outputSettings);
                    } catch (IOException e) {
                        // An IOException cannot pass through the visitor interface, so it is
                        // wrapped unchecked.
                        throw new WrappedException(e, 12);
                    }
                }
        }
    }

    /**
     * Opens a JSON object after any pending name and value separator. The nesting stack doubles
     * when full, for example from 32 to 64 entries, before scope code 3 is pushed; endObject
     * passes the same code to close. Then 123, the character '{', is written.
     */
    public final Holder beginObject() throws IOException {
        JsonWriter writer = (JsonWriter) this.primary;
        writer.writeDeferredName();
        writer.beforeValue();
        int size = writer.stackSize;
        int[] stack = writer.stack;
        if (size == stack.length) {
            writer.stack = Arrays.copyOf(stack, size * 2);
        }
        int[] grown = writer.stack;
        int index = writer.stackSize;
        writer.stackSize = index + 1;
        grown[index] = 3;
        writer.out.write(123);
        return this;
    }

    /**
     * With kind 26, appends text content: whitespace runs collapse to one space unless the parent
     * keeps whitespace or the node is CDATA, and the current end of the buffer decides whether a
     * leading space is dropped. Block elements and br add a separating space once some text
     * exists. Other kinds write the node's opening markup.
     */
    @Override
    public final void renderNodeTail(Node node, int depth) {
        switch (this.kind) {
            case 26:
                if (node instanceof TextNode) {
                    TextNode textNode = (TextNode) node;
                    StringBuilder accum = (StringBuilder) this.primary;
                    List emptyNodes = Element.EMPTY_NODES;

                    String text = textNode.wholeText();
                    if (!Element.preservesWhitespace(textNode.parentNode) && !(textNode instanceof CDataNode)) {
                        StringUtil.appendNormalisedWhitespace(text, accum, TextNode.lastCharIsWhitespace(accum));
                    } else {
                        accum.append(text);
                    }
                } else if (node instanceof Element) {
                    Element element = (Element) node;
                    if (((StringBuilder) this.primary).length() > 0) {
                        Tag tag = element.tag;
                        if ((tag.block || tag.name.equals("br")) && !TextNode.lastCharIsWhitespace((StringBuilder) this.primary)) {
                            ((StringBuilder) this.primary).append(' ');
                        }
                    }
                }
                break;
            default:
                try {
                    Appendable out = (Appendable) this.primary;

                    OutputSettings outputSettings = (OutputSettings) this.secondary;
                    node.outerHtmlHead(out, depth, outputSettings);
                } catch (IOException e) {
                    throw new WrappedException(e, 12);
                }
        }
    }

    /**
     * Sets the runnable's cancelled flag, then cancels the future with false, which by the Future
     * contract does not interrupt a task that is already running.
     */
    public final void cancelScheduled() {
        ((ScheduledRunnable) this.primary).cancelled = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    /**
     * Turns one serialized annotation argument into a constant. The enum type is mapped to a case
     * number, and a null type maps to -1, which falls to the exception. Integral kinds narrow the
     * stored long by a cast, so 300 read as a byte becomes 44. The unsigned flag switches the
     * boxed kind to UnsignedValue.
     */
    public final ConstantValue resolveAnnotationValue(KotlinType expectedType, ArgumentValue value, NameResolver nameResolver) {
        ConstantValue result;
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        boolean isUnsigned = CommonUtils.isFlagSet(Flags.IS_UNSIGNED, value.flags, "IS_UNSIGNED.get(value.flags)");
        ValueType type = value.type;
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1:
                byte byteValue = (byte) value.intValue;
                result = isUnsigned ? new UnsignedValue(byteValue) : new ByteValue(byteValue);
                break;
            case 2:
                char charValue = (char) value.intValue;
                result = new CharValue(charValue);
                break;
            case 3:
                short shortValue = (short) value.intValue;
                result = isUnsigned ? new UnsignedValue(shortValue) : new ShortValue(shortValue);
                break;
            case 4:
                int intValue = (int) value.intValue;
                result = isUnsigned ? new UnsignedValue(intValue) : new IntValue(intValue);
                break;
            case 5:
                long longValue = value.intValue;
                result = isUnsigned ? new UnsignedValue(longValue) : new LongValue(longValue);
                break;
            case 6:
                result = new SimpleValue(value.floatValue);
                break;
            case 7:
                result = new SimpleValue(value.doubleValue);
                break;
            case 8:
                // Booleans are stored as integers; any nonzero value is true.
                result = new SimpleValue(value.intValue != 0);
                break;
            case 9:
                // Strings, class ids and names are stored as indexes and resolved through
                // nameResolver.
                result = new StringValue(nameResolver.getString(value.stringValue));
                break;
            case 10:
                result = new ClassLiteralValue(DebugFlags.classIdOf(nameResolver, value.classId), value.arrayDimensionCount);
                break;
            case 11:
                result = new EnumValue(DebugFlags.classIdOf(nameResolver, value.classId), DebugFlags.nameOf(nameResolver, value.enumValueId));
                break;
            case 12:
                AnnotationProto annotation = value.annotation;
                Intrinsics.checkNotNullExpressionValue(annotation, "value.annotation");

                // Nested annotations recurse through deserializeAnnotation with the same resolver.
                result = new AnnotationValue(deserializeAnnotation(annotation, nameResolver));
                break;
            case 13:
                List list = value.arrayElements;
                Intrinsics.checkNotNullExpressionValue(list, "value.arrayElementList");
                Iterable iterable = (Iterable) list;
                // Each element is resolved against the built-in Any type rather than the element
                // type; only the resulting list is tagged with expectedType, and isValueCompatible
                // later checks the elements.
                int size = CollectionSizes.collectionSizeOrDefault(iterable, 10);
                ArrayList arrayList = new ArrayList(size);
                for (Iterator it = iterable.iterator(); it.hasNext(); ) {
                    ArgumentValue element = (ArgumentValue) it.next();

                    SimpleType anyType = ((ModuleDescriptor) this.primary).getBuiltIns().getAnyType();
                    Intrinsics.checkNotNullExpressionValue(anyType, "builtIns.anyType");
                    Intrinsics.checkNotNullExpressionValue(element, "it");
                    arrayList.add(resolveAnnotationValue(anyType, element, nameResolver));
                }

                result = new TypedArrayValue(arrayList, expectedType);
                break;
            default:
                throw new IllegalStateException(("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ')').toString());
        }
        return result;
    }

    /**
     * Closes the object opened by beginObject, passing the same scope code 3 and the '}' character
     * to JsonWriter.close.
     */
    public final Holder endObject() throws IOException {
        ((JsonWriter) this.primary).close(3, 5, '}');
        return this;
    }

    /**
     * Lets function1 fill a FunctionBuilder, then records its parameter and return qualifiers
     * under a key made of the class name in primary, a dot, the method name and a JVM descriptor.
     * Parameter types are joined with no separator through DescriptorEscape inside parentheses. A
     * second registration of the same key replaces the earlier entry.
     */
    public final void addMethodSignature(String name, Function1 function1) {
        Map map = ((SignatureMap) this.secondary).entries;
        FunctionBuilder builder = new FunctionBuilder(this, name);
        function1.invoke(builder);
        String internalName = (String) this.primary;

        ArrayList parameters = builder.parameters;
        ArrayList parameterTypes = new ArrayList(CollectionSizes.collectionSizeOrDefault(parameters, 10));

        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            Object first = pair.c;

            String parameterType = (String) first;
            parameterTypes.add(parameterType);
        }

        String returnType = (String) builder.returnType.c;
        String functionName = builder.name;
        Intrinsics.checkNotNullParameter(functionName, "name");
        Intrinsics.checkNotNullParameter(returnType, "ret");
        // A return type longer than one character goes through CommonUtils.wrap with "L" and ';'.
        // A one-character primitive code such as V is used as is.
        if (returnType.length() > 1) {
            returnType = CommonUtils.wrap("L", returnType, ';');
        }
        String jvmDescriptor = functionName + '(' + ListsKt.joinToString(parameterTypes, "", null, null, DescriptorEscape.INSTANCE, 30) + ')' + returnType;
        Intrinsics.checkNotNullParameter(internalName, "internalName");

        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");

        String signature = internalName + '.' + jvmDescriptor;

        TypeQualifiers returnQualifiers = (TypeQualifiers) builder.returnType.d;

        // Qualifiers are collected in the same order as the parameters, so index i in
        // EnhancementInfo matches parameter i in the descriptor.
        ArrayList parameterQualifiers = new ArrayList(CollectionSizes.collectionSizeOrDefault(parameters, 10));

        Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            Object second = pair.d;

            TypeQualifiers qualifiers = (TypeQualifiers) second;
            parameterQualifiers.add(qualifiers);
        }

        map.put(signature, new EnhancementInfo(returnQualifiers, parameterQualifiers));
    }

    /**
     * Lazily fills primary from the callable in secondary on first use, and any exception from
     * call propagates. If the callable returns null, the next call tries again. A missing result
     * is returned as an empty array, so callers never get null.
     */
    public final byte[] loadBytes() throws Exception {
        Callable callable;
        if (((byte[]) this.primary) == null && (callable = (Callable) this.secondary) != null) {

            this.primary = (byte[]) callable.call();
        }

        return (byte[]) this.primary == null ? new byte[0] : (byte[]) this.primary;
    }

    /**
     * Builds one thread record per map entry, and returns null rather than an empty list when the
     * map is empty. The current thread is added to the caller's map if it is missing, so the map
     * is changed.
     */
    public final ArrayList collectThreadStacks(Map stackTraces, ArrayList crashedThreadIds, boolean ignoreCurrentThread) {
        Thread currentThread = Thread.currentThread();
        if (stackTraces.isEmpty()) {
            return null;
        }
        ArrayList threads = new ArrayList();
        if (!stackTraces.containsKey(currentThread)) {
            stackTraces.put(currentThread, currentThread.getStackTrace());
        }
        for (Map.Entry entry : (Set<Map.Entry>) stackTraces.entrySet()) {
            Thread key = (Thread) entry.getKey();
            // A thread is marked crashed when it is the current thread and ignoreCurrentThread is
            // false, or when its id appears in crashedThreadIds. A null id list marks only the
            // current thread.
            boolean crashed = (key == currentThread && !ignoreCurrentThread) || (crashedThreadIds != null && crashedThreadIds.contains(Long.valueOf(key.getId())));
            StackTraceElement[] stackTraceElements = (StackTraceElement[]) entry.getValue();
            Thread thread = (Thread) entry.getKey();
            io.sentry.protocol.z_2 sentryThread = new io.sentry.protocol.z_2();
            sentryThread.e = thread.getName();
            sentryThread.d = Integer.valueOf(thread.getPriority());
            sentryThread.c = Long.valueOf(thread.getId());
            sentryThread.i = Boolean.valueOf(thread.isDaemon());
            sentryThread.f = thread.getState().name();
            sentryThread.g = crashed;
            List frames = ((c4_2) this.primary).a(stackTraceElements, false);
            // Frames are attached only when the options allow stack traces and the factory
            // returned at least one frame; otherwise the thread record carries no stack.
            if (((SentryOptions) this.secondary).isAttachStacktrace() && frames != null && !frames.isEmpty()) {
                io.sentry.protocol.y_2 stackTrace = new io.sentry.protocol.y_2(frames);
                stackTrace.e = Boolean.TRUE;
                sentryThread.k = stackTrace;
            }
            threads.add(sentryThread);
        }
        return threads;
    }

    /**
     * Synchronized lazy initialisation: the first caller builds the value from the object in
     * secondary and later callers reuse it. A null result is rebuilt on the next call.
     */
    public final synchronized Object getOrCreateValue() {
        if (this.primary == null) {
            this.primary = ((io.sentry.util.c_2) this.secondary).b();
        }
        return this.primary;
    }

    /**
     * Sets a header, replacing any earlier value. Empty names are rejected, and any character at
     * or below 31 or at or above 127 in the name or the value is rejected, with its code, position
     * and the text in the message. A tab, for example, is reported as 0x09.
     */
    public final void addHeader(String str, String str2) {
        NameValueList headers = (NameValueList) this.secondary;
        if (str.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }

        int i1;
        int length = str.length();
        int i2 = 0;
        for (i1 = 0; i1 < length; i1 = i1 + 1) {
            char charAt = str.charAt(i1);
            if (charAt <= 31 || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i1), str));
            }
        }
        if (str2 == null) {
            throw new IllegalArgumentException("value == null");
        }

        int length2 = str2.length();
        for (int i3 = 0; i3 < length2; i3 = i3 + 1) {
            char charAt2 = str2.charAt(i3);
            if (charAt2 <= 31 || charAt2 >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt2), Integer.valueOf(i3), str2));
            }
        }

        // Drop existing entries with the same name (stored as name/value pairs).
        while (i2 < headers.items.size()) {
            // Items alternate name then value, so i2 steps by two over names only. Matching
            // ignores case. The two removes take out the name and then its value, which has
            // shifted into the same slot. Subtracting 2 cancels the step below, so the pair that
            // moved into i2 is checked next.
            if (str.equalsIgnoreCase((String) headers.items.get(i2))) {
                headers.items.remove(i2);
                headers.items.remove(i2);
                i2 -= 2;
            }

            i2 += 2;
        }

        // The name is stored as given and the value is trimmed at both ends.
        headers.items.add(str);
        headers.items.add(str2.trim());
    }

    /**
     * The gate for every log method below: it checks the Logger in primary against the Level in
     * secondary, so frames are only formatted when they will be printed.
     */
    public final boolean isLoggable2() {
        return ((Logger) this.primary).isLoggable((Level) this.secondary);
    }

    /**
     * Loads properties from the path in primary. It returns null when the path is not a readable
     * regular file, and also when reading fails, in which case the error is logged with the path
     * through the ILogger in secondary. The stream is closed by try-with-resources before the
     * properties are returned.
     */
    public final Properties loadPropertiesFile() {
        try {
            File file = new File((String) this.primary);
            if (file.isFile() && file.canRead()) {
                Properties properties;
                try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                    properties = new Properties();

                    properties.load(stream);
                }

                return properties;
            }
        } catch (IOException iOException) {
            ((ILogger) this.secondary).log(SentryLevel.ERROR, iOException, "Failed to load Sentry configuration from file: %s", new Object[]{(String) this.primary});
            return null;
        }
        return null;
    }

    /**
     * Logs a DATA frame line with direction, stream id, end-of-stream flag, length and a hex
     * preview capped at 64 bytes by hexPreview.
     */
    public final void logData(int direction, int streamId, Buffer buffer, int length, boolean endStream) {
        if (isLoggable2()) {
            Logger logger = (Logger) this.primary;
            Level level = (Level) this.secondary;
            StringBuilder sb = new StringBuilder();

            String directionName = CommonUtils.directionName(direction);
            sb.append(directionName).append(" DATA: streamId=").append(streamId).append(" endStream=").append(endStream).append(" length=").append(length).append(" bytes=").append(hexPreview(buffer));
            logger.log(level, sb.toString());
        }
    }

    /**
     * The debug payload is copied into a fresh Buffer only for hexPreview, so the caller's
     * ByteString is left as it is.
     */
    public final void logGoAway(int direction, int lastStreamId, ErrorCode errorCode, ByteString byteString) {
        if (isLoggable2()) {
            Logger logger = (Logger) this.primary;
            Level level = (Level) this.secondary;

            StringBuilder sb = new StringBuilder();

            String directionName = CommonUtils.directionName(direction);
            sb.append(directionName).append(" GO_AWAY: lastStreamId=").append(lastStreamId).append(" errorCode=").append(errorCode).append(" length=").append(byteString.size()).append(" bytes=").append(hexPreview(new Buffer().write(byteString)));
            logger.log(level, sb.toString());
        }
    }

    /**
     * The ping payload is logged as a decimal long, and ack is always shown as false here.
     */
    public final void logPing(int direction, long payload) {
        if (isLoggable2()) {
            Logger logger = (Logger) this.primary;
            Level level = (Level) this.secondary;
            StringBuilder sb = new StringBuilder();
            String directionName = CommonUtils.directionName(direction);
            sb.append(directionName).append(" PING: ack=false bytes=").append(payload);
            logger.log(level, sb.toString());
        }
    }

    public final void logRstStream(int direction, int streamId, ErrorCode errorCode) {
        if (isLoggable2()) {
            Logger logger = (Logger) this.primary;
            Level level = (Level) this.secondary;
            StringBuilder sb = new StringBuilder();

            String directionName = CommonUtils.directionName(direction);

            sb.append(directionName).append(" RST_STREAM: streamId=").append(streamId).append(" errorCode=").append(errorCode);
            logger.log(level, sb.toString());
        }
    }

    /**
     * Kind 5 prints the request URL; any other kind uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return "Request{url=" + ((RequestUrl) this.primary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Only settings whose id is marked set are logged, with values read by id from the table's
     * array. EnumMap prints them in SettingId declaration order, whatever order they were set in.
     */
    public final void logSettings(int direction, SettingsTable settingsTable) {
        if (isLoggable2()) {
            Logger logger = (Logger) this.primary;
            Level level = (Level) this.secondary;

            EnumMap enumMap = new EnumMap(SettingId.class);
            for (SettingId setting : SettingId.values()) {
                if (settingsTable.isSet(setting.id)) {
                    enumMap.put(setting, Integer.valueOf(((int[]) settingsTable.values)[setting.id]));
                }
            }

            StringBuilder sb = new StringBuilder();

            String directionName = CommonUtils.directionName(direction);
            sb.append(directionName).append(" SETTINGS: ack=false settings=").append(enumMap.toString());
            logger.log(level, sb.toString());
        }
    }

    public final void logWindowUpdate(int direction, int streamId, long increment) {
        if (isLoggable2()) {
            Level level = (Level) this.secondary;
            StringBuilder sb = new StringBuilder();
            String directionName = CommonUtils.directionName(direction);
            sb.append(directionName).append(" WINDOW_UPDATE: streamId=").append(streamId).append(" windowSizeIncrement=").append(increment);
            Logger logger = (Logger) this.primary;
            logger.log(level, sb.toString());
        }
    }

    /**
     * Stores the name for the next value instead of writing it; the write methods emit it through
     * writeDeferredName. A second name before a value is an error, and so is a name after the
     * outermost scope is closed, which shows as a stack size of 0.
     */
    public final Holder writeName(String str) {
        JsonWriter writer = (JsonWriter) this.primary;
        if (str == null) {
            throw new NullPointerException("name == null");
        }
        if (writer.deferredName != null) {
            throw new IllegalStateException();
        }
        if (writer.stackSize == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        writer.deferredName = str;
        return this;
    }

    /**
     * push adds at the head of the deque, so this returns the most recently pushed scope, or null
     * when the deque is empty.
     */
    public final p4_2 peekScope() {
        return (p4_2) ((Deque) this.primary).peek();
    }

    /**
     * Zeroes both counters that the type-6 constructor creates; the two sets are separate, so a
     * concurrent reader may see one reset before the other.
     */
    public final void resetCounters() {
        ((AtomicLong) this.primary).set(0L);
        ((AtomicLong) this.secondary).set(0L);
    }

    /**
     * Resolves a reflected Java class to a descriptor. A nested class first resolves its declaring
     * class recursively, then looks up its simple name in that class's inner-class scope; for
     * Outer.Inner, Outer is found first and then "Inner". A top-level class is found through the
     * first package fragment of its parent package. Null means not found.
     */
    public final ClassDescriptor findClassDescriptor(JavaClass javaClass) {
        ClassDescriptor found;
        JavaClassHandle handle = (JavaClassHandle) javaClass;

        FqName fqName = handle.getFqName();

        Class cls = handle.klass;
        Class<?> declaringClass = cls.getDeclaringClass();
        JavaClassHandle outerHandle = declaringClass != null ? new JavaClassHandle(declaringClass) : null;
        if (outerHandle != null) {
            ClassDescriptor outerDescriptor = this.findClassDescriptor(outerHandle);

            if (outerDescriptor != null) {
                MemberScope scope = outerDescriptor.getInnerClassesScope();

                if (scope != null) {
                    ClassifierDescriptor classifier = scope.getContributedClassifier(Name.identifier(cls.getSimpleName()), LookupLocation.FROM_JAVA_LOADER);

                    if (classifier instanceof ClassDescriptor) {
                        return (ClassDescriptor) classifier;
                    }
                }
            }
        } else {
            PackageFragmentProvider provider = (PackageFragmentProvider) this.primary;
            FqName parent = fqName.parent();

            Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
            PackageFragment fragment = (PackageFragment) ListsKt.firstOrNull(provider.getPackageFragments(parent));

            if (fragment != null) {
                ClassResolver resolver = fragment.scope.classResolver;
                found = resolver.findClassifier(Name.identifier(cls.getSimpleName()), javaClass);
            } else {
                found = null;
            }
            return found;
        }

        return null;
    }

    /**
     * With kind 16, reads the debug-meta properties from the app's assets. It returns a
     * one-element list, or null when the file is missing, unreadable or malformed, each case
     * logged at its own level. Other kinds read every copy the class loader can see.
     */
    @Override
    public final List a() {
        List list = null;
        switch (this.kind) {
            case 16: {
                AssetManager assets = ((Context) this.primary).getAssets();
                try {
                    List loaded;
                    try (InputStream stream = new BufferedInputStream(assets.open("sentry-debug-meta.properties"))) {
                        Properties properties = new Properties();
                        properties.load(stream);
                        loaded = Collections.singletonList(properties);
                    }
                    list = loaded;
                } catch (FileNotFoundException e) {
                    ((ILogger) this.secondary).log(SentryLevel.INFO, e, "%s file was not found.", "sentry-debug-meta.properties");
                } catch (IOException e) {
                    ((ILogger) this.secondary).log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e);
                } catch (RuntimeException e) {
                    ((ILogger) this.secondary).log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties");
                }
                return list;
            }
            default: {
                ArrayList loaded = new ArrayList();
                try {
                    Enumeration<URL> resources = ((ClassLoader) this.secondary).getResources("sentry-debug-meta.properties");
                    while (resources.hasMoreElements()) {
                        URL url = resources.nextElement();
                        // A malformed file, which Properties.load reports with an unchecked
                        // exception, is logged and skipped while the loop goes on. An IOException
                        // leaves the loop through the outer catch, but earlier files are kept.
                        try (InputStream stream = url.openStream()) {
                            Properties properties = new Properties();
                            properties.load(stream);
                            loaded.add(properties);
                            ((ILogger) this.primary).log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url);
                        } catch (RuntimeException e) {
                            ((ILogger) this.primary).log(SentryLevel.ERROR, e, "%s file is malformed.", url);
                        }
                    }
                } catch (IOException e) {
                    ((ILogger) this.primary).log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties");
                }
                // No readable file yields null rather than an empty list, matching the asset
                // branch.
                if (loaded.isEmpty()) {
                    ((ILogger) this.primary).log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties");
                } else {
                    list = loaded;
                }
                return list;
            }
        }
    }

    /**
     * Builds an annotation descriptor. The class is looked up in the module in primary, with
     * secondary passed along for classes that are not found. Arguments are read only when there
     * are some, the class is not an error type, passes the isKind check with code 5, and has
     * exactly one constructor; otherwise the argument map stays empty.
     */
    public final AnnotationDescriptor deserializeAnnotation(AnnotationProto proto, NameResolver nameResolver) {

        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        ClassId classId = DebugFlags.classIdOf(nameResolver, proto.id);

        ClassDescriptor annotationClass = DebugFlags.findClass((ModuleDescriptor) this.primary, classId, (NetworkDispatcher) this.secondary);
        Map map = EmptyMap.INSTANCE;

        if (proto.arguments.size() != 0 && !ErrorTypes.isError(annotationClass) && DescriptorChecks.isKind(annotationClass, 5)) {
            Collection constructors = annotationClass.getConstructors();
            Intrinsics.checkNotNullExpressionValue(constructors, "annotationClass.constructors");
            ConstructorDescriptor constructor = (ConstructorDescriptor) ListsKt.singleOrNull((Iterable) constructors);

            if (constructor != null) {
                List list = ((FunctionDescriptorBase) constructor).getValueParameters();
                Intrinsics.checkNotNullExpressionValue(list, "constructor.valueParameters");
                Iterable iterable = (Iterable) list;

                int capacity = Coroutines.mapCapacity(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                // Constructor parameters are indexed by name with at least 16 slots, so arguments
                // in the proto can be matched by name whatever their order.
                Map parametersByName = new LinkedHashMap(capacity < 16 ? 16 : capacity);

                for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
                    Object parameter = iterator.next();

                    parametersByName.put(((NamedDescriptorBase) (ValueParameterDescriptor) parameter).getName(), parameter);
                }
                List arguments = proto.arguments;
                Intrinsics.checkNotNullExpressionValue(arguments, "proto.argumentList");

                List pairs = new ArrayList();
                Iterator iterator2 = ((Iterable) arguments).iterator();
                while (iterator2.hasNext()) {
                    ArgumentProto argument = (ArgumentProto) iterator2.next();
                    Intrinsics.checkNotNullExpressionValue(argument, "it");

                    ValueParameterDescriptor parameter = (ValueParameterDescriptor) parametersByName.get(DebugFlags.nameOf(nameResolver, argument.nameId));
                    Object obj = null;
                    // An argument whose name matches no parameter is dropped without error.
                    if (parameter != null) {
                        Name name = DebugFlags.nameOf(nameResolver, argument.nameId);
                        KotlinType type = ((VariableDescriptorBase) parameter).getType();
                        Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
                        ArgumentValue value = argument.value;
                        Intrinsics.checkNotNullExpressionValue(value, "proto.value");

                        ConstantValue resolved = this.resolveAnnotationValue(type, value, nameResolver);
                        boolean isValueCompatible = this.isValueCompatible(resolved, type, value);

                        Object constant = null;
                        if (isValueCompatible) {
                            constant = resolved;
                        }

                        // A value that resolves but fails the compatibility check is kept as an
                        // ErrorValue that names the actual and expected types, instead of failing
                        // the whole annotation.
                        if (constant == null) {
                            String message = "Unexpected argument value: actual type " + value.type + " != expected type " + type;
                            Intrinsics.checkNotNullParameter(message, "message");

                            constant = new ErrorValue(message);
                        }

                        obj = new Pair(name, constant);
                    }

                    if (obj != null) {
                        pairs.add(obj);
                    }
                }

                map = PairMaps.toMap(pairs);
            }
        }

        SimpleType defaultType = annotationClass.getDefaultType();

        // The descriptor carries no source element, since it comes from serialized data.
        SourceElement source = SourceElements.NO_SOURCE;
        return new AnnotationDescriptor(defaultType, map, source);
    }

    /**
     * For class literals, compatible unless the expected type's class is something other than the
     * built-in class-literal type; non-class classifiers pass. Arrays must match element count and
     * every element, recursively, against the array's element type. Any other kind compares the
     * constant's type with expectedType for equality.
     */
    public final boolean isValueCompatible(ConstantValue constant, KotlinType expectedType, ArgumentValue value) {
        ValueType type = value.type;
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 10:
                ClassifierDescriptor descriptor = expectedType.getConstructor().getDeclarationDescriptor();
                ClassDescriptor classDescriptor = descriptor instanceof ClassDescriptor ? (ClassDescriptor) descriptor : null;
                if (classDescriptor != null) {
                    Name builtInsName = BuiltInChecks.BUILTINS_NAME;
                    if (!BuiltInChecks.classFqNameEquals(classDescriptor, BuiltInNames.CLASS_LITERAL)) {
                        return false;
                    }
                }
                return true;
            case 13:
                if (constant instanceof ArrayValue) {
                    ArrayValue arrayValue = (ArrayValue) constant;
                    if (((List) arrayValue.value).size() == value.arrayElements.size()) {
                        KotlinType elementType = ((ModuleDescriptor) this.primary).getBuiltIns().getArrayElementType(expectedType);
                        IntRange indices = RangeExtensions.indices((Collection) arrayValue.value);
                        // An empty index range means every element check passes trivially, so an
                        // empty array is compatible.
                        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
                            return true;
                        }
                        IntRangeIterator iterator = indices.iterator();
                        while (true) {
                            if (!iterator.hasMore) {
                                return true;
                            }
                            int index = iterator.nextInt();
                            ConstantValue element = (ConstantValue) ((List) arrayValue.value).get(index);

                            ArgumentValue elementValue = (ArgumentValue) value.arrayElements.get(index);
                            Intrinsics.checkNotNullExpressionValue(elementValue, "value.getArrayElement(i)");
                            if (!isValueCompatible(element, elementType, elementValue)) {
                                return false;
                            }
                        }
                    }
                }
                throw new IllegalStateException(("Deserialized ArrayValue should have the same number of elements as the original array value: " + constant).toString());
            default:
                return Intrinsics.areEqual(constant.getType((ModuleDescriptor) this.primary), expectedType);
        }
    }

    /**
     * Creates the scope stack, kind 15, with rootItem at the bottom. The logger is required and is
     * stored for copies made by the copying constructor.
     */
    public Holder(ILogger logger, p4_2 rootItem) {
        this.kind = 15;
        this.primary = new LinkedBlockingDeque();
        Preconditions.requireNonNull(logger, "logger is required");

        this.secondary = logger;
        ((Deque) this.primary).push(rootItem);
    }

    /**
     * Kind 14 for collectThreadStacks: primary builds frames and the options decide whether stacks
     * are attached. A null options object is rejected at once.
     */
    public Holder(c4_2 stackTraceFactory, SentryOptions options) {
        this.kind = 14;
        this.primary = stackTraceFactory;
        Preconditions.requireNonNull(options, "The SentryOptions is required");
        this.secondary = options;
    }

    /**
     * Kind 23 for annotation deserialization. Both arguments are required, because every resolve
     * and check uses the module, and class lookup also uses notFoundClasses.
     */
    public Holder(ModuleDescriptor module, NetworkDispatcher notFoundClasses) {

        this.kind = 23;
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(notFoundClasses, "notFoundClasses");

        this.primary = module;
        this.secondary = notFoundClasses;
    }

    /**
     * The int argument only tells this overload apart; it delegates to the request-copy
     * constructor.
     */
    public Holder(Holder source, int ignored) {
        this(source);
    }

    // Copies a scope stack, cloning every item except the root.
    public Holder(Holder source, Object ignored) {
        // The root is the last element, because push adds at the head. The copy starts from a
        // clone of that root.
        this((ILogger) source.secondary, new p4_2((p4_2) ((Deque) source.primary).getLast()));
        Iterator descendingIterator = ((Deque) source.primary).descendingIterator();
        if (descendingIterator.hasNext()) {
            // Skips the root, which is already cloned.
            descendingIterator.next();
        }

        while (descendingIterator.hasNext()) {
            p4_2 item = (p4_2) descendingIterator.next();
            // The descending walk runs from just above the root toward the top, and each clone is
            // pushed, so the order is kept. A deque of [C, B, root] becomes [C', B', root'].
            p4_2 copy = new p4_2(item);
            ((Deque) this.primary).push(copy);
        }
    }

    /**
     * Uses the logger named after the Http2 class, so frame logs share one logger.
     */
    public Holder(Level level) {
        this(level, Logger.getLogger(Http2.class.getName()));
    }

    /**
     * Kind 20 for addMethodSignature: className becomes the prefix of every key stored in
     * signatureMap.
     */
    public Holder(SignatureMap signatureMap, String className) {
        this.kind = 20;
        Intrinsics.checkNotNullParameter(className, "className");

        this.secondary = signatureMap;
        this.primary = className;
    }

    /**
     * Kind 13: primary starts null so loadBytes calls the callable on first use.
     */
    public Holder(Callable callable) {
        this.kind = 13;
        this.secondary = callable;
    }

    public Holder(u4_2 value) {
        this.kind = 11;
        this.primary = value;
        this.secondary = null;
    }

    /**
     * Kind 2 for cancelScheduled; the future must be non-null, while the runnable is stored
     * without a check.
     */
    public Holder(ScheduledRunnable runnable, ScheduledFuture scheduledFuture) {
        this.kind = 2;
        this.primary = runnable;
        Preconditions.checkNotNull(scheduledFuture, "future");

        this.secondary = scheduledFuture;
    }

    /**
     * Kind 27 takes the default branches of the visitor methods. The output settings prepare their
     * encoder here, once, before any node is written.
     */
    public Holder(StringBuilder sb, OutputSettings outputSettings) {
        this.kind = 27;

        this.primary = sb;
        this.secondary = outputSettings;
        outputSettings.prepareEncoder();
    }

    /**
     * Kind 10. A URL string with bad syntax makes URI.create throw IllegalArgumentException
     * directly. A well-formed URI that cannot become a URL, for example one with an unknown
     * scheme, is rewrapped as IllegalArgumentException. The headers map is stored without a copy.
     */
    public Holder(String url, HashMap headers) {
        this.kind = 10;
        Preconditions.requireNonNull(url, "url is required");
        try {
            this.primary = URI.create(url).toURL();
            this.secondary = headers;
        } catch (MalformedURLException malformedURLException) {
            throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", malformedURLException);
        }
    }

    /**
     * Kind 18, the resource-scanning branch of a(). A null class loader falls back to the system
     * class loader, so resource lookup always has one.
     */
    public Holder(ILogger logger, ClassLoader classLoader) {

        this.kind = 18;
        this.primary = logger;
        this.secondary = classLoader == null ? ClassLoader.getSystemClassLoader() : classLoader;
    }

    /**
     * The argument is ignored; this builds the type-6 counter pair.
     */
    public Holder(Object ignored) {
        this(6);
    }

    /**
     * Generic constructor whose argument order is secondary then primary. The overload below takes
     * primary first, so swapping the arguments swaps the slots.
     */
    public Holder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public Holder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 19: primary starts null so getOrCreateValue builds the value lazily from this
     * evaluator.
     */
    public Holder(io.sentry.util.c_2 evaluator) {
        this.kind = 19;
        this.primary = null;
        this.secondary = evaluator;
    }

    /**
     * Scans resources with the class loader that loaded this class.
     */
    public Holder(ILogger logger) {
        this(logger, Holder.class.getClassLoader());
    }

    /**
     * Kind 22 for findClassDescriptor; the resolver setting is always the shared default instance.
     */
    public Holder(PackageFragmentProvider provider) {
        JavaResolverSetting setting = ResolverDefaults.INSTANCE;
        this.kind = 22;

        this.primary = provider;
        this.secondary = setting;
    }

    public Holder(t2_2 koin, int type) {

        this.kind = type;
        // Kind 29 gets a ConcurrentHashMap for concurrent access; any other kind gets a plain
        // HashMap. Both require a non-null first argument.
        switch (type) {
            case 29:

                Intrinsics.checkNotNullParameter(koin, "_koin");

                this.primary = koin;
                this.secondary = new ConcurrentHashMap();
                break;
            default:

                Intrinsics.checkNotNullParameter(koin, "_koin");

                this.primary = koin;
                this.secondary = new HashMap();
        }
    }

    public Holder(ScheduledRunnable runnable, ScheduledFuture scheduledFuture, int ignored) {
        this(runnable, scheduledFuture);
    }

    /**
     * Kind 5: keeps the source's URL and takes a snapshot of its header list, so later addHeader
     * calls on the source do not change this copy.
     */
    public Holder(Holder source) {
        this.kind = 5;

        this.primary = (RequestUrl) source.primary;
        NameValueList headers = (NameValueList) source.secondary;

        this.secondary = new HeaderSnapshot(headers, 0);
    }

    /**
     * Kind 3, the frame-logging role: both the level and the logger must be non-null, since
     * isLoggable2 uses both on every log call.
     */
    public Holder(Level level, Logger logger) {
        this.kind = 3;
        Preconditions.checkNotNull(level, "level");

        this.secondary = level;
        Preconditions.checkNotNull(logger, "logger");

        this.primary = logger;
    }

    /**
     * Kind 9, the JSON role: wraps the writer for the write methods and creates the depth-limited
     * serializer used by serializeWith.
     */
    public Holder(Writer writer, int maxDepth) {
        this.kind = 9;
        this.primary = new JsonWriter(writer);
        this.secondary = new io.sentry.f1_2(maxDepth);
    }
}
