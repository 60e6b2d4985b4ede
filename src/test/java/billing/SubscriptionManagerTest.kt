/*
 * Checks that SubscriptionManager, used as the success callback of a RevenueCat customer-info
 * fetch, sets AssetStore.isPremium from the active entitlements. It also checks that a premium
 * store turns off both the banner and the interstitial ads. Purchases is configured inside the
 * test, entitlements are set with the test helper, and the After method clears them so later tests
 * start unpaid.
 */
package billing

import android.os.Looper
import app.ads2.BannerViewModel
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import android.app.Activity
import app.ads.InterstitialAdManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionManagerTest {

  @After
  fun unpaid() = Purchases.setActiveEntitlementsForTesting()

  /** As PurchaseSetup does at start: fetch the customer info and hand it to the store. */
  private fun fetchInto(store: AssetStore) {
    // The empty lambda is the error callback, and SubscriptionManager receives the success result.
    // Idling the looper delivers callbacks posted to the main thread before the assertions run.
    Purchases.sharedInstance.getCustomerInfoWith({}, SubscriptionManager(store))
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun theCustomerInfoDecidesPremium() {
    val context = RuntimeEnvironment.getApplication()
    Purchases.configure(PurchasesConfiguration.Builder(context, "test").build())
    val store = AssetStore(PreferenceStore(context))

    // The billing stand-in is unpaid: nothing changes.
    fetchInto(store)
    assertFalse(store.isPremium.value)

    // With this entitlement active, the next fetch is expected to mark the store premium.
    Purchases.setActiveEntitlementsForTesting("novels_en_sub")
    fetchInto(store)
    assertTrue(store.isPremium.value)
    // A premium user gets no banner.
    assertNull(BannerViewModel(null, RemoteSettings(context), store, null).adLiveData.value)
    // ... and no interstitial: none loads, and opening a book runs at once.
    val interstitials = InterstitialAdManager(RemoteSettings(context), context, store, context)
    interstitials.loadAdmobInterstitial()
    assertNull(interstitials.admobInterstitial)
    var opened = false
    // tryShowInterstitial returns false when it shows nothing and still runs the callback, so
    // opened is already true afterwards.
    assertFalse(interstitials.tryShowInterstitial(Robolectric.buildActivity(Activity::class.java).setup().get()) { opened = true })
    assertTrue(opened)
    interstitials.onStop()
  }
}
