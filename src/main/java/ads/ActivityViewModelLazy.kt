/*
 * Resolves the BookshelfViewModel through Koin for the given activity, keyed to that activity's
 * ViewModelStore and creation extras.
 */
package ads

import androidx.activity.ComponentActivity
import app.bookshelf.BookshelfViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ActivityViewModelLazy(
    private val activity: ComponentActivity
) : () -> Any? {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? =
        with(activity) {
            // No qualifier or parameters are passed, so Koin uses its unqualified
            // BookshelfViewModel definition from the activity's scope.
            resolveViewModel(
                BookshelfViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null
            )
        }
}
