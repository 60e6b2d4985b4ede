/*
 * Adapts an IAB fullscreen ad to the interstitial contract. The constructor picks one delegate,
 * MRAID or VAST, and load, show and the lifecycle hooks switch on the same type value to reach it.
 * load passes the delegate either a URL or inline content. Inline content is fetched by launching
 * a FetchBlock around an AdFetcher on IabScopes.scope, with a MediaHolder that ties the result
 * back to this ad, its params and its callback. createAd and createVastAdapter build the
 * per-format objects that the delegates request, and the ad reports a static, non-rewarded format.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.media.MediaHolder;

import files.BookFileCopier;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAd;
import com.appodeal.ads.adapters.iab.unified.AdFetcher;
import com.appodeal.ads.adapters.iab.unified.AdRequestListener;
import com.appodeal.ads.adapters.iab.utils.FetchBlock;
import com.appodeal.ads.adapters.iab.utils.IabScopes;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdFactory;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdParams;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdapter;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

import format.AdFormat;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Coroutines;

import reward.RewardType;

public final class MraidInterstitialAd extends UnifiedInterstitial implements MraidAdapter, VastAdFactory {

    // 0 loads through the MRAID delegate, 1 through the VAST delegate
    public final int type;

    /**
     * Built once in the constructor: VAST only when type is 1, MRAID for any other value. The
     * switches below cast it to MRAID on case 0 and to VAST on default.
     */
    public final UnifiedFullscreenAd delegate;

    public MraidInterstitialAd(int type) {
        this.type = type;
        if (type != 1) {
            delegate = new MraidFullscreenAd(this);
        } else {
            delegate = new VastFullscreenAd(this);
        }
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.Static;
    }

    @Override
    public final RewardType getRewardType() {
        return RewardType.NonRewarded;
    }

    @Override
    public final MraidAd createAd(Context context, UnifiedFullscreenAdParams unifiedAdParams, MraidAdParams adParams, UnifiedFullscreenAdCallback callback) {
        // The callback is cast to the interstitial callback, so it must be the one load received.
        // The trailing argument is 0 here, where the rewarded adapter passes 1.
        return new MraidAd(context, (UnifiedInterstitialCallback) callback, adParams, 0);
    }

    @Override
    public final void startFetch(Context context, UnifiedFullscreenAdParams unifiedAdParams, VastAdParams adParams, UnifiedFullscreenAdCallback callback, String xml) {
        // Fetches inline VAST XML off the caller: the coroutine runs an AdFetcher given the XML
        // and corner radius, with an AdRequestListener tagged 1 and a MediaHolder holding this ad
        // plus the interstitial params and callback. Both casts require the interstitial objects
        // that load passes along.
        Coroutines.launch(
                (CoroutineScope) IabScopes.scope.getValue(),
                null,
                0,
                new FetchBlock(new AdFetcher(
                        context, xml, adParams.cornerRadiusDP,
                        new AdRequestListener(adParams, 1),
                        new MediaHolder(this, (UnifiedInterstitialParams) unifiedAdParams, (UnifiedInterstitialCallback) callback, 5)), null),
                3);
    }

    @Override
    public final VastAdapter createVastAdapter(UnifiedFullscreenAdParams unifiedAdParams, VastAdParams adParams, UnifiedFullscreenAdCallback callback) {
        // Wraps the interstitial callback for VAST events, so the callback must be the
        // interstitial one given to load.
        return new VastAdapter((UnifiedInterstitialCallback) callback, adParams);
    }

    @Override
    public final void loadMraidAd(Context context, UnifiedAdParams unifiedAdParams, MraidAdParams mraidAdParams, UnifiedAdCallback callback, String adm) {
        // Mirrors startFetch for MRAID markup, differing only in the listener tag (0 instead of 1)
        // and in the MediaHolder code.
        Coroutines.launch(
                (CoroutineScope) IabScopes.scope.getValue(),
                null,
                0,
                new FetchBlock(new AdFetcher(
                        context, adm, mraidAdParams.cornerRadiusDP,
                        new AdRequestListener(mraidAdParams, 0),
                        new MediaHolder(this, (UnifiedInterstitialParams) unifiedAdParams, (UnifiedInterstitialCallback) callback, 2)), null),
                3);
    }

    @Override
    public final void load(ContextProvider context, UnifiedInterstitialParams unifiedAdParams, AdUnitParams adParams, UnifiedInterstitialCallback callback) {
        // The branch is chosen by type, not by the class of adParams, so the params cast has to
        // match the kind this ad was built with.
        switch (type) {
            case 0: {
                MraidFullscreenAd mraidAd = (MraidFullscreenAd) delegate;
                MraidAdParams mraidAdParams = (MraidAdParams) adParams;
                Context applicationContext = context.getApplicationContext();
                if (mraidAdParams != null) {
                    // A URL takes priority over markup: when url passes isUrl, the delegate loads
                    // from it even if adm is also set.
                    if (BookFileCopier.isUrl(mraidAdParams.url)) {
                        mraidAd.loadFromUrl(applicationContext, unifiedAdParams, mraidAdParams, callback);
                        return;
                    }
                    String adm = mraidAdParams.adm;
                    // isEmpty runs first because it treats null as empty, so getTrimmedLength
                    // never sees null. A whitespace-only adm such as three spaces has trimmed
                    // length 0 and falls through to the failure.
                    if (!TextUtils.isEmpty(adm) && TextUtils.getTrimmedLength(adm) > 0) {
                        mraidAd.loadFromAdm(applicationContext, unifiedAdParams, mraidAdParams, callback, mraidAdParams.adm);
                        return;
                    }
                }
                // Reached when the params are null or carry neither a URL nor non-blank markup, so
                // no load is started.
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
                return;
            }
            default: {
                VastFullscreenAd vastAd = (VastFullscreenAd) delegate;
                VastAdParams vastAdParams = (VastAdParams) adParams;
                Context applicationContext = context.getApplicationContext();
                // Without a URL, the xml field goes straight to the delegate factory's startFetch;
                // this branch makes no emptiness check of its own first.
                if (BookFileCopier.isUrl(vastAdParams.url)) {
                    vastAd.loadFromUrl(applicationContext, unifiedAdParams, vastAdParams, callback);
                } else {
                    vastAd.factory.startFetch(applicationContext, unifiedAdParams, vastAdParams, callback, vastAdParams.xml);
                }
                return;
            }
        }
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedInterstitialParams unifiedAdParams) {
        // Base preparation always runs first, and only the MRAID delegate is told afterwards.
        switch (type) {
            case 0:
                super.onPrepareToShow(activity, unifiedAdParams);
                ((MraidFullscreenAd) delegate).onPrepareToShow(activity, unifiedAdParams);
                return;
            default:
                super.onPrepareToShow(activity, unifiedAdParams);
                return;
        }
    }

    @Override
    public final void show(Activity activity, UnifiedInterstitialCallback callback) {
        // Display is left wholly to the delegate, and the base class show is not called.
        switch (type) {
            case 0:
                ((MraidFullscreenAd) delegate).show(activity, callback);
                return;
            default:
                ((VastFullscreenAd) delegate).show(activity, callback);
                return;
        }
    }

    @Override
    public final void onFinished() {
        // The base class hears of the finish before the MRAID delegate does, and the VAST delegate
        // gets no forward.
        switch (type) {
            case 0:
                super.onFinished();
                ((MraidFullscreenAd) delegate).onFinished();
                return;
            default:
                super.onFinished();
                return;
        }
    }

    @Override
    public final void onClicked() {
        // Same order as onFinished: base class first, then the MRAID delegate only.
        switch (type) {
            case 0:
                super.onClicked();
                ((MraidFullscreenAd) delegate).onClicked();
                return;
            default:
                super.onClicked();
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup goes only to the delegate, and the base class onDestroy is not called.
        switch (type) {
            case 0:
                ((MraidFullscreenAd) delegate).onDestroy();
                return;
            default:
                ((VastFullscreenAd) delegate).onDestroy();
                return;
        }
    }
}
