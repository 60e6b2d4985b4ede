/*
 * Groups several unrelated helpers; an int kind picks how toString and readValue behave. Static
 * utilities pick a Modality from flags, parse numbered built-in function class names, and write
 * the fields of a Sentry event as JSON name/value pairs. The executor methods create and shut down
 * a cached thread pool with named threads.
 */
package app.reader;

import app.telemetry.JsonWriter;

import builtins.FunctionClassId;
import builtins.FunctionKind;

import declarations.Modality;

import functional.Predicate;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import io.sentry.SentryBaseEvent;
import io.sentry.hints.HintFilter;

import names.FqName;

import rpc.ExecutorFactory;
import rpc.Source;
import rpc.ThreadFactories;
import rpc.ValueReader;

import text.StringUtilsKt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class SentryHelper implements ExecutorFactory, ValueReader, Predicate, HintFilter {
    /**
     * The two-int constructor only leaves kind at 1, 11 to 13, 16 to 23, 25 to 29, or else 0.
     * Kinds 2, 4 and 6, which the methods check, can only come from the one-int constructor.
     */
    public int kind;
    public SentryHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Flags are checked in priority order sealed, abstract, open. For example (false, true, true)
     * gives ABSTRACT, and all false gives FINAL.
     */
    public static Modality modalityOf(boolean isSealed, boolean isAbstract, boolean isOpen) {
        return isSealed ? Modality.SEALED : (isAbstract ? Modality.ABSTRACT : (isOpen ? Modality.OPEN : Modality.FINAL));
    }

    /**
     * Matches className against the first FunctionKind whose package equals packageFqName and
     * whose prefix starts the name, then requires the rest of the name to be a decimal number.
     * With prefix P, P + "12" yields number 12, while P alone or P + "1a" yields null, as does a
     * name that no kind matches.
     */
    public static final FunctionClassId parseBuiltInClass(String className, FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        FunctionKind found = null;
        FunctionKind[] values = FunctionKind.values();
        int count = values.length;

        for (int i = 0; i < count; ++i) {
            FunctionKind value = values[i];
            if (Intrinsics.areEqual(value.packageFqName, packageFqName) && StringUtilsKt.startsWith(className, value.classNamePrefix, false)) {
                found = value;
                break;
            }
        }

        if (found == null) {
            return null;
        } else {
            String numberString = className.substring(found.classNamePrefix.length());
            Intrinsics.checkNotNullExpressionValue(numberString, "this as java.lang.String).substring(startIndex)");
            Integer number;
            // The suffix after the prefix must be a non-empty run of decimal digits.
            scope:
            {
                if (numberString.length() != 0) {
                    int parsed = 0;
                    int index = 0;

                    for (int length = numberString.length(); index < length; ++index) {
                        // Subtracting 48, the code of '0', maps '0' to '9' onto 0 to 9; any other
                        // character falls outside that range and rejects the name.
                        int digit = numberString.charAt(index) - 48;
                        if (digit < 0 || digit >= 10) {
                            number = null;
                            break scope;
                        }

                        // The digit run has no length limit, so a long enough run wraps past the
                        // int range.
                        parsed = parsed * 10 + digit;
                    }

                    number = parsed;
                } else {
                    number = null;
                }
            }

            return number != null ? new FunctionClassId(found, number) : null;
        }
    }

    /**
     * Writes only name/value pairs in a fixed order and never opens or closes an object, so the
     * caller must already have begun the enclosing JSON object. The writer must be a JsonWriter,
     * or the cast throws.
     */
    public static final void writeEvent(SentryBaseEvent event, ObjectWriter writer, ILogger logger) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) writer;
        if (event.eventId != null) {
            jsonWriter.name("event_id");
            jsonWriter.value(logger, event.eventId);
        }

        // contexts is the only field written unconditionally. The others are skipped when null,
        // and tags, breadcrumbs and extra are also skipped when empty.
        jsonWriter.name("contexts");
        jsonWriter.value(logger, event.contexts);
        if (event.sdk != null) {
            jsonWriter.name("sdk");
            jsonWriter.value(logger, event.sdk);
        }

        if (event.request != null) {
            jsonWriter.name("request");
            jsonWriter.value(logger, event.request);
        }

        if (event.tags != null && !event.tags.isEmpty()) {
            jsonWriter.name("tags");
            jsonWriter.value(logger, event.tags);
        }

        if (event.release != null) {
            // These scalar fields use value without a logger, unlike the structured fields above.
            jsonWriter.name("release");
            jsonWriter.value(event.release);
        }

        if (event.environment != null) {
            jsonWriter.name("environment");
            jsonWriter.value(event.environment);
        }

        if (event.platform != null) {
            jsonWriter.name("platform");
            jsonWriter.value(event.platform);
        }

        if (event.user != null) {
            jsonWriter.name("user");
            jsonWriter.value(logger, event.user);
        }

        if (event.serverName != null) {
            jsonWriter.name("server_name");
            jsonWriter.value(event.serverName);
        }

        if (event.dist != null) {
            jsonWriter.name("dist");
            jsonWriter.value(event.dist);
        }

        if (event.breadcrumbs != null && !event.breadcrumbs.isEmpty()) {
            jsonWriter.name("breadcrumbs");
            jsonWriter.value(logger, event.breadcrumbs);
        }

        if (event.debugMeta != null) {
            jsonWriter.name("debug_meta");
            jsonWriter.value(logger, event.debugMeta);
        }

        if (event.extra != null && !event.extra.isEmpty()) {
            jsonWriter.name("extra");
            jsonWriter.value(logger, event.extra);
        }
    }

    @Override
    public final Object createExecutor() {
        return Executors.newCachedThreadPool(ThreadFactories.namedThreadFactory("grpc-default-executor-%d"));
    }

    /**
     * Casts the argument to ExecutorService. Shutdown stops new submissions, while tasks already
     * queued still run; it does not wait for them.
     */
    @Override
    public final void shutdownExecutor(Object executor) {
        ((ExecutorService) (Executor) executor).shutdown();
    }


    @Override
    public final boolean test(Object value) {
        return false;
    }

    @Override
    public final String toString() {
        // Kinds other than 2 and 6 fall back to Object's default text.
        switch(this.kind) {
            case 2:
                return "service config is unused";
            case 6:
                return "grpc-default-executor";
            default:
                return super.toString();
        }
    }

    /**
     * The incoming resolved argument is ignored and overwritten, and kind is assigned twice,
     * ending at the mapped value.
     */
    public SentryHelper(int requested, int resolved) {
        this.kind = requested;
        // Kinds without a case fall back to 0.
        switch(requested) {
            case 1:
                resolved = 1;
                break;
            case 11:
                resolved = 11;
                break;
            case 12:
                resolved = 12;
                break;
            case 13:
                resolved = 13;
                break;
            case 16:
                resolved = 16;
                break;
            case 17:
                resolved = 17;
                break;
            case 18:
                resolved = 18;
                break;
            case 19:
                resolved = 19;
                break;
            case 20:
                resolved = 20;
                break;
            case 21:
                resolved = 21;
                break;
            case 22:
                resolved = 22;
                break;
            case 23:
                resolved = 23;
                break;
            default:
                resolved = 0;
                break;
            case 25:
                resolved = 25;
                break;
            case 26:
                resolved = 26;
                break;
            case 27:
                resolved = 27;
                break;
            case 28:
                resolved = 28;
                break;
            case 29:
                resolved = 29;
        }

        this.kind = resolved;
    }

    @Override
    public final int readValue(Source source, int length, Object buffer, int writerContext) {
        // Kind 4 returns the byte itself and ignores length and buffer. Other kinds copy length
        // bytes into the ByteBuffer and return 0.
        switch (kind) {
            case 4: return source.readUnsignedByte();
            default:
                ByteBuffer byteBuffer = (ByteBuffer) buffer;
                int prevLimit = byteBuffer.limit();
                // Narrowing the limit to position + length keeps readInto from filling more than
                // length bytes, and restoring it afterwards gives the caller its full limit back.
                // For example, with position 10 and length 4 the limit is 14 during the read, then
                // returns to its old value.
                byteBuffer.limit(byteBuffer.position() + length);
                source.readInto(byteBuffer);
                byteBuffer.limit(prevLimit);
                return 0;
        }
    }
}
