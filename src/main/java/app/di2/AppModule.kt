package app.di2

import android.content.Context
import `in`.ralmerio.quanenex.Application
import org.koin.core.module.Module
import org.koin.dsl.binds

class AppModule(
    private val application: Application,
    private val kind: Int
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        configure(module)
    }

    fun configure(module: Module) {
        // Koin's module DSL builds the root-scope singleton, indexes it and marks it for creation
        // at start when the module asks for that.
        if (kind == 0) {
            // also bind the definition to these types
            module.single<android.app.Application> {
                ContextProvider2(application, 0).invoke(this, it) as android.app.Application
            } binds arrayOf(Context::class, android.app.Application::class)
        } else {
            module.single<Context> { ContextProvider2(application, 1).invoke(this, it) as Context }
        }
    }
}
