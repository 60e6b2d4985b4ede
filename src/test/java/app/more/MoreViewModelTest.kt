/*
 * Drives MoreViewModel inside a Robolectric AppCompatActivity. The view model is built by the
 * default ViewModelProvider factory with no arguments, so a Koin graph with AnalyticsTracker,
 * RemoteSettings and AssetStore singles is started before each test and stopped after it. The test
 * reads the items LiveData, clicks the share and rate items, and inspects the Intent each click
 * posts to intentEvent. It then sets AssetStore's premium flag and checks that the last item turns
 * into subscription management with its own Intent. The main looper is idled after each step so
 * posted values arrive before they are read.
 */
package app.more

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoreViewModelTest {

    @Before
    fun startKoinGraph() {
        // Koin keeps one global graph at a time, so the After method must stop this one before the
        // next test starts another.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { AnalyticsTracker(androidContext()) }
                single { RemoteSettings(androidContext()) }
                // Because AssetStore is a single, the instance fetched from GlobalContext later in
                // the test is this same object.
                single { AssetStore(PreferenceStore(androidContext())) }
            })
        }
    }

    @After
    fun stopKoinGraph() {
        stopKoin()
    }

    @Test
    fun shareAndRateItemsRaiseTheirIntentsAndPremiumManagesTheSubscription() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The view model is created through the activity's default factory, so it is scoped to
        // this activity.
        val viewModel = ViewModelProvider(activity)[MoreViewModel::class.java]
        // Idling lets work posted during creation fill items before its value is read.
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.items.value!!
        // Not premium: the last item removes ads.
        assertEquals(R.string.remove_ads, items.last().title)

        items.first { it.title == R.string.menu_share_app }.onClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share click wraps an ACTION_SEND in a chooser, and the inner Intent is read back
        // from EXTRA_INTENT.
        val chooser = viewModel.intentEvent.value as Intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(activity.getString(R.string.app_share_text), send.getStringExtra(Intent.EXTRA_TEXT))

        items.first { it.title == R.string.rate_app }.onClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = viewModel.intentEvent.value as Intent
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.readerapp", rate.dataString)

        // Premium: the last item manages the subscription in the store instead.
        GlobalContext.get().get<AssetStore>().isPremium.value = true
        shadowOf(Looper.getMainLooper()).idle()
        // The items are read again, because the earlier list was captured before the premium
        // change.
        val manage = viewModel.items.value!!.last()
        assertEquals(R.string.manage_subscription, manage.title)
        manage.onClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/account/subscriptions", (viewModel.intentEvent.value as Intent).dataString)
    }
}
