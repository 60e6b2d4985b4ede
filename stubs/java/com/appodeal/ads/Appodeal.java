// Stand-in for the Appodeal SDK public API: only what the app calls (not the real SDK).
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import standin.ads.StandInAds;

/**
 * initialize() loads the ad types asked for; a banner shows in the view set by setBannerViewId,
 * an interstitial covers the activity until it is tapped or Back is pressed, and after it closes
 * the next one loads. Loads can be made to fail: see StandInAds.failNextLoads(APPODEAL, n).
 */
public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;

    private static int bannerViewId;
    private static InterstitialCallbacks interstitialCallbacks;
    private static BannerCallbacks bannerCallbacks;
    private static boolean interstitialLoaded;
    private static boolean bannerLoaded;
    /** The activity whose banner view waits for the banner to load. */
    private static WeakReference<Activity> bannerWanted = new WeakReference<>(null);

    private Appodeal() {
    }

    /**
     * The app key is ignored here, whereas the real Appodeal SDK uses it to identify the app.
     */
    public static void initialize(Context context, String appKey, int adTypes) {
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL) loadInterstitial();
        if ((adTypes & BANNER) == BANNER) loadBanner();
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /** The placeholders make no sound, so there is nothing to mute. */
    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        if (adType == INTERSTITIAL) return interstitialLoaded;
        return (adType == BANNER || adType == BANNER_VIEW) && bannerLoaded;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == INTERSTITIAL) {
            if (!interstitialLoaded) return false;
            interstitialLoaded = false;
            // Tapping the placeholder only closes it here, and this stub never calls
            // onInterstitialClicked, onInterstitialShowFailed or onInterstitialExpired, whereas
            // the real SDK reports clicks, failed shows and expiry.
            StandInAds.showFullScreen(activity, StandInAds.APPODEAL,
                    () -> { if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialShown(); },
                    () -> {
                        if (interstitialCallbacks != null) interstitialCallbacks.onInterstitialClosed();
                        loadInterstitial();
                    });
            return true;
        }
        if (adType != BANNER_VIEW) return false;
        if (!bannerLoaded) {
            bannerWanted = new WeakReference<>(activity);
            return false;
        }
        View found = activity.findViewById(bannerViewId);
        if (!(found instanceof ViewGroup)) return false;
        ViewGroup view = (ViewGroup) found;
        view.removeAllViews();
        View ad = StandInAds.placeholder(activity, StandInAds.APPODEAL);
        ad.setOnClickListener(v -> { if (bannerCallbacks != null) bannerCallbacks.onBannerClicked(); });
        view.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.VISIBLE);
        if (bannerCallbacks != null) bannerCallbacks.onBannerShown();
        return true;
    }

    public static void hide(Activity activity, int adType) {
        if (adType != BANNER_VIEW) return;
        bannerWanted = new WeakReference<>(null);
        View found = activity.findViewById(bannerViewId);
        if (found instanceof ViewGroup) ((ViewGroup) found).removeAllViews();
        if (found != null) found.setVisibility(View.GONE);
    }

    private static void loadInterstitial() {
        boolean fails = StandInAds.nextLoadFails(StandInAds.APPODEAL);
        StandInAds.post(() -> {
            interstitialLoaded = !fails;
            if (interstitialCallbacks == null) return;
            if (fails) interstitialCallbacks.onInterstitialFailedToLoad();
            else interstitialCallbacks.onInterstitialLoaded(false);
        });
    }

    private static void loadBanner() {
        boolean fails = StandInAds.nextLoadFails(StandInAds.APPODEAL);
        StandInAds.post(() -> {
            bannerLoaded = !fails;
            if (bannerCallbacks != null) {
                // The banner height reported on load is always 50 here, unlike the real SDK, which
                // passes the loaded banner's actual height.
                if (fails) bannerCallbacks.onBannerFailedToLoad();
                else bannerCallbacks.onBannerLoaded(50, false);
            }
            Activity waiting = bannerWanted.get();
            bannerWanted = new WeakReference<>(null);
            if (!fails && waiting != null && !waiting.isDestroyed()) show(waiting, BANNER_VIEW);
        });
    }
}
