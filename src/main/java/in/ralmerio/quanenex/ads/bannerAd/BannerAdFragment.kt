/*
 * Hosts a banner slot that holds both an AdMob AdView and an AppLovin MAX banner view, and hands
 * ad display to BannerViewModel. onCreateView inflates the binding. onViewCreated then builds both
 * ad views, picking their unit IDs from RemoteSettings by whether the host is MainActivity, and
 * attaches three view-model observers. onResume registers the view model as the repository's
 * bannerAdManager. onDestroyView unregisters it, drops the binding and destroys both ad views, so
 * those views must already exist by then.
 */
package `in`.ralmerio.quanenex.ads.bannerAd

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.settings.RemoteSettings
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentBannerAdBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads2.BannerAdAction
import app.ads2.BannerViewModel
import app.storage.DebugFlags
import timber.log.Timber

class BannerAdFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment holds no view hierarchy
     * between those calls.
     */
    internal var binding: FragmentBannerAdBinding? = null
    private val viewModel: BannerViewModel by viewModel()

    /**
     * Both ad views are assigned in onViewCreated and destroyed in onDestroyView.
     */
    internal lateinit var admobBannerAdView: AdView
    internal lateinit var applovinMaxBannerAdView: MaxAdView

    /**
     * Does nothing without a context; otherwise the view fills the parent's width at a fixed
     * height taken from a dimension resource.
     */
    internal fun setupApplovinBanner() {
        context?.let {
            val remoteSettings = get<RemoteSettings>()
            val applovinBannerId = if (activity is MainActivity) {
                remoteSettings.getString("aplmx_banner_id")
            } else {
                remoteSettings.getString("aplmx_reader_screen_banner")
            }
            applovinMaxBannerAdView = MaxAdView(applovinBannerId, it)
            val heightPx = resources.getDimensionPixelSize(R.dimen.applovin_banner_height)
            applovinMaxBannerAdView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBannerAdBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("BannerAdFragment - On destroy view")
            }
        }
        val bannerViewModel = viewModel
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("Deregister app open event listener")
            }
        }
        // Unregisters the view model before the views are released, which reverses the assignment
        // made in onResume.
        bannerViewModel.repository.bannerAdManager = null
        binding = null
        admobBannerAdView.destroy()
        applovinMaxBannerAdView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        val bannerViewModel = viewModel
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("Register app open event listener")
            }
        }
        // Runs on every resume; only onDestroyView sets the manager back to null.
        bannerViewModel.repository.bannerAdManager = bannerViewModel
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            admobBannerAdView = AdView(it)
            val remoteSettings = get<RemoteSettings>()
            admobBannerAdView.adUnitId = if (activity is MainActivity) {
                remoteSettings.getString("admob_banner_id")
            } else {
                remoteSettings.getString("admob_reader_banner_id")
            }
            val adSize = getAdSize()
            adSize?.let { size ->
                admobBannerAdView.setAdSize(size)
            }
        }
        setupApplovinBanner()
        // Observers are bound to viewLifecycleOwner, so they stop with the view; each gets a
        // BannerAdAction for this fragment with its own integer code.
        viewModel.apply {
            visibleAd.observe(viewLifecycleOwner, BannerAdAction(this@BannerAdFragment, 1))
            dismissEvent.observe(viewLifecycleOwner, BannerAdAction(this@BannerAdFragment, 0))
            bannerEnabled.observe(viewLifecycleOwner, BannerAdAction(this@BannerAdFragment, 2))
        }
    }

    /**
     * Returns null when detached, and then onViewCreated leaves the AdMob size unset.
     */
    private fun getAdSize(): AdSize? {
        val activity = activity ?: return null
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // Converts pixels to dp; for example 1080 px at density 2.75 gives 392 dp.
        val adWidth = (widthPixels / density).toInt()

        // Narrows the banner by 8 dp, so 392 becomes 384.
        val offsetWidth = adWidth - 8

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, offsetWidth)
    }
}
