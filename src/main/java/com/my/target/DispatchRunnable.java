/*
 * Holds three untyped arguments and an integer selector; run later casts them and passes them on.
 * Ids 0 to 24 each call one static method, 25 does its work inline, and any other id goes to the
 * banner callback. The caller must put each argument in the slot its case casts from. A wrong type
 * shows up only as a ClassCastException when run executes, not at construction.
 */
package com.my.target;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.tracker.campaign.CampaignService;
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.util.ImageLoader;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener;
import io.bidmachine.ads.networks.gam.InternalLoadListener;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.sentry.android.replay.ReplayIntegration;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.bidon.sdk.ads.Ad;
import org.bidon.sdk.ads.banner.BannerManager;
import org.bidon.sdk.ads.banner.BannerManager$showAd$1$1;
import org.bidon.sdk.logs.analytic.AdValue;

/* Runnable that forwards its three captured values to the callback selected by id. */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 25 have their own case; any other value, negative ones included, reaches the
     * default branch.
     */
    public final int id;
    /**
     * The type each slot must hold depends on id, and some cases read the slots out of order; case
     * 11, for example, passes third as the first argument.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Each argument lands in the slot of the same name. The fields are final, so a queued instance
     * always runs with the values captured here.
     */
    public DispatchRunnable(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Every case returns right after its call, so none falls through into the next.
        switch (this.id) {
            case 0:
                NativePromoBannerHelper.process((String) this.first, (NativePromoBanner) this.second, (Context) this.third);
                return;
            case 1:
                AdPayloadHandler.handle((AdPayloadHandler) this.first, (AdPayload) this.second, (Context) this.third);
                return;
            case 2:
                AdPayloadProcessor.process((AdPayloadProcessor) this.first, (AdPayload) this.second, (Context) this.third);
                return;
            case 3:
                // Here and in cases 0, 9 and 10 the String is in first and the object it goes with
                // is in second, which is the layout the (second, String first, third, id)
                // constructor produces.
                CampaignService.a((CampaignService) this.second, (String) this.first, (Runnable) this.third);
                return;
            case 4:
                GoogleDeviceIdentifiersFetcher.a((GoogleDeviceIdentifiersFetcher) this.first, (Application) this.second, (Function1) this.third);
                return;
            case 5:
                AssetDownloader.a((AssetDownloader) this.first, (DownloadRequest) this.second, (AssetDownloadListener) this.third);
                return;
            case 6:
                BaseAdLoader$assetDownloadListener$1.b((AssetDownloadListener.DownloadError) this.first, (BaseAdLoader) this.second, (DownloadRequest) this.third);
                return;
            case 7:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) this.first, (Placement) this.second, (Response) this.third);
                return;
            case 8:
                DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) this.first, (Throwable) this.second, (Placement) this.third);
                return;
            case 9:
                TpatSender.a((TpatSender) this.second, (String) this.first, (String) this.third);
                return;
            case 10:
                ImageLoader.a((String) this.first, (ImageLoader) this.second, (Function1) this.third);
                return;
            case 11:
                // The Context comes from third, the slot the dedicated id-11 constructor stores it
                // in.
                io.bidmachine.g1_2.b((Context) this.third, (AnalyticsConfig) this.first, (InitializeListener) this.second);
                return;
            case 12:
                io.bidmachine.ads.networks.gam.j.a((io.bidmachine.ads.networks.gam.j) this.first, (AdsFormat) this.third, (io.bidmachine.ads.networks.gam.l_2) this.second);
                return;
            case 13:
                InternalGAMAd.a((InternalGAMAd) this.first, (Context) this.third, (InternalLoadListener) this.second);
                return;
            case 14:
                InternalGAMFullscreenAd.c((InternalGAMFullscreenAd) this.first, (Activity) this.second, (InternalGAMFullscreenAdPresentListener) this.third);
                return;
            case 15:
                Util.a((n7.u_2) this.first, (n7.a0_2) this.second, (n7.n_2) this.third);
                return;
            case 16:
                // third goes through uncast as a plain Object.
                Util.b((n7.a0_2) this.first, (Runnable) this.second, this.third);
                return;
            case 17:
                io.bidmachine.media3.exoplayer.f0_2.a((io.bidmachine.media3.exoplayer.f0_2) this.first, (j7.p0_2) this.second, (MediaSource.MediaPeriodId) this.third);
                return;
            case 18:
                io.bidmachine.media3.exoplayer.l0_2.d((io.bidmachine.media3.exoplayer.l0_2) this.first, (Pair) this.second, (Exception) this.third);
                return;
            case 19:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 20:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 21:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaLoadData) this.third);
                return;
            case 22:
                io.bidmachine.media3.exoplayer.source.ads.c_2.b((io.bidmachine.media3.exoplayer.source.ads.c_2) this.first, (MediaSource.MediaPeriodId) this.second, (IOException) this.third);
                return;
            case 23:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.first, (j7.y0_2) this.second, (Timeline) this.third);
                return;
            case 24:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 25:
                // The incoming bitmap is wrapped in a Canvas that carries the recorder's matrix
                // and is handed to viewHierarchy.a. An immutable ARGB_8888 copy is then made, so
                // the original can be recycled at the end while the copy lives on.
                Bitmap bitmap = (Bitmap) this.first;
                io.sentry.android.replay.p_2 recorder = (io.sentry.android.replay.p_2) this.second;
                io.sentry.android.replay.viewhierarchy.d viewHierarchy = (io.sentry.android.replay.viewhierarchy.d) this.third;
                Canvas canvas = new Canvas(bitmap);
                canvas.setMatrix(recorder.m);
                viewHierarchy.a(new w.g(recorder, bitmap, canvas, 1));
                Bitmap screenBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                ReplayIntegration replayIntegration = recorder.f;
                // The copy reaches the capture strategy only when both the replay integration and
                // its strategy are non-null; otherwise it is only stored below.
                if (replayIntegration != null) {
                    io.sentry.android.replay.capture.j captureStrategy = replayIntegration.k;
                    if (captureStrategy != null) {
                        captureStrategy.c(screenBitmap, new io.sentry.android.replay.j(screenBitmap, 0));
                    }
                }
                // The previously kept frame is recycled before the new copy replaces it, so each
                // new frame releases the one stored before it.
                Bitmap previousBitmap = recorder.p;
                if (previousBitmap != null) {
                    previousBitmap.recycle();
                }
                recorder.p = screenBitmap;
                // The flag is reset only after the new frame is stored, and bitmap is recycled
                // last, once the copy no longer depends on it.
                recorder.n.set(false);
                bitmap.recycle();
                return;
            default:
                // An id that no case above matches has its slots cast as banner, ad and ad-value
                // arguments.
                BannerManager$showAd$1$1.d((BannerManager) this.first, (Ad) this.second, (AdValue) this.third);
                return;
        }
    }

    /**
     * Fixes id 13 and stores the Context in third and the listener in second, the slots case 13
     * casts them from, so callers can pass the arguments in the target's own order.
     */
    public DispatchRunnable(InternalGAMAd internalGAMAd, Context context, InternalLoadListener internalLoadListener) {
        this.id = 13;
        this.first = internalGAMAd;
        this.third = context;
        this.second = internalLoadListener;
    }

    /**
     * Fixes id 11 with the config in first, the listener in second and the Context in third,
     * matching the casts in case 11.
     */
    public DispatchRunnable(Context context, AnalyticsConfig analyticsConfig, InitializeListener initializeListener) {
        this.id = 11;
        this.third = context;
        this.first = analyticsConfig;
        this.second = initializeListener;
    }

    /**
     * Any call whose second argument is statically a String resolves to this overload, since it is
     * more specific than the all-Object one, so that String always ends up in first and the first
     * argument in second.
     */
    public DispatchRunnable(Object second, String first, Object third, int id) {
        this.id = id;
        this.second = second;
        this.first = first;
        this.third = third;
    }
}
