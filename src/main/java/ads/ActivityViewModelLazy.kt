package ads

import androidx.activity.ComponentActivity
import app.bookshelf.BookshelfViewModel
import app.di.ServiceLocator
import app.di.resolveViewModel

class ActivityViewModelLazy(
    private val activity: ComponentActivity
) : () -> Any? {
    /**
     * Going through the activity's ViewModelStore means repeated calls return the instance already
     * stored there, instead of creating a new BookshelfViewModel each time.
     */
    override fun invoke(): Any? =
        with(activity) {
            resolveViewModel(
                BookshelfViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                null,
                ServiceLocator.koinOf(this),
                null
            )
        }
}
