/*
 * Runs MainActivity under Robolectric and checks three routes around the RevenueCat paywall. The
 * More tab's remove-ads item and the bookshelf's premium item each launch the paywall, which comes
 * back Cancelled and leaves AssetStore unpaid. A user with the novels_en_sub entitlement set
 * before start sees no premium item. To observe results, the activity's private paywallLauncher
 * field is replaced by reflection with a launcher that records each PaywallResult before passing
 * it on. After each test the Koin graph is stopped and the entitlements are cleared.
 */
package `in`.ralmerio.quanenex

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.assets.AssetStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders
import start.await
import start.waitFor

/** The paywall from More and from the bookshelf's premium item, through MainActivity; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class PaywallTest {
  @After
  fun stopGraph() {
    stopKoin()
    Purchases.setActiveEntitlementsForTesting()
  }

  /** Records what the paywall launcher hands to [activity]. */
  private fun recordPaywallResults(activity: MainActivity): List<PaywallResult> {
    val results = mutableListOf<PaywallResult>()
    // Reflection finds the private field by its exact name, so renaming it in MainActivity makes
    // this throw NoSuchFieldException.
    val launcher = activity.javaClass.getDeclaredField("paywallLauncher").apply { isAccessible = true }
    // The new launcher is built from the activity, so this must run after setup. Each result is
    // recorded, then forwarded so the activity still handles it.
    launcher.set(activity, com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher(activity, object : PaywallResultHandler {
      override fun onActivityResult(result: PaywallResult) {
        results += result
        activity.onActivityResult(result)
      }
    }))
    return results
  }

  /**
   * Collects every view in the window whose text matches the premium string and keeps only those
   * shown on screen, so hidden copies do not count.
   */
  private fun premiumItems(activity: MainActivity): List<View> = ArrayList<View>().apply {
    activity.window.decorView.findViewsWithText(this, activity.getString(R.string.premium), View.FIND_VIEWS_WITH_TEXT)
  }.filter { it.isShown }

  @Test
  fun removeAdsOpensThePaywallAndTheCancelledPurchaseChangesNothing() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_more
      shadowOf(Looper.getMainLooper()).idle()
      val results = recordPaywallResults(activity)

      val list = activity.findViewById<RecyclerView>(R.id.more_items_list)!!
      // Scrolling to the last position binds that row, since findViewsWithText sees only attached
      // views.
      list.scrollToPosition(list.adapter!!.itemCount - 1)
      shadowOf(Looper.getMainLooper()).idle()
      val removeAds = ArrayList<View>().apply { list.findViewsWithText(this, activity.getString(R.string.remove_ads), View.FIND_VIEWS_WITH_TEXT) }
      // The match is the row's text view. Walking up the parents to the list's direct child finds
      // the item view that carries the click.
      generateSequence(removeAds.single()) { it.parent as? View }.first { it.parent === list }.performClick()
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals(listOf<PaywallResult>(PaywallResult.Cancelled), results)
      assertFalse(GlobalContext.get().get<AssetStore>().isPremium.value)
    } finally {
      controller.pause().stop().destroy()
    }
  }

  @Test
  fun theBookshelfPremiumItemOpensThePaywall() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      val results = recordPaywallResults(activity)
      // singleOrNull gives null for no match or for several, so only one visible premium item is
      // accepted.
      await("premium item") { premiumItems(activity).singleOrNull() }.performClick()
      shadowOf(Looper.getMainLooper()).idle()
      assertEquals(listOf<PaywallResult>(PaywallResult.Cancelled), results)
    } finally {
      controller.pause().stop().destroy()
    }
  }

  @Test
  fun aPremiumUserHasNoPremiumItemOnTheBookshelf() {
    // Paid, through the billing stand-in's test-only call, before the app fetches the customer.
    Purchases.setActiveEntitlementsForTesting("novels_en_sub")
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      // The test waits for the flag, then idles so the bookshelf redraws before the check.
      waitFor("premium") { GlobalContext.get().get<AssetStore>().isPremium.value }
      shadowOf(Looper.getMainLooper()).idle()
      assertEquals(emptyList<View>(), premiumItems(activity))
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
