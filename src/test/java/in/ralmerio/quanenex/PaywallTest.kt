package `in`.ralmerio.quanenex

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.assets.AssetStore
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** J24: the paywall from More, through MainActivity; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class PaywallTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun removeAdsOpensThePaywallAndTheCancelledPurchaseChangesNothing() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_more
      shadowOf(Looper.getMainLooper()).idle()
      val results = mutableListOf<PaywallResult>()
      // The launcher hands its result to the activity; record what it hands over.
      val launcher = activity.javaClass.getDeclaredField("paywallLauncher").apply { isAccessible = true }
      launcher.set(activity, com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher(activity, object : PaywallResultHandler {
        override fun onActivityResult(result: PaywallResult) {
          results += result
          activity.onActivityResult(result)
        }
      }))

      val list = activity.findViewById<RecyclerView>(R.id.more_items_list)!!
      list.scrollToPosition(list.adapter!!.itemCount - 1)
      shadowOf(Looper.getMainLooper()).idle()
      val removeAds = ArrayList<View>().apply { list.findViewsWithText(this, activity.getString(R.string.remove_ads), View.FIND_VIEWS_WITH_TEXT) }
      generateSequence(removeAds.single()) { it.parent as? View }.first { it.parent === list }.performClick()
      shadowOf(Looper.getMainLooper()).idle()

      assertEquals(listOf<PaywallResult>(PaywallResult.Cancelled), results)
      assertFalse(GlobalContext.get().get<AssetStore>().isPremium.value)
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
