/*
 * A single Runnable type carries many unrelated deferred tasks: the integer kind picks the branch
 * that run() takes, and the three Object fields hold that branch's arguments, cast to different
 * types for each kind. The tasks include refreshing an ad view, reporting load timeouts and VAST
 * failures, binding views, dispatching intents, running web scripts, showing an in-app message
 * with its image, sending a crash report with a backoff sleep, opening a plain or TLS socket for a
 * framed transport, pushing picker and connectivity updates, and running an outlier-detection
 * sweep. Each instance keeps its own arguments, so the caller must pass objects whose types match
 * the kind or the casts in run() throw ClassCastException.
 */
package android.support.v4.media;

import text.StringFormatter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appodeal.ads.b4_2;
import com.appodeal.ads.c1;
import com.appodeal.ads.e3_2;
import com.appodeal.ads.e5_2;
import com.appodeal.ads.k7_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.o1_2;
import com.appodeal.ads.y0_2;
import com.appodeal.ads.y1_2;
import com.appodeal.ads.y5_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.model.MessageType;

import telemetry.AttributeMapBuilder;
import telemetry.CallCounter;
import telemetry.ChannelContext;
import telemetry.ConnectionState;
import telemetry.ProtectionLevel;
import telemetry.RpcStatus;
import telemetry.ScheduledTask;
import telemetry.StateInfo;
import telemetry.StatusException;
import telemetry.TaskExecutor;
import telemetry.TransportLog;

import channel.AuthorityUris;
import channel.ChannelOptions;
import channel.PendingUpdate;
import channel.ServiceConfig;
import channel.SubchannelHolder;
import channel.TimeProvider;
import channel.TransportAttributes;

import wire.ClosedSource;
import wire.DeferredSink;
import wire.FrameHandler;
import wire.SocketTransport;
import wire.TlsSockets;

import frames.FrameError;
import frames.FrameFormat;
import frames.FrameReader;

import collect.CandidateIterator;
import collect.CandidateList;
import collect.CandidateListBuilder;
import collect.CandidateSequence;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import util.CollectionUtils;

import okio.BufferedSource;
import okio.Okio;

import tracking.AddressTrackerMap;

import app.runtime.NetworkDispatcher;

import refresh.RefreshContext;
import viewbinding.ViewBinder;
import dispatch.IntentDispatcher;
import vast.VastAdRequest;
import vast.VastLoadListener;
import vast.VastShowListener;
import iab.AdError;
import iab.CacheMode;
import overlay.OverlayHost;
import container.ViewContainer;
import reporting.ReportSender;
import crash.CrashReport;
import inapp.ActionListener;
import inapp.DismissListener;
import inapp.ImageCallback;
import inapp.MessageDisplay;
import messages.BannerContent;
import messages.CardContent;
import messages.ImageOnlyContent;
import messages.MessageAction;
import messages.MessageContent;
import messages.MessageImage;
import messages.ModalContent;
import imaging.ImageLoadListener;
import imaging.ImageLoader;
import headers.HeaderBuilder;
import headers.HeaderSet;
import headers.ImageUrl;
import headers.StaticHeader;
import caching.CachePolicy;
import decoding.DecodeOptions;
import webbridge.BridgeScriptRunner;
import webmeasure.MeasureScriptRunner;
import webverify.VerifyScriptRunner;
import balancer.Picker;
import outlier.DetectionAlgorithm;
import outlier.DetectionConfig;
import outlier.EjectionAlgorithm;
import outlier.EjectionSettings;
import outlier.EndpointTracker;
import outlier.OutlierDetector;

public final class g implements Runnable {
    /**
     * Selects the branch in run(); any value without its own case, such as 19 or a negative
     * number, falls through to the outlier-detection sweep in the default branch.
     */
    public int kind;
    /**
     * The meaning of these three fields changes with kind; for kind 18, for example,
     * mRefreshHandler is a CountDownLatch, event a DeferredSink and bindInfo the SocketTransport
     * being connected.
     */
    public final Object mRefreshHandler;
    public final Object event;
    public final Object bindInfo;

    /**
     * Builds a kind 4 task: the context goes into mRefreshHandler, the string into event and the
     * runnable into bindInfo, which is the order dispatchIntent reads them back in.
     */
    public g(Context context, String packageName, Runnable eventTrackingUrls) {
        this.kind = 4;
        this.mRefreshHandler = context;
        this.event = packageName;
        this.bindInfo = eventTrackingUrls;
    }

    /**
     * Kind 0: mRefreshHandler is read as a ComponentName and event as an IBinder, and both appear
     * only in the debug log line.
     */
    private void handleServiceConnected() {
        if (l_2.b) {
            Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + (ComponentName) this.mRefreshHandler + " binder=" + (IBinder) this.event);
            StringFormatter.inspect(((i) this.bindInfo).d);
            throw null;
        }
        ((i) this.bindInfo).a("onServiceConnected");
        throw null;
    }

    /**
     * Kind 1: refreshes the ad view only when there is an activity, a request, a shown view and a
     * VISIBLE placement; otherwise it logs why and stops, or reschedules.
     */
    private void refreshView() {
        Activity resumedActivity;
        // The resumed activity is used only when b4_2.m is set; if that flag is off or no activity
        // is resumed, the second context source is used instead.
        if (!b4_2.m || (resumedActivity = com.appodeal.ads.context.h.b.getResumedActivity()) == null) {
            resumedActivity = com.appodeal.ads.context.f.b.a.a();
        }
        final c1 renderer = (c1) this.bindInfo;
        if (resumedActivity == null) {
            com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "Refresh", "skip: no running activities fund");
            // h_3 is cleared only while it still refers to this task, so a different refresh
            // stored there in the meantime is kept.
            if (this == renderer.h_3) {
                renderer.h_3 = null;
            }
            return;
        }
        final y5_2 controller = (y5_2) this.event;
        final y0_2 placement = renderer.e(resumedActivity);
        final e5_2 adRequest = (y1_2) controller.s();
        final View view = (View) renderer.b.get();
        // All four checks must pass; a null request or view, a hidden view or any placement state
        // other than VISIBLE goes to the skip branch at the end.
        if (adRequest != null && view != null && view.isShown() && placement.b == k7_2.VISIBLE) {
            if (com.appodeal.ads.utils.d.c(com.appodeal.ads.context.h.b.getResumedActivity())) {
                com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "Refresh", "postponed: ads activity is visible");
                // The same task is posted again after one second, and h_3 is left untouched, so it
                // still points at this pending task.
                c1.l.postDelayed(this, 1000L);
            }
            else {
                final com.appodeal.ads.segments.d segment = controller.r();
                // && binds tighter than ||, so this skips when the request has none of w, x or an
                // entry for the segment key, or when y or E is set, whichever holds.
                if (!adRequest.w && !adRequest.x && !adRequest.p.containsKey(segment.b) || adRequest.y || adRequest.E) {
                    com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "Refresh", "skip: current ad request is loading or hasn't any loaded ad");
                    if (this == renderer.h_3) {
                        renderer.h_3 = null;
                    }
                    // The next attempt is scheduled through renderer.h using the delay that
                    // renderer.f computes for this controller.
                    final Integer delay = renderer.f(controller, null);
                    renderer.h(resumedActivity, controller, delay.intValue());
                }
                else {
                    com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "Refresh", "requesting render");
                    if (this == renderer.h_3) {
                        renderer.h_3 = null;
                    }
                    final com.appodeal.ads.segments.d renderSegment = controller.r();
                    // Fall back to the renderer's defaults when the placement reports no size
                    int viewSize = renderer.e(resumedActivity).a;
                    // For example, a placement size of 0 with f_3 equal to 0 and e equal to 50
                    // gives 50, while any nonzero placement size is used as it is.
                    if (viewSize == 0) {
                        viewSize = renderer.f_3;
                        if (viewSize == 0) {
                            viewSize = renderer.e;
                        }
                    }
                    renderer.l(resumedActivity, new o1_2(renderSegment, viewSize, false, adRequest.g_3), controller);
                }
            }
        }
        else {
            // Any of the three values can be null here, and they are logged together so the failed
            // check can be seen.
            com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "Refresh", String.format("skip: %s / %s / %s", placement.b, adRequest, view));
            if (this == renderer.h_3) {
                renderer.h_3 = null;
            }
        }
    }

    /**
     * Kind 2: reports a TimeoutError for the request held in mRefreshHandler and the entry held in
     * event to the g_3 object of the controller in bindInfo.
     */
    private void onRequestTimeout() {
        ((y5_2) this.bindInfo).g_3.l((e5_2) this.mRefreshHandler, (e3_2) this.event, LoadingError.TimeoutError);
    }

    /**
     * Kind 3: the view is bound first and the follow-up runnable runs only afterwards, on the same
     * thread; a null runnable is allowed and skipped.
     */
    private void bindThenRun() {
        ((ViewBinder) this.bindInfo).bind((View) this.mRefreshHandler);
        final Runnable mServiceConnection = (Runnable) this.event;
        if (mServiceConnection != null) {
            mServiceConnection.run();
        }
    }

    /**
     * Kind 4: the string in event is parsed into an intent and dispatched with the stored context;
     * the optional runnable is then posted to the main thread instead of being run inline.
     */
    private void dispatchIntent() {
        IntentDispatcher.dispatch((Context) this.mRefreshHandler, IntentDispatcher.parse((String) this.event));
        final Runnable bindInfo = (Runnable) this.bindInfo;
        if (bindInfo != null) {
            IntentDispatcher.runOnMain(bindInfo);
        }
    }

    /**
     * Kind 5: the request's own listener hears the raw error first, and then the separate load
     * listener is told, if one was given.
     */
    private void reportVastLoadFailure() {
        if (((VastAdRequest) this.bindInfo).listener != null) {
            ((VastAdRequest) this.bindInfo).listener.onError((AdError) this.mRefreshHandler);
        }
        if ((VastLoadListener) this.event != null) {
            // A PartialLoad request that has already been displayed but not finished gets a new
            // error with code 6 whose message joins the cache mode and the original error; every
            // other case passes the original error through.
            if (((VastAdRequest) this.bindInfo).cacheMode == CacheMode.PartialLoad && ((VastAdRequest) this.bindInfo).displayed.get() && !((VastAdRequest) this.bindInfo).finished.get()) {
                ((VastLoadListener) this.event).onVastLoadFailed((VastAdRequest) this.bindInfo, new AdError(6, String.format("%s load failed after display - %s", ((VastAdRequest) this.bindInfo).cacheMode, (AdError) this.mRefreshHandler)));
            }
            else {
                ((VastLoadListener) this.event).onVastLoadFailed((VastAdRequest) this.bindInfo, (AdError) this.mRefreshHandler);
            }
        }
    }

    /**
     * Kind 7: when the view in event is non-null, the only action is a getClass call on bindInfo,
     * which throws NullPointerException if bindInfo is null.
     */
    private void notifyViewPresent() {
        if ((View) this.event != null) {
            ((OverlayHost) this.bindInfo).getClass();
        }
    }

    @Override
    public final String toString() {
        // Only kind 14 has its own text, built from the runnable held in event; every other kind
        // uses the default Object description.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 14: {
                return ((Runnable) this.event).toString() + "(scheduled in SynchronizationContext)";
            }
        }
    }

    /**
     * Builds a kind 1 refresh task; a fresh RefreshContext fills mRefreshHandler because that
     * field is final and has to be assigned.
     */
    public g(final c1 renderer, final y5_2 controller) {
        this.kind = 1;
        this.bindInfo = renderer;
        this.mRefreshHandler = new RefreshContext();
        this.event = controller;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // sess stays null unless the TLS upgrade runs; a null session later gives
        // ProtectionLevel.NONE and skips the certificate lookup.
        SSLSession sess = null;
        switch (kind) {
            // Kind 18: connects the transport's socket, wires its streams and attributes, and then
            // installs a frame reader.
            case 18: {
                try {
                    ((CountDownLatch) this.mRefreshHandler).await();
                } catch (final InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                // source starts as a buffered ClosedSource so the finally block still has
                // something to give the reader if the connect throws.
                BufferedSource source = Okio.buffer(new ClosedSource());
                try {
                    Socket socket;
                    if (((SocketTransport) this.bindInfo).proxyParams == null) {
                        socket = ((SocketTransport) this.bindInfo).socketFactory.createSocket(((SocketTransport) this.bindInfo).address.getAddress(), ((SocketTransport) this.bindInfo).address.getPort());
                    }
                    else {
                        // Only InetSocketAddress proxies are accepted; any other type raises a
                        // StatusException, which is turned into a connection failure below.
                        if (!(((SocketTransport) this.bindInfo).proxyParams.proxyAddress instanceof InetSocketAddress)) {
                            final RpcStatus status = RpcStatus.GENERIC_ERROR.withDescription("Unsupported SocketAddress implementation " + ((SocketTransport) this.bindInfo).proxyParams.proxyAddress.getClass());
                            throw new StatusException(status);
                        }
                        socket = SocketTransport.createProxySocket((SocketTransport) this.bindInfo, ((SocketTransport) this.bindInfo).proxyParams.targetAddress, (InetSocketAddress) ((SocketTransport) this.bindInfo).proxyParams.proxyAddress, ((SocketTransport) this.bindInfo).proxyParams.username, ((SocketTransport) this.bindInfo).proxyParams.password);
                    }
                    if (((SocketTransport) this.bindInfo).sslSocketFactory != null) {
                        final SSLSocketFactory factory = ((SocketTransport) this.bindInfo).sslSocketFactory;
                        final HostnameVerifier verifier = ((SocketTransport) this.bindInfo).hostnameVerifier;
                        final String authority = ((SocketTransport) this.bindInfo).authority;
                        final URI uri = AuthorityUris.toUri(authority);
                        // When the authority does not parse to a URI with a host, the raw
                        // authority string is used as the TLS host name.
                        final String host = (uri.getHost() != null) ? uri.getHost() : authority;
                        final SSLSocket sslSocket = TlsSockets.upgrade(factory, verifier, socket, host, ((SocketTransport) this.bindInfo).targetPort(), ((SocketTransport) this.bindInfo).connectionSpec);
                        sess = sslSocket.getSession();
                        socket = sslSocket;
                    }
                    // TCP_NODELAY turns off Nagle's algorithm, so small frames are sent at once
                    // instead of being held back for batching.
                    socket.setTcpNoDelay(true);
                    source = Okio.buffer(Okio.source(socket));
                    ((DeferredSink) this.event).attach(Okio.sink(socket), socket);
                    final SocketTransport transport = (SocketTransport) this.bindInfo;
                    // The transport's attributes are rebuilt from the old ones plus both socket
                    // addresses, the TLS session (null without TLS) and a security level that is
                    // PRIVACY_AND_INTEGRITY only when a session exists.
                    final AttributeMapBuilder builder = new AttributeMapBuilder(((SocketTransport) this.bindInfo).attributes);
                    builder.set(ChannelContext.REMOTE_ADDR, socket.getRemoteSocketAddress());
                    builder.set(ChannelContext.LOCAL_ADDR, socket.getLocalSocketAddress());
                    builder.set(ChannelContext.SSL_SESSION, sess);
                    builder.set(TransportAttributes.SECURITY_LEVEL, (sess == null) ? ProtectionLevel.NONE : ProtectionLevel.PRIVACY_AND_INTEGRITY);
                    transport.attributes = builder.build();
                } catch (final StatusException statusException) {
                    ((SocketTransport) this.bindInfo).failConnection(0, FrameError.INTERNAL_ERROR, statusException.status);
                    return;
                } catch (final Exception ex2) {
                    ((SocketTransport) this.bindInfo).onException(ex2);
                    return;
                } finally {
                    // The reader is started on whatever source is available, even after a failure
                    final FrameReader reader = ((FrameFormat) ((SocketTransport) this.bindInfo).frameFormat).newReader(source);
                    ((SocketTransport) this.bindInfo).readerTask = new FrameHandler((SocketTransport) this.bindInfo, reader);
                }
                // This runs under the transport lock; only the first local and peer certificates
                // are read, and an unverified peer is logged at FINE instead of failing the
                // connection.
                synchronized (((SocketTransport) this.bindInfo).lock) {
                    if (sess != null) {
                        sess.getCipherSuite();
                        final Certificate[] localCertificates = sess.getLocalCertificates();
                        if (localCertificates != null) {
                            final Certificate localCertificate = localCertificates[0];
                        }
                        try {
                            final Certificate[] peerCertificates = sess.getPeerCertificates();
                            if (peerCertificates != null) {
                                final Certificate peerCertificate = peerCertificates[0];
                            }
                        } catch (final SSLPeerUnverifiedException e) {
                            TransportLog.LOGGER.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", sess.getPeerHost()), e);
                        }
                    }
                    return;
                }
            }
            // Kind 17: installs a new picker and connectivity state, but only while these options
            // are still the service config's active ones.
            case 17: {
                final ChannelOptions options = (ChannelOptions) this.bindInfo;
                final ServiceConfig config = options.serviceConfig;
                // A stale options object that is no longer active is ignored, so a late update
                // cannot overwrite newer state.
                if (options != config.activeOptions) {
                    return;
                }
                options.serviceConfig.picker = (Picker) this.mRefreshHandler;
                // The delayed transport is reprocessed with the new picker before the state
                // change, so queued work sees the picker first.
                options.serviceConfig.delayedTransport.reprocess((Picker) this.mRefreshHandler);
                // For SHUTDOWN the picker is still installed, but nothing is logged and the state
                // tracker is not updated.
                if (this.event != ConnectionState.SHUTDOWN) {
                    options.serviceConfig.logger.log(2, "Entering {0} state with picker: {1}", this.event, this.mRefreshHandler);
                    options.serviceConfig.stateTracker.update((ConnectionState) this.event);
                    return;
                }
                return;
            }
            case 16: {
                ((PendingUpdate) this.bindInfo).channel.handleUpdate((StateInfo) this.event, (RpcStatus) this.mRefreshHandler);
                return;
            }
            case 15: {
                ((SubchannelHolder) this.bindInfo).stateListener.deliver((ChannelContext) this.mRefreshHandler, (StateInfo) this.event);
                return;
            }
            case 14: {
                ((TaskExecutor) this.bindInfo).execute((ScheduledTask) this.mRefreshHandler);
                return;
            }
            case 13: {
                final VerifyScriptRunner runner = (VerifyScriptRunner) this.bindInfo;
                // The getClass call throws NullPointerException when no runner is set, before the
                // static execute runs the script string in the WebView; kinds 12 and 11 follow the
                // same pattern.
                runner.getClass();
                VerifyScriptRunner.execute((WebView) this.mRefreshHandler, (String) this.event);
                return;
            }
            case 12: {
                final MeasureScriptRunner runner = (MeasureScriptRunner) this.bindInfo;
                runner.getClass();
                MeasureScriptRunner.execute((WebView) this.mRefreshHandler, (String) this.event);
                return;
            }
            case 11: {
                final BridgeScriptRunner runner = (BridgeScriptRunner) this.bindInfo;
                runner.getClass();
                BridgeScriptRunner.execute((WebView) this.mRefreshHandler, (String) this.event);
                return;
            }
            // Kind 10: shows the current in-app message by mapping each of its actions to a
            // listener, registering the layout listener and then loading the chosen image or
            // showing without one.
            case 10: {
                final Activity activity = (Activity) this.mRefreshHandler;
                final MessageDisplay messageDisplay = (MessageDisplay) this.bindInfo;
                final com.appodeal.ads.adapters.iab.mraid.unified.g bindingWrapper = (com.appodeal.ads.adapters.iab.mraid.unified.g) this.event;
                // With no current message nothing happens at all.
                if (messageDisplay.message != null) {
                    final DismissListener dismissListener = new DismissListener(messageDisplay, activity);
                    final HashMap map = new HashMap<>();
                    final MessageContent content = messageDisplay.message;
                    final ArrayList list = new ArrayList<>();
                    // Banner, modal and image-only messages give one action each, cards give two,
                    // and any other type gives a placeholder action with null fields.
                    switch (content.messageType) {
                        case BANNER: {
                            list.add(((BannerContent) content).action);
                            break;
                        }
                        case MODAL: {
                            list.add(((ModalContent) content).action);
                            break;
                        }
                        case IMAGE_ONLY: {
                            list.add(((ImageOnlyContent) content).action);
                            break;
                        }
                        case CARD: {
                            final CardContent card = (CardContent) content;
                            list.add(card.primaryAction);
                            list.add(card.secondaryAction);
                            break;
                        }
                        default: {
                            list.add(new MessageAction(null, null));
                            break;
                        }
                    }
                    for (final MessageAction action : (ArrayList<MessageAction>) list) {
                        Object actionListener;
                        // A null action or one with an empty or null URL is handled as a dismiss;
                        // because actions are map keys, two equal or both-null card actions end up
                        // as a single entry.
                        if (action != null && !TextUtils.isEmpty(action.url)) {
                            actionListener = new ActionListener(messageDisplay, action, activity);
                        }
                        else {
                            CollectionUtils.info("No action url found for action. Treating as dismiss.");
                            actionListener = dismissListener;
                        }
                        map.put(action, actionListener);
                    }
                    final ViewTreeObserver.OnGlobalLayoutListener layoutListener = bindingWrapper.f(map, dismissListener);
                    // The binding may return no layout listener, and one is registered only when
                    // it returns one.
                    if (layoutListener != null) {
                        bindingWrapper.d().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }
                    final MessageContent shown = messageDisplay.message;
                    MessageImage image;
                    // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; in portrait the
                    // portrait image is used unless its URL is missing, and then the landscape
                    // image is used.
                    if (shown.messageType == MessageType.CARD) {
                        final CardContent card = (CardContent) shown;
                        final boolean portrait = messageDisplay.application.getResources().getConfiguration().orientation == 1;
                        image = card.portraitImage;
                        final MessageImage landscapeImage = card.landscapeImage;
                        if (portrait) {
                            if (image == null || TextUtils.isEmpty(image.url)) {
                                image = landscapeImage;
                            }
                        }
                        else if (landscapeImage != null && !TextUtils.isEmpty(landscapeImage.url)) {
                            image = landscapeImage;
                        }
                    }
                    else {
                        image = shown.imageData();
                    }
                    final ImageCallback callback = new ImageCallback(messageDisplay, bindingWrapper, activity, layoutListener);
                    // Without an image URL the message is shown at once through the callback and
                    // no download starts.
                    if (image != null && !TextUtils.isEmpty(image.url)) {
                        final String imageUrl = image.url;
                        final ImageLoader loader = messageDisplay.imageLoader;
                        loader.getClass();
                        CollectionUtils.debug("Starting Downloading Image : " + imageUrl);
                        final HeaderBuilder headerBuilder = new HeaderBuilder();
                        final StaticHeader acceptHeader = new StaticHeader("image/*");
                        // Copy the header lists before adding to them
                        final int size = headerBuilder.headers.size();
                        final HashMap copiedHeaders = new HashMap<>(size);
                        for (final Map.Entry entry : (Set<Map.Entry>) headerBuilder.headers.entrySet()) {
                            final Collection values = (Collection) entry.getValue();
                            final ArrayList copiedValues = new ArrayList<>(values);
                            copiedHeaders.put(entry.getKey(), copiedValues);
                        }
                        headerBuilder.headers = copiedHeaders;
                        List acceptValues = (List) headerBuilder.headers.get("Accept");
                        if (acceptValues == null) {
                            acceptValues = new ArrayList<>();
                            headerBuilder.headers.put("Accept", acceptValues);
                        }
                        acceptValues.add(acceptHeader);
                        final ImageUrl url = new ImageUrl(imageUrl, new HeaderSet(headerBuilder.headers));
                        final com.bumptech.glide.k_2 requests = loader.requests;
                        requests.getClass();
                        final com.bumptech.glide.i request = new com.bumptech.glide.i(requests.c, requests, Drawable.class, requests.d);
                        request.H = url;
                        request.J = true;
                        final com.bumptech.glide.i configured = (com.bumptech.glide.i) request.j(CachePolicy.STANDARD).j(DecodeOptions.DEFAULT);
                        final NetworkDispatcher networkDispatcher = new NetworkDispatcher(loader, configured);
                        final ImageLoadListener loadListener = new ImageLoadListener(messageDisplay.message, messageDisplay.callbacks);
                        // The listener list on the pending request is created lazily, and the load
                        // listener is added before the request is started.
                        final com.bumptech.glide.i pending = (com.bumptech.glide.i) networkDispatcher.extra;
                        if (pending.I == null) {
                            pending.I = new ArrayList<>();
                        }
                        pending.I.add(loadListener);
                        // The dispatcher is tagged with the activity's simple class name and
                        // registered, and it is registered again after the callback becomes its
                        // holder.
                        networkDispatcher.data = activity.getClass().getSimpleName();
                        networkDispatcher.registerSubscriber();
                        ((com.bumptech.glide.i) networkDispatcher.extra).g();
                        CollectionUtils.debug("Downloading Image Placeholder : 2131231151");
                        final ImageView imageView = bindingWrapper.d();
                        CollectionUtils.debug("Downloading Image Callback : " + callback);
                        // The callback gets the target image view before it is handed to the
                        // request, so it is ready before any result is delivered.
                        callback.imageView = imageView;
                        ((com.bumptech.glide.i) networkDispatcher.extra).q(callback);
                        networkDispatcher.holder = callback;
                        networkDispatcher.registerSubscriber();
                    }
                    else {
                        callback.display();
                    }
                }
                return;
            }
            // Kind 9: sends the report, resets the send counter, then sleeps on the calling thread
            // for a computed backoff before returning.
            case 9: {
                final Object[] array = new Object[1];
                final ReportSender sender = (ReportSender) this.bindInfo;
                sender.send((CrashReport) this.mRefreshHandler, (TaskCompletionSource) this.event);
                ((AtomicInteger) sender.counter.value).set(0);
                // n is the spacing in milliseconds for the rate; for example, 10 per minute gives
                // 6000 ms, and with base 2 and exponent 1 the delay is 12000 ms, logged as 12.00
                // s.
                final double n = 6.0E4 / sender.ratePerMinute;
                final double exponent = sender.exponent();
                // The delay is capped at 3,600,000 ms, which is one hour; a zero rate gives an
                // infinite n, so the cap applies whenever the power is positive.
                final double min = Math.min(3.6E6, Math.pow(sender.base, exponent) * n);
                array[0] = min / 1000.0;
                final String string = "Delay for: " + String.format(Locale.US, "%.2f", array) + " s for report: " + ((CrashReport) this.mRefreshHandler).identifier;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", string, (Throwable) null);
                }
                try {
                    // The fractional part is dropped by the cast to long; an interrupt ends the
                    // sleep early and the task simply returns.
                    Thread.sleep((long) min);
                } catch (final InterruptedException ex4) {}
                return;
            }
            case 8: {
                final ViewContainer viewContainer = (ViewContainer) this.bindInfo;
                final View view = (View) this.mRefreshHandler;
                // Kind 8: the container attaches the view in mRefreshHandler to the FrameLayout in
                // event.
                viewContainer.attach((FrameLayout) this.event, view);
                return;
            }
            case 7: {
                this.notifyViewPresent();
                return;
            }
            case 6: {
                final VastShowListener showListener = (VastShowListener) this.mRefreshHandler;
                // Kind 6: a null show listener is allowed and nothing is reported.
                if (showListener != null) {
                    showListener.onVastShowFailed((VastAdRequest) this.bindInfo, (AdError) this.event);
                    return;
                }
                return;
            }
            case 5: {
                this.reportVastLoadFailure();
                return;
            }
            case 4: {
                this.dispatchIntent();
                return;
            }
            case 3: {
                this.bindThenRun();
                return;
            }
            case 2: {
                this.onRequestTimeout();
                return;
            }
            case 1: {
                this.refreshView();
                return;
            }
            case 0: {
                this.handleServiceConnected();
                throw null;
            }
            default: {
                // Default branch: one outlier-detection sweep that swaps call counters, runs each
                // configured ejection algorithm, and then relaxes or lifts earlier ejections.
                final OutlierDetector detector = (OutlierDetector) this.bindInfo;
                detector.detectionTime = ((TimeProvider) detector.timeProvider).now();
                final Collection<EndpointTracker> values = (Collection<EndpointTracker>) ((OutlierDetector) this.bindInfo).trackers.byAddress.values();
                for (final EndpointTracker tracker : values) {
                    // The old inactive counter is cleared and swapped in as the new active one, so
                    // the counts just gathered become the inactive set that the algorithms read.
                    tracker.inactiveCounter.reset();
                    final CallCounter counter = tracker.activeCounter;
                    tracker.activeCounter = tracker.inactiveCounter;
                    tracker.inactiveCounter = counter;
                }
                final DetectionConfig config = (DetectionConfig) this.mRefreshHandler;
                final ChannelContext channelContext = (ChannelContext) this.event;
                final CandidateSequence empty = CandidateList.EMPTY;
                final CandidateListBuilder algorithms = new CandidateListBuilder();
                // Success-rate detection (kind 1) is added before failure-percentage detection
                // (kind 0), and each is added only when its settings exist, so the list can be
                // empty.
                if (config.successRateSettings != null) {
                    algorithms.add(new DetectionAlgorithm(config, channelContext, 1));
                }
                if (config.failurePercentageSettings != null) {
                    algorithms.add(new DetectionAlgorithm(config, channelContext, 0));
                }
                final CandidateIterator listIterator = algorithms.build().listIterator(0);
                while (listIterator.hasNext()) {
                    final EjectionAlgorithm algorithm = (EjectionAlgorithm) listIterator.next();
                    final OutlierDetector currentDetector = (OutlierDetector) this.bindInfo;
                    final AddressTrackerMap trackers = currentDetector.trackers;
                    final long longValue = currentDetector.detectionTime;
                    final DetectionAlgorithm detection = (DetectionAlgorithm) algorithm;
                    final int algorithmKind = detection.kind;
                    final ChannelContext algorithmLogger = detection.logger;
                    final DetectionConfig algorithmConfig = detection.config;
                    switch (algorithmKind) {
                        case 0: {
                            // Failure percentage: hosts with enough requests are counted, and
                            // nothing is checked unless at least minimumHosts of them qualify.
                            final ArrayList candidates = OutlierDetector.withMinimumVolume(trackers, algorithmConfig.failurePercentageSettings.requestVolume);
                            final int size = candidates.size();
                            final EjectionSettings settings = algorithmConfig.failurePercentageSettings;
                            if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                                for (final EndpointTracker candidate : (ArrayList<EndpointTracker>) candidates) {
                                    // The ejected share is checked before each candidate, so
                                    // ejections stop as soon as maxEjectionPercent is reached.
                                    if (trackers.ejectedPercentage() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                        break;
                                    }
                                    if (candidate.requestVolume() < settings.requestVolume.intValue()) {
                                        continue;
                                    }
                                    // The threshold is a whole percent; for example, 85 gives
                                    // 0.85, so 90 failures out of 100 requests (0.9) counts as an
                                    // outlier.
                                    final double threshold = settings.threshold.intValue() / 100.0;
                                    if ((double) ((AtomicLong) candidate.inactiveCounter.failures).get() / candidate.requestVolume() > threshold) {
                                        final CallCounter inactive = candidate.inactiveCounter;
                                        algorithmLogger.log(1, "FailurePercentage algorithm detected outlier: {0}, failureRate={1}", new Object[] { candidate, (double) ((AtomicLong) inactive.failures).get() / candidate.requestVolume() });
                                        // nextInt(100) gives 0 to 99, so an enforcement percentage
                                        // of 100 always ejects, 0 never does, and 30 ejects about
                                        // three times in ten.
                                        if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                            candidate.eject(longValue);
                                        }
                                    }
                                }
                            }
                            continue;
                        }
                        default: {
                            final ArrayList candidates = OutlierDetector.withMinimumVolume(trackers, algorithmConfig.successRateSettings.requestVolume);
                            final int size = candidates.size();
                            final EjectionSettings settings = algorithmConfig.successRateSettings;
                            if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                                final ArrayList successRates = new ArrayList<>();
                                for (final EndpointTracker candidate : (ArrayList<EndpointTracker>) candidates) {
                                    successRates.add(Double.valueOf(candidate.successRate()));
                                }
                                double sum = 0.0;
                                for (final Double rate : (ArrayList<Double>) successRates) {
                                    sum = rate + sum;
                                }
                                // The mean and the population standard deviation (dividing by n)
                                // of the candidates' success rates are computed here.
                                final double mean = sum / successRates.size();
                                double squaredDeviations = 0.0;
                                for (final Double rate : (ArrayList<Double>) successRates) {
                                    final double deviation = rate - mean;
                                    squaredDeviations = deviation * deviation + squaredDeviations;
                                }
                                final double sqrt = Math.sqrt(squaredDeviations / successRates.size());
                                // The threshold is in thousandths of a standard deviation; rates
                                // 1.0, 1.0 and 0.7 give a mean of 0.9 and a stdev of about 0.141,
                                // so 1900 gives about 0.631 (0.7 kept) and 1000 gives about 0.759
                                // (0.7 flagged).
                                final double requiredRate = mean - settings.threshold.intValue() / 1000.0F * sqrt;
                                for (final EndpointTracker candidate : (ArrayList<EndpointTracker>) candidates) {
                                    if (trackers.ejectedPercentage() >= algorithmConfig.maxEjectionPercent.intValue()) {
                                        break;
                                    }
                                    if (candidate.successRate() < requiredRate) {
                                        algorithmLogger.log(1, "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}", new Object[] { candidate, candidate.successRate(), mean, sqrt, requiredRate });
                                        if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                            candidate.eject(longValue);
                                        }
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                final OutlierDetector outlierDetector = (OutlierDetector) this.bindInfo;
                final AddressTrackerMap trackerMap = outlierDetector.trackers;
                final Long detectionTime = outlierDetector.detectionTime;
                for (final EndpointTracker tracker : (Collection<EndpointTracker>) trackerMap.byAddress.values()) {
                    if (!tracker.isEjected()) {
                        // Hosts that are not ejected lose one step of their multiplier, which
                        // never goes below zero.
                        int multiplier = tracker.ejectionMultiplier;
                        if (multiplier == 0) {
                            multiplier = 0;
                        } else {
                            multiplier--;
                        }
                        tracker.ejectionMultiplier = multiplier;
                    }
                    // This check runs after the decrement, so a host released now has its
                    // multiplier reduced only in a later sweep.
                    if (tracker.isEjected()) {
                        final long now = detectionTime;
                        final long max = Math.max(tracker.config.baseEjectionTime.longValue(), tracker.config.maxEjectionTime.longValue());
                        final long ejectedAt = tracker.ejectionTime;
                        // Release happens after min(base × multiplier, max(base, maxTime)) past
                        // the ejection time; with base 30000 and max 300000, a multiplier of 3
                        // waits 90000 ms, and 20 is capped at 300000.
                        if (now > Math.min(tracker.config.baseEjectionTime.longValue() * tracker.ejectionMultiplier, max) + ejectedAt) {
                            tracker.unEject();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The parameter order (bindInfo, mRefreshHandler, event, kind) differs from the field order,
     * and callers must put into each slot the type that the kind's branch casts it to.
     */
    public g(final Object bindInfo, final Object mRefreshHandler, final Object event, final int kind) {
        this.kind = kind;
        this.bindInfo = bindInfo;
        this.mRefreshHandler = mRefreshHandler;
        this.event = event;
    }

    /**
     * Kind 9 shortcut: the sender, report and completion source fill bindInfo, mRefreshHandler and
     * event in that order.
     */
    public g(final ReportSender sender, final CrashReport report, final TaskCompletionSource taskCompletionSource) {
        this(sender, report, taskCompletionSource, 9);
    }
}
