package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Android installs the manifest's content providers after attachBaseContext and before
 * Application.onCreate; Robolectric creates them only when first asked for (robolectric#8461).
 * This shadow installs them when the app's onCreate reaches super.onCreate(), so androidx.startup's
 * InitializationProvider initializes WorkManager and the process lifecycle as on a device.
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
    }
}
