package app.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.launch
import org.readium.r2.navigator.Navigator

/**
 * A reader that shows the publication through a navigator fragment (EPUB, PDF or images), held in
 * the child container of fragment_reader; the navigator's every move is stored as the progression.
 */
abstract class ReaderFragment : BaseReaderFragment() {

    override val viewModel: ReaderViewModel by activityViewModels()

    val analytics: AnalyticsTracker get() = viewModel.analytics

    override lateinit var navigator: Navigator

    /** The navigator fragment over the view model's publication, from its initial locator on. */
    abstract fun createNavigator(session: VisualReaderInitData): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that a restored navigator fragment is built the same way.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                createNavigator(viewModel.readerState).takeIf { it.javaClass.name == className }
                    ?: super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reader, container, false)
        if (savedInstanceState == null) {
            val fragment = createNavigator(viewModel.readerState)
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_reader_container, fragment, NAVIGATOR_TAG)
                .commitNow()
        }
        navigator = childFragmentManager.findFragmentByTag(NAVIGATOR_TAG) as Navigator
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every locator the navigator reaches is stored as the book's progression.
        viewLifecycleOwner.lifecycleScope.launch {
            navigator.currentLocator.collect { SaveLocator(this@ReaderFragment, null).invoke(it, null) }
        }
    }

    companion object {
        const val NAVIGATOR_TAG = "navigator"
    }
}
