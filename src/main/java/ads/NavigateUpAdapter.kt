/*
 * Serves as an app bar up-navigation listener that always answers false through the shared
 * FalseProvider. It equals any adapter whose delegate is that same provider.
 */
package ads

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpAdapter : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    private val delegate: () -> Any? = FalseProvider.FALSE_PROVIDER

    override fun onNavigateUp(): Boolean = delegate() as Boolean

    public override fun equals(`object`: Any?): Boolean = `object` is AppBarConfiguration.OnNavigateUpListener && `object` is FunctionAdapter &&
        delegate == `object`.functionDelegate
    override fun getFunctionDelegate(): Function<*> = delegate
    override fun hashCode(): Int = delegate.hashCode()
}
