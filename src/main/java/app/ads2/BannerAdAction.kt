/*
 * Acts as a callback whose argument type depends on mode: a Boolean for hiding or premium cleanup,
 * an AdFactory for showing a banner. For a provider, it picks one banner source, hides or destroys
 * the others, puts the matching view into the fragment's bannerContainer and starts a load.
 * Appodeal is shown through its own SDK call rather than a view added here. All view work reads
 * the fragment's binding, which must be non-null when invoked.
 */
package app.ads2

import com.applovin.mediation.MaxAdViewAdListener
import com.appodeal.ads.Appodeal
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

import `in`.ralmerio.quanenex.ads.bannerAd.BannerAdFragment

import app.storage.DebugFlags

import timber.log.Timber

/**
 * Banner actions for [BannerAdFragment]: mode 0 hides the banner, mode 1 shows it for the given
 * ad provider, any other mode destroys the banner views once the user is premium.
 */
class BannerAdAction(
    val fragment: BannerAdFragment,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * The casts on p1 throw ClassCastException when the argument type does not match the mode; a
     * null argument passes them.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                updateBannerState(p1 as Boolean?)
            }

            1 -> {
                val provider = p1 as AdFactory?
                if (DebugFlags.enabled && Timber.treeCount > 0) Timber.d("Show banner ad for provider ${provider?.javaClass}")

                // A null provider, or any other factory type, reaches the else branch and only
                // logs.
                when (provider) {
                    is AdmobListenerFactory -> {
                        fragment.activity?.let { Appodeal.hide(it, Appodeal.BANNER_VIEW) }
                        fragment.applovinMaxBannerAdView.destroy()
                        // Clearing first keeps a single banner in the container and detaches
                        // admobBannerAdView if it was already there, since addView throws for a
                        // child that still has a parent.
                        fragment.binding!!.bannerContainer.removeAllViews()
                        fragment.binding!!.bannerContainer.addView(fragment.admobBannerAdView)
                        val request = AdRequest.Builder().build()
                        // The factory must return an AdListener or the cast throws; it is attached
                        // before loadAd so callbacks from this load reach it.
                        fragment.admobBannerAdView.adListener = provider.create() as AdListener
                        fragment.admobBannerAdView.loadAd(request)
                    }

                    is EmptyAdFactory -> {
                        // When the fragment has no activity nothing happens, so the container
                        // keeps any previous banner view.
                        fragment.activity?.let {
                            fragment.binding!!.bannerContainer.removeAllViews()
                            Appodeal.setBannerCallbacks(AppodealBannerListener())
                            Appodeal.show(it, Appodeal.BANNER_VIEW)
                        }
                    }

                    is ApplovinListenerFactory -> {
                        fragment.activity?.let { Appodeal.hide(it, Appodeal.BANNER_VIEW) }
                        // setupApplovinBanner runs before the listener is set and the view is
                        // added, so those calls use whatever view it leaves in
                        // applovinMaxBannerAdView.
                        fragment.setupApplovinBanner()

                        fragment.applovinMaxBannerAdView.setListener(provider.create() as MaxAdViewAdListener)
                        fragment.binding!!.bannerContainer.removeAllViews()
                        fragment.binding!!.bannerContainer.addView(fragment.applovinMaxBannerAdView)
                        fragment.applovinMaxBannerAdView.loadAd()
                    }

                    else -> {
                        if (DebugFlags.enabled && Timber.treeCount > 0) Timber.d("No provider available for banner ad, user is premium")
                    }
                }
            }


            else -> updateBannerState(p1 as Boolean?)
        }
    }

    /**
     * In mode 0 isPremium is never read; in other modes a null value throws at the !! check, and
     * false leaves both views untouched.
     */
    fun updateBannerState(isPremium: Boolean?) {
        when (mode) {
            0 -> {
                if (DebugFlags.enabled && Timber.treeCount > 0) Timber.d("Hide banner ad")
                fragment.binding!!.bannerContainer.removeAllViews()
                fragment.activity?.let { Appodeal.hide(it, Appodeal.BANNER_VIEW) }
            }

            else -> if (isPremium!!) {
                fragment.admobBannerAdView.destroy()
                fragment.applovinMaxBannerAdView.destroy()
            }

        }
    }

}
