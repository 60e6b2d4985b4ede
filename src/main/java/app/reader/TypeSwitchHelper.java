/*
 * Gathers several interface implementations whose behaviour an int kind picks, plus static
 * helpers. kind drives byte reading (skip or stream out), presence and size checks on SizedList or
 * SizedSet, executor creation and shutdown (a single-thread scheduler for kind 7, else a cached
 * pool), and toString. The statics build a function descriptor from a class's type parameters and
 * load classes by name while logging failures. They also turn an Android view into a replay
 * hierarchy node with visibility and elevation, and create an HTTP transport with a rate limiter.
 */
package app.reader;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import annotations.Annotations;
import annotations.AnnotationsHolder;

import app.telemetry.JsonWriter;
import app.telemetry.LoadBalancerProvider;
import app.telemetry.SizedList;
import app.telemetry.SizedSet;

import builtins.FunctionClassDescriptor;
import builtins.FunctionDescriptorImpl;

import collections.CollectionSizes;
import collections.CollectionsKt;
import collections.EmptyItemList;
import collections.IndexedValue;
import collections.IndexingIterable;

import declarations.DescriptorVisibility;
import declarations.Modality;
import declarations.SourceElement;
import declarations.SourceElements;
import declarations.TypeParameterDescriptor;

import descriptors.MemberScope;
import descriptors.ValueParameterDescriptorImpl;

import functional.Mapper;

import io.sentry.ILogger;
import io.sentry.ITransportFactory;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.replay.viewhierarchy.ImageNode;
import io.sentry.android.replay.viewhierarchy.TextNode;
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode;
import io.sentry.android.replay.viewhierarchy.ViewNode;
import io.sentry.transport.AsyncHttpTransport;
import io.sentry.transport.ITransport;
import io.sentry.transport.RateLimiter;

import names.Name;

import rpc.ExecutorFactory;
import rpc.Source;
import rpc.ThreadFactories;
import rpc.ValueReader;
import rpc.ValueSizer;

import types.KotlinType;
import types.Variance;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TypeSwitchHelper implements LoadBalancerProvider, ExecutorFactory, ValueSizer, ValueReader, Mapper, ITransportFactory {
    /**
     * The two-int constructor only yields 1, 2, 12 to 14, 17 to 29, or 0, so kinds 3, 5, 7 and 9,
     * which the methods use, come only from the one-int constructor. The no-argument constructor
     * picks 4, which takes every default branch.
     */
    public int kind;

    public TypeSwitchHelper() {
        this(4);
    }
    public TypeSwitchHelper(int kind) {
        this.kind = kind;
    }


    /**
     * Builds an abstract, public function descriptor for the class. The leading contravariant type
     * parameters become value parameters, and the last type parameter's default type becomes the
     * return type. For type parameters (in A, in B, R), the parameters are a at index 0 and b at
     * index 1, and the return type is R.
     */
    public static FunctionDescriptorImpl createFunctionClass(FunctionClassDescriptor descriptor, boolean isSuspend) {
        Intrinsics.checkNotNullParameter(descriptor, "functionClass");
        FunctionDescriptorImpl fd = new FunctionDescriptorImpl(descriptor, null, 1, isSuspend);
        MemberScope memberScope = descriptor.getMemberScope();
        EmptyItemList noParameters = EmptyItemList.INSTANCE;
        List typeParameters = descriptor.typeParameters;
        ArrayList leading = new ArrayList<>();

        // Only the leading contravariant type parameters become value parameters.
        for (Object element : (Iterable) typeParameters) {
            TypeParameterDescriptor typeParameterDescriptor = (TypeParameterDescriptor) element;
            if (typeParameterDescriptor.getVariance() != Variance.IN_VARIANCE) {
                break;
            }

            leading.add(element);
        }

        IndexingIterable indexed = CollectionsKt.withIndex(leading);
        ArrayList parameters = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(indexed, 10));

        for (IndexedValue indexedValue : (Iterable<IndexedValue>) indexed) {
            int index = indexedValue.index;
            TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) indexedValue.value;
            String typeName = typeParameter.getName().asString();
            Intrinsics.checkNotNullExpressionValue(typeName, "typeParameter.name.asString()");
            String parameterName;
            // T and E get the fixed names instance and receiver. Any other name is lowercased with
            // Locale.ROOT, so the result does not depend on the device locale.
            if (Intrinsics.areEqual(typeName, "T")) {
                parameterName = "instance";
            } else if (Intrinsics.areEqual(typeName, "E")) {
                parameterName = "receiver";
            } else {
                parameterName = typeName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(parameterName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }

            Annotations annotations = AnnotationsHolder.EMPTY;
            Name name = Name.identifier(parameterName);
            KotlinType type = typeParameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(type, "typeParameter.defaultType");
            SourceElement source = SourceElements.NO_SOURCE;
            // Each parameter takes its position from withIndex, has empty annotations and has no
            // source element.
            parameters.add(new ValueParameterDescriptorImpl(fd, null, index, annotations, name, type, false, false, false, null, source));
        }

        fd.initialize(null, memberScope, noParameters, noParameters, parameters, ((TypeParameterDescriptor) CollectionsKt.last(typeParameters)).getDefaultType(), Modality.ABSTRACT, DescriptorVisibility.PUBLIC);
        // The flag is set only after initialize has filled in the descriptor.
        fd.initialized = true;
        return fd;
    }

    /**
     * Null options means no logger, so a missing class shows up only as the false result.
     */
    public static final boolean isClassAvailable(SentryOptions options, String className) {
        return loadClassSafely(className, options != null ? options.getLogger() : null) != null;
    }

    /**
     * Class.forName also initialises the class, so failures in static initialisers fall into these
     * branches too. Every failure returns null, logged at DEBUG for a missing class and at ERROR
     * otherwise, and nothing is logged when logger is null.
     */
    public static final Class loadClassSafely(String className, ILogger logger) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.log(SentryLevel.DEBUG, "Class not available:".concat(className), e);
            }
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) {
                logger.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) ".concat(className), e);
            }
        } catch (Throwable e) {
            if (logger != null) {
                logger.log(SentryLevel.ERROR, "Failed to initialize ".concat(className), e);
            }
        }
        return null;
    }

    /**
     * Returns a TextNode or ImageNode when the view has that type and options enable capturing it,
     * else a ViewNode. Elevation is the parent node's elevation plus the view's own, so it builds
     * up down the tree: a parent at 4 and a view at 2 give 6.
     */
    public static final ViewHierarchyNode buildViewNode(View view, ViewHierarchyNode parent, int level, SentryOptions options) {
        View startView = view;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(options, "options");
        Pair visibility;
        // A view that is detached, or whose window isn't VISIBLE (0), is treated as invisible with
        // no rectangle, and its parents are not walked.
        if (view.isAttachedToWindow() && view.getWindowVisibility() == 0) {

            // The view is only visible if it and every ancestor view are shown and not fully transparent.
            Object current = startView;
            boolean hidden = false;

            while (current instanceof View) {
                float transitionAlpha;
                // Transition alpha only exists from API 29; on earlier versions it counts as fully
                // opaque.
                if (Build.VERSION.SDK_INT >= 29) {
                    transitionAlpha = ((View) current).getTransitionAlpha();
                } else {
                    transitionAlpha = 1.0F;
                }
                View it = (View) current;
                if (!(it.getAlpha() <= 0.0F) && !(transitionAlpha <= 0.0F) && it.getVisibility() == 0) {
                    ViewParent parentView = it.getParent();
                    Intrinsics.checkNotNullExpressionValue(parentView, "view.parent");
                    // The walk ends once the parent is no longer a View.
                    current = parentView;
                } else {
                    hidden = true;
                    break;
                }
            }

            Boolean visible;
            Rect rect;
            if (hidden) {
                visible = false;
                rect = null;
            } else {
                Rect globalRect = new Rect();
                // Even when every ancestor is shown, the view counts as visible only if part of it
                // lies on screen. The rect receives that part in global coordinates.
                visible = view.getGlobalVisibleRect(globalRect, new Point());
                rect = globalRect;
            }

            visibility = new Pair(visible, rect);
        } else {
            visibility = new Pair(false, null);
        }

        boolean isVisible = (Boolean) visibility.getFirst();
        Rect visibleRect = (Rect) visibility.getSecond();
        if (view instanceof TextView && options.getExperimental().replay.captureText) {
            TextView textView = (TextView) view;
            Layout layout = textView.getLayout();
            // OR-ing with 0xFF000000 sets the alpha byte, so the recorded text colour is always
            // fully opaque; a half-transparent colour loses its transparency.
            int color = textView.getCurrentTextColor() | -16777216;
            int paddingStart = textView.getTotalPaddingLeft();
            int paddingTop = textView.getTotalPaddingTop();
            float x = textView.getX();
            float y = textView.getY();
            int width = textView.getWidth();
            int height = textView.getHeight();
            float elevation = 0.0F;

            if (parent != null) {
                elevation = parent.elevation;
            }

            float concatedElevation = elevation + textView.getElevation();
            return new TextNode(layout, color, paddingStart, paddingTop, x, y, width, height, concatedElevation, level, parent, isVisible, isVisible, visibleRect);
        } else if (view instanceof ImageView && options.getExperimental().replay.captureImages) {
            ImageView imageView = (ImageView) view;
            imageView.getX();
            imageView.getY();
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            float elevation = 0.0F;
            if (parent != null) {
                elevation = 0.0F + parent.elevation;
            }

            elevation += imageView.getElevation();

            boolean attachDataProvider;
            // Image data is only offered for visible views whose drawable is not null, inset,
            // colour, vector or gradient. A bitmap must also be unrecycled and larger than 10
            // pixels on both sides, so an 8x200 bitmap is excluded, while other drawable types are
            // accepted.
            attachDataProvider = isVisible;
            if (isVisible) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && !(drawable instanceof InsetDrawable) && !(drawable instanceof ColorDrawable) && !(drawable instanceof VectorDrawable) && !(drawable instanceof GradientDrawable)) {
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        attachDataProvider = !bitmapDrawable.getBitmap().isRecycled() && bitmapDrawable.getBitmap().getHeight() > 10 && bitmapDrawable.getBitmap().getWidth() > 10;
                    }
                } else {
                    attachDataProvider = false;
                }
            }

            return new ImageNode(width, height, elevation, parent, attachDataProvider, visibleRect);
        } else {

            view.getX();
            view.getY();
            int width = view.getWidth();
            int height = view.getHeight();
            float elevation = 0.0F;
            if (parent != null) {
                elevation = 0.0F + parent.elevation;
            }

            elevation += view.getElevation();
            boolean matchesIgnoredClass = false;
            if (isVisible) {
                // Ignored classes are matched by canonical class name and are checked only for
                // visible views, so hidden views always report false.
                matchesIgnoredClass = options.getExperimental().replay.ignoredClasses.contains(view.getClass().getCanonicalName());
            }

            return new ViewNode(width, height, elevation, parent, matchesIgnoredClass, visibleRect);
        }
    }

    @Override
    public final ITransport create(SentryOptions options, JsonWriter requestDetails) {
        // Each transport gets its own RateLimiter built from the same options, together with the
        // options' transport gate.
        return new AsyncHttpTransport(options, new RateLimiter(options), options.getTransportGate(), requestDetails);
    }


    /**
     * Identity mapping; toString names it for kind 9.
     */
    @Override
    public final Object apply(Object it) {
        return it;
    }

    @Override
    public final int readValue(Source source, int length, Object buffer, int writerContext) throws IOException {
        // Kind 5 discards length bytes. Every other kind copies them to buffer, which must then be
        // an OutputStream. Both return 0.
        switch (kind) {
            case 5: source.skipBytes(length); return 0;
            default: source.writeTo((OutputStream) buffer, length); return 0;
        }
    }

    @Override
    public final boolean isPresent(Object value) {
        // Kind 3 expects a SizedList and all other kinds a SizedSet; passing the other type throws
        // ClassCastException.
        switch (kind) {
            case 3: return ((SizedList) value).hasValue();
            default: return ((SizedSet) value).hasValue();
        }
    }

    @Override
    public final int sizeOf(Object value) {
        // Follows the same kind-to-type rule as isPresent.
        switch (kind) {
            case 3: return ((SizedList) value).size();
            default: return ((SizedSet) value).size();
        }
    }

    @Override
    public final Object createExecutor() {
        switch (kind) {
            case 7:
                // A single-thread scheduler whose threads are named from the "grpc-timer-%d"
                // pattern.
                ScheduledExecutorService service = Executors.newScheduledThreadPool(1, ThreadFactories.namedThreadFactory("grpc-timer-%d"));
                try {
                    // Looked up by reflection so that, where the executor has
                    // setRemoveOnCancelPolicy (as ScheduledThreadPoolExecutor does), cancelled
                    // tasks leave the queue at once.
                    Method method = service.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
                    method.invoke(service, Boolean.TRUE);
                } catch (NoSuchMethodException e) {
                    // Executors without this method keep their default policy.
                } catch (RuntimeException e) {
                    // Runtime exceptions from invoke propagate unchanged, while checked ones such
                    // as IllegalAccessException or InvocationTargetException are wrapped.
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // The wrapper hides the pool's configuration methods, so callers can schedule
                // tasks but cannot cast back and change its settings.
                return Executors.unconfigurableScheduledExecutorService(service);
            default:
                return Executors.newCachedThreadPool(ThreadFactories.namedThreadFactory("grpc-okhttp-%d"));
        }
    }

    @Override
    public final void shutdownExecutor(Object executor) {
        switch (kind) {
            // Must receive the executor created for the same kind, since each branch casts it.
            case 7: ((ScheduledExecutorService) executor).shutdown(); return;
            default: ((ExecutorService) (Executor) executor).shutdown(); return;
        }
    }

    public TypeSwitchHelper(int requested, int resolved) {
        // The incoming resolved value is ignored; kind ends up as the mapped value.
        this.kind = requested;
        // Kinds without a case fall back to 0.
        switch(requested) {
            case 1:
                resolved = 1;
                break;
            case 2:
                resolved = 2;
                break;
            default:
                resolved = 0;
                break;
            case 12:
                resolved = 12;
                break;
            case 13:
                resolved = 13;
                break;
            case 14:
                resolved = 14;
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
            case 24:
                resolved = 24;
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
    public final String toString() {
        // Only kind 9 has its own label.
        switch(this.kind) {
            case 9:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
