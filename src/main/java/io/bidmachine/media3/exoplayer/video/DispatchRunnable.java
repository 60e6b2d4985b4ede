/*
 * Runs a fixed set of deferred calls behind one Runnable. Each instance stores a case number and
 * two untyped objects; run() casts both to the types that case expects and makes one call or a
 * short sequence of calls. Cases 0 to 4 forward to video and rendering helpers, and cases 5 to 18
 * to Sentry integrations and scope caching. Case 19 and above go to banner, interstitial and
 * rewarded ad code. All state sits in three final fields set once by the constructor, and the
 * thread that runs the instance is chosen by whoever posts it, which matters for case 13.
 */
package io.bidmachine.media3.exoplayer.video;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

import io.bidmachine.CustomParams;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.sentry.ILogger;
import io.sentry.SentryEnvelope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.f0_2;
import io.sentry.l4_2;
import io.sentry.n0_2;
import io.sentry.q0_2;
import io.sentry.y_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.zip.GZIPOutputStream;

import org.bidon.sdk.adapter.AdEvent;
import org.bidon.sdk.ads.banner.BannerFormat;
import org.bidon.sdk.ads.banner.BannerManager;
import org.bidon.sdk.ads.banner.BannerManager$showAd$1$1;
import org.bidon.sdk.ads.banner.BannerManager$showAd$1$2;
import org.bidon.sdk.ads.banner.render.AdRendererImpl;
import org.bidon.sdk.ads.interstitial.InterstitialImpl;
import org.bidon.sdk.ads.rewarded.RewardedImpl;
import org.bidon.sdk.config.BidonError;
import org.bidon.sdk.stats.models.BidType;

/**
 * Runs one of several deferred actions; {@code caseId} selects the action,
 * {@code target} and {@code argument} are its inputs.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 23, negative values included, reaches
     * the default branch.
     */
    public final int caseId;
    /**
     * Typed as Object because each case casts it differently; a target or argument that does not
     * match its case fails with ClassCastException only when run() executes, not at construction.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checking them, so one instance repeats the same action each
     * time run() is called.
     */
    public DispatchRunnable(int caseId, Object target, Object arg) {
        this.caseId = caseId;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no case falls through into the next.
        switch (this.caseId) {
            case 0:
                VideoRendererEventListener.EventDispatcher.b(
                        (VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                return;
            case 1:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            case 2:
                io.bidmachine.rendering.internal.adform.html.a_2.g(
                        (io.bidmachine.rendering.internal.adform.html.a_2) this.target, (String) this.argument);
                return;
            case 3:
                io.bidmachine.rendering.internal.adform.video.e_2.a(
                        (io.bidmachine.rendering.internal.adform.video.e_2) this.target, (Uri) this.argument);
                return;
            case 4:
                io.bidmachine.rendering.internal.controller.b_2.a(
                        (io.bidmachine.rendering.internal.controller.b_2) this.target, (AdPhaseParams) this.argument);
                return;
            case 5:
                ((io.sentry.l_2) this.target).e((q0_2) this.argument);
                return;
            case 6: {
                // Reads the shutdown timeout from the options held in field a and passes it to n
                // on the argument.
                y_2 optionsHolder = (y_2) this.target;
                ((n0_2) this.argument).n(optionsHolder.a.getShutdownTimeoutMillis());
                return;
            }
            // Passes the flush timeout from the options argument to C on the target.
            case 7:
                ((f0_2) this.target).C(((SentryOptions) this.argument).getFlushTimeoutMillis());
                return;
            case 8: {
                ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) this.target;
                SentryOptions options = (SentryOptions) this.argument;
                // The debug log and the q9.i.c call come after the hook is added, so if
                // addShutdownHook throws, neither runs.
                shutdownHookIntegration.c.addShutdownHook(shutdownHookIntegration.d);
                options.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
                q9.i.c(ShutdownHookIntegration.class);
                return;
            }
            case 9: {
                // Sends the envelope gzipped to the Spotlight stream endpoint
                SpotlightIntegration spotlightIntegration = (SpotlightIntegration) this.target;
                SentryEnvelope envelope = (SentryEnvelope) this.argument;

                try {
                    // The exception thrown for null options is caught by the outer catch and
                    // logged, so it never leaves run().
                    SentryOptions options = spotlightIntegration.c;
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }

                    // Uses the options' own connection URL when it is set; otherwise the flag
                    // io.sentry.util.f.a picks one of two fixed local stream URLs.
                    String url = options.getSpotlightConnectionUrl() != null
                            ? spotlightIntegration.c.getSpotlightConnectionUrl()
                            : io.sentry.util.f.a
                                    ? "http://10.0.2.2:8969/stream"
                                    : "http://localhost:8969/stream";

                    // A failure while opening the connection also reaches the outer catch, which
                    // logs it as a connection error.
                    HttpURLConnection connection = SpotlightIntegration.d(url);

                    // Resources close in reverse order, so the GZIP stream closes first and writes
                    // its trailer into the connection stream before that stream closes. The
                    // compressed body is therefore complete before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream os = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.c
                                .getSerializer()
                                .serialize(envelope, os);
                    } catch (Throwable t) {
                        // The error is logged but not rethrown, so the finally block still reads
                        // the response code after a failed write.
                        spotlightIntegration.d.log(SentryLevel.ERROR,
                                "An exception occurred while submitting the envelope to the Sentry server.", t);
                    } finally {
                        // This runs even when serialization failed. If reading the code throws,
                        // the outer catch logs it as a connection error and the connection is
                        // still released.
                        try {
                            int responseCode = connection.getResponseCode();
                            spotlightIntegration.d.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode);
                        } finally {
                            // This sits in an inner finally, so the connection is released even
                            // when getResponseCode throws.
                            SpotlightIntegration.a(connection);
                        }
                    }
                } catch (Exception e) {
                    spotlightIntegration.d.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            }
            case 10: {
                io.sentry.android.core.a_2 timestampTracker = (io.sentry.android.core.a_2) this.target;
                io.sentry.transport.g update = (io.sentry.transport.g) this.argument;
                // The time is written before flag k is cleared, so code that checks k after it
                // clears finds j already updated.
                timestampTracker.j = update.getCurrentTimeMillis();
                timestampTracker.k.set(false);
                return;
            }
            case 11:
                ((AppLifecycleIntegration) this.target).a((f0_2) this.argument);
                return;
            case 12: {
                TempSensorBreadcrumbsIntegration tempSensorBreadcrumbsIntegration = (TempSensorBreadcrumbsIntegration) this.target;
                SentryOptions options = (SentryOptions) this.argument;
                // Flag g is read and a(options) is called under the same lock on h, so check and
                // call cannot interleave with any other block that locks h. When g is already set,
                // nothing happens.
                synchronized (tempSensorBreadcrumbsIntegration.h) {
                    if (!tempSensorBreadcrumbsIntegration.g) {
                        tempSensorBreadcrumbsIntegration.a(options);
                    }
                }
                return;
            }
            case 13: {
                io.sentry.android.core.internal.util.l_2 frameCollector = (io.sentry.android.core.internal.util.l_2) this.target;
                ILogger iLogger = (ILogger) this.argument;
                try {
                    // Choreographer.getInstance() throws on a thread without a Looper; l then
                    // keeps its previous value and the failure is only logged.
                    frameCollector.l = Choreographer.getInstance();
                    return;
                } catch (Throwable t) {
                    iLogger.log(
                            SentryLevel.ERROR,
                            "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                            t);
                    return;
                }
            }
            case 14: {
                io.sentry.android.replay.k_2 cacheOwner = (io.sentry.android.replay.k_2) this.target;
                Collection breadcrumbs = (Collection) this.argument;
                // Writes the breadcrumb collection to breadcrumbs.json in the .scope-cache folder,
                // using the options held in field b.
                io.sentry.cache.a_2.c(
                        (SentryOptions) cacheOwner.b, breadcrumbs, ".scope-cache", "breadcrumbs.json");
                return;
            }
            case 15: {
                io.sentry.android.replay.k_2 cacheOwner = (io.sentry.android.replay.k_2) this.target;
                Runnable task = (Runnable) this.argument;
                try {
                    // Any Throwable from the task is caught and logged, so a failing task never
                    // propagates out of run() to the thread executing it.
                    task.run();
                    return;
                } catch (Throwable t) {
                    ((SentryOptions) cacheOwner.b)
                            .getLogger()
                            .log(
                                    SentryLevel.ERROR,
                                    "Serialization task failed",
                                    t);
                    return;
                }
            }
            case 16: {
                io.sentry.android.replay.k_2 cacheOwner = (io.sentry.android.replay.k_2) this.target;
                l4_2 trace = (l4_2) this.argument;
                // A null trace goes to a_2.a with the same folder and file name instead of being
                // written through a_2.c.
                if (trace == null) {
                    io.sentry.cache.a_2.a(
                            (SentryOptions) cacheOwner.b,
                            ".scope-cache",
                            "trace.json");
                } else {
                    io.sentry.cache.a_2.c(
                            (SentryOptions) cacheOwner.b,
                            trace,
                            ".scope-cache",
                            "trace.json");
                }
                return;
            }
            case 17: {
                io.sentry.android.replay.k_2 cacheOwner = (io.sentry.android.replay.k_2) this.target;
                String transaction = (String) this.argument;
                // As with the trace, a null transaction name goes to a_2.a rather than a_2.c, for
                // transaction.json.
                if (transaction == null) {
                    io.sentry.cache.a_2.a(
                            (SentryOptions) cacheOwner.b,
                            ".scope-cache",
                            "transaction.json");
                } else {
                    io.sentry.cache.a_2.c(
                            (SentryOptions) cacheOwner.b,
                            transaction,
                            ".scope-cache",
                            "transaction.json");
                }
                return;
            }
            case 18: {
                io.sentry.android.replay.k_2 cacheOwner = (io.sentry.android.replay.k_2) this.target;
                io.sentry.protocol.c_2 contexts = (io.sentry.protocol.c_2) this.argument;
                // Writes the contexts object to contexts.json; unlike cases 16 and 17 there is no
                // null branch here.
                io.sentry.cache.a_2.c(
                        (SentryOptions) cacheOwner.b, contexts, ".scope-cache", "contexts.json");
                return;
            }
            case 19: {
                org.bidon.bidmachine.impl.d bannerImpl = (org.bidon.bidmachine.impl.d) this.target;
                org.bidon.bidmachine.a_2 adParams = (org.bidon.bidmachine.a_2) this.argument;

                // The view and format are stored before the RTB payload check, so fields e and f
                // are set even when the load fails below.
                bannerImpl.e = new BannerView(adParams.c.getApplicationContext());
                BannerFormat format = adParams.d;
                bannerImpl.f = format;
                BidType bidType = adParams.b.getBidType();

                BannerRequest.Builder builder = new BannerRequest.Builder();
                // setNetworks is called only for CPM bids; RTB bids skip it.
                if (bidType == BidType.CPM) {
                    builder.setNetworks("");
                }
                // The size comes from d.a applied to the requested format; the price floor is the
                // single value adParams.a, and the timeout is adParams.e cast to int.
                builder = (BannerRequest.Builder) builder.setSize(org.bidon.bidmachine.impl.d.a(format));
                builder = (BannerRequest.Builder) builder.setPriceFloorParams(new PriceFloorParams().addPriceFloor(adParams.a));
                builder = (BannerRequest.Builder) builder.setCustomParams(new CustomParams().addParam("mediation_mode", "bidon"));
                builder = (BannerRequest.Builder) builder.setLoadingTimeOut((int) adParams.e);
                // The listener receives both the banner impl and the bid type, so its callbacks
                // know which bidding path produced the request.
                BannerRequest.Builder textureView = (BannerRequest.Builder) builder.setListener(
                        new org.bidon.bidmachine.impl.c_2(bannerImpl, bidType)
                );

                if (bidType == BidType.RTB) {
                    String str = adParams.f;
                    // For RTB bids, a null payload, or a null result from setBidPayload, emits
                    // LoadFailed with IncorrectAdUnit and returns before anything is built or
                    // requested.
                    if ((str != null ? (BannerRequest.Builder) textureView.setBidPayload(str) : null) == null) {
                        bannerImpl.emitEvent(
                                new AdEvent.LoadFailed(
                                        new BidonError.IncorrectAdUnit(
                                                bannerImpl.c.getDemandId(),
                                                "payload"
                                        )
                                )
                        );
                        return;
                    }
                }
                // The built request is kept in field d before request() is issued on the
                // application context.
                BannerRequest bannerRequest = (BannerRequest) textureView.build();
                bannerImpl.d = bannerRequest;
                bannerRequest.request(adParams.c.getApplicationContext());
                return;
            }
            case 20:
                // Forwards the manager and the error to BannerManager$showAd$1$1.a.
                BannerManager$showAd$1$1.a((BannerManager) this.target, (BidonError) this.argument);
                return;
            case 21:
                // The target here is the sdk's own BannerView, not the imported BannerView used in
                // case 19.
                BannerManager$showAd$1$2.a((org.bidon.sdk.ads.banner.BannerView) this.target, (BannerManager) this.argument);
                return;
            case 22:
                // Passes the container layout and the view to AdRendererImpl.a.
                AdRendererImpl.a((FrameLayout) this.target, (View) this.argument);
                return;
            case 23:
                // Calls InterstitialImpl.a with the activity taken from the argument.
                InterstitialImpl.a((InterstitialImpl) this.target, (Activity) this.argument);
                return;
            // Catches every caseId not matched above, so an unexpected value runs the rewarded
            // path rather than doing nothing.
            default:
                RewardedImpl.a((RewardedImpl) this.target, (Activity) this.argument);
                return;
        }
    }
}
