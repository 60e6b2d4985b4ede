package setup

import app.di2.AppModule
import di.AppModules
import `in`.ralmerio.quanenex.Application
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * The app's Koin start declaration: the Android context module first, then the app's modules.
 */
class AppModuleSetup(
    private val context: Application,
    private val kind: Int,
) : (KoinApplication) -> Unit {

    // The start-up log goes through Koin's own logger, which Koin marks as internal API.
    @OptIn(KoinInternalApi::class)
    override fun invoke(app: KoinApplication) {
        val koin = app.koin
        val logger = koin.logger
        if (logger.isAt(Level.INFO)) {
            logger.info("[init] declare Android Context")
        }
        // The Android context module is loaded before the app modules, with override
        // allowed.
        val module = Module(false)
        AppModule(context, 0).invoke(module)
        koin.loadModules(listOf(module), true)
        val modules = listOf(
            AppModules.appModule,
            AppModules.networkModule,
            AppModules.databaseModule,
            AppModules.repositoryModule,
            AppModules.viewModelModule,
        )
        // KoinApplication.modules loads them with the application's override setting and, when
        // INFO logging is on, times the load and logs the definition count.
        app.modules(modules)
    }
}
