/*
 * Lists the open publication's outline entries and reports a tapped entry as a locator.
 * onCreateView builds the list once from the activity's reader view model. A tap goes to
 * onLinkClick, which posts the locator as fragment result "og.g", under key "locator", and then
 * logs an analytics event.
 */
package navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.reader.ReaderViewModel
import app.ui.binding.FragmentListviewBinding
import app.ui.list.TocAdapter
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/** The contents tab of the outline: the table of contents (else the reading order), nested entries after their parent. */
class NavigationFragment : Fragment() {

    /**
     * Scoped to the host activity, so this tab reads the same publication and tracker as the
     * reader.
     */
    private val viewModel: ReaderViewModel by activityViewModels()

    val publication: Publication get() = viewModel.publication

    val analyticsLogger: AnalyticsTracker get() = viewModel.analytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListviewBinding.inflate(inflater, container)
        // Walks depth-first, so a tree A(B(C)), D becomes A, B, C, D.
        fun List<Link>.flatten(): List<Link> = flatMap { listOf(it) + it.children.flatten() }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = TocAdapter(publication.tableOfContents.ifEmpty { publication.readingOrder }.flatten(), ::onLinkClick)
        return binding.root
    }

    fun onLinkClick(link: Link) {
                // A link that yields no locator is dropped: nothing is posted or tracked.
                val locator = publication.locatorFromLink(link)
                if (locator != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("locator", locator)
                    setFragmentResult("og.g", bundle)
                    analyticsLogger.trackEvent("Open link from navigation screen")
                }
    }
}
