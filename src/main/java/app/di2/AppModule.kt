package app.di2

import android.content.Context
import app.telemetry.DefinitionFactories
import definition.BeanDefinition
import `in`.ralmerio.quanenex.Application
import mapping.ServiceLocatorAlias
import modules.Module
import registry.KoinContext

class AppModule(
    private val application: Application,
    private val kind: Int
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        configure(module)
    }

    fun configure(module: Module) {
        val scopeQualifier = KoinContext.rootQualifier

        if (kind == 0) {
            val beanDefinition = BeanDefinition(
                scopeQualifier,
                android.app.Application::class,
                ContextProvider2(application, 0),
                1
            )
            val factory = DefinitionFactories.createFactory(beanDefinition, module)
            if (module.createdAtStart) {
                module.eagerInstances.add(factory)
            }
            // also bind the definition to these types
            val boundTypes = arrayOf(Context::class, android.app.Application::class)
            beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + boundTypes
            for (boundType in boundTypes) {
                val key = ServiceLocatorAlias.indexKey(
                    boundType,
                    beanDefinition.qualifier,
                    beanDefinition.scopeQualifier
                )
                module.mappings[key] = factory
            }
        } else {
            val factory = DefinitionFactories.createFactory(
                BeanDefinition(scopeQualifier, Context::class, ContextProvider2(application, 1), 1),
                module
            )
            if (module.createdAtStart) {
                module.eagerInstances.add(factory)
            }
        }
    }
}
