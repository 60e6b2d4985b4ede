/*
 * Fragment showing the list of "More" items from MoreViewModel. onCreateView builds the binding,
 * gives the RecyclerView a vertical linear layout and a divider, and observes the view model's
 * items, intent, navigation and paywall streams, all tied to the view lifecycle. Items go to an
 * AdapterBinder for the list; the three events go to MoreFragmentHandler instances told apart by
 * 0, 2 and 1. onResume reports the screen as "More" to the view model's tracker.
 */
package `in`.ralmerio.quanenex.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.more.AdapterBinder
import app.more.MoreFragmentHandler
import app.more.MoreViewModel
import app.book.ShareLauncher
import org.koin.android.ext.android.inject
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentMoreBinding

class MoreFragment: Fragment() {
    /**
     * NONE mode needs no locking because only lifecycle callbacks read it; ViewModelProvider(this)
     * scopes the model to this fragment, so it outlives view recreation.
     */
    val viewModel = lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[MoreViewModel::class.java] }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentMoreBinding? = null
    val shareLauncher = inject<ShareLauncher>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_more, container, false)
        val itemsList = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.more_items_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.more_items_list)
            )
        val root = inflate as ConstraintLayout
        binding = FragmentMoreBinding(root, itemsList)
        val moreItemsList = binding!!.moreItemsList
        moreItemsList.layoutManager = LinearLayoutManager(context)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not stack duplicate observers.
        viewModel.value.items.observe(viewLifecycleOwner, Observer(AdapterBinder(moreItemsList)))
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the divider drawable cannot be loaded, the decorator keeps its default divider.
        ResourcesCompat.getDrawable(resources, R.drawable.divider_drawable, null)?.let {
            itemDecorator.setDrawable(
                it
            )
        }
        moreItemsList.addItemDecoration(itemDecorator)
        // Handler argument 0 is for intents, 2 for navigation, 1 for the paywall.
        viewModel.value.intentEvent.observe(viewLifecycleOwner, Observer(MoreFragmentHandler(this, 0)))
        viewModel.value.navEvent.observe(viewLifecycleOwner, Observer(MoreFragmentHandler(this, 2)))
        viewModel.value.paywallEvent.observe(viewLifecycleOwner, Observer(MoreFragmentHandler(this, 1)))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports it again.
        viewModel.value.tracker.trackScreen("More")
    }
}
