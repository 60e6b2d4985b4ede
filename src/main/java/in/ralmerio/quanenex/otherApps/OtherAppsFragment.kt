/*
 * Shows a three-column grid of other apps, fed by a view model, and turns the model's events into
 * actions. A URI opens through an ACTION_VIEW intent, a URL opens through the launcher helper, and
 * a message appears in a long snackbar. Observers are tied to the view lifecycle, so they stop
 * when the view is destroyed. The binding exists only between onCreateView and onDestroyView.
 */
package `in`.ralmerio.quanenex.otherApps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.UrlLauncherKt
import com.google.android.material.snackbar.Snackbar
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentOtherAppsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherAppsFragment : Fragment() {

    private val viewModel by viewModel<OtherAppsViewModel>()
    private var binding: FragmentOtherAppsBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(
                R.layout.fragment_other_apps,
                container,
                false
        ) ?: throw NullPointerException("rootView")
        // The layout root is itself the list, so it serves as both the binding root and the
        // recycler view.
        val recyclerView = rootView as RecyclerView
        this.binding = FragmentOtherAppsBinding(recyclerView, recyclerView)

        val otherAppsRecyclerView = binding!!.otherAppsRecyclerView
        otherAppsRecyclerView.layoutManager = GridLayoutManager(context!!, 3)
        viewModel.items.observe(viewLifecycleOwner, RecyclerAdapterBinder(otherAppsRecyclerView))

        viewModel.navigationEvents.observe(viewLifecycleOwner) { uri ->
            startActivity(Intent(Intent.ACTION_VIEW, uri as Uri))
        }
        viewModel.customTabEvents.observe(viewLifecycleOwner) { url ->
            UrlLauncherKt.open(requireContext(), url as String)
        }
        viewModel.messageEvents.observe(viewLifecycleOwner) { message ->

            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
                    .show()
        }

        return recyclerView
    }

    override fun onResume() {
        super.onResume()

        // Each resume records a screen view.
        viewModel.analytics.trackScreen("Other Apps")

        // Each resume also clears the navigation events' pending flag.
        with(viewModel.navigationEvents) {
            pending.set(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set to null so the fragment keeps no view reference after its view is gone.
        binding = null
    }


}
