package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Android installs the manifest's content providers after attachBaseContext and before
 * Application.onCreate; Robolectric creates them only when first asked for (robolectric#8461).
 * This shadow installs them when the app's onCreate reaches super.onCreate(), so androidx.startup's
 * InitializationProvider initializes WorkManager and the process lifecycle as on a device.
 * A device starts each process anew; the JVM keeps WorkManager (bound to the previous test's
 * Application) and androidx.startup's record of having initialized it, so for each later
 * Application WorkManager is initialized again here, as WorkManagerInitializer does.
 */
@Implements(Application::class)
class ManifestProviders : ShadowApplication() {

    @RealObject
    private lateinit var realApplication: Application

    @Implementation
    protected fun onCreate() {
        val info = realApplication.packageManager.getPackageInfo(realApplication.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
            instance.attachInfo(realApplication, provider)
        }
        if (WorkManagerImpl.getInstance()?.applicationContext !== realApplication) {
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(realApplication, Configuration.Builder().build())
        }
    }
}
