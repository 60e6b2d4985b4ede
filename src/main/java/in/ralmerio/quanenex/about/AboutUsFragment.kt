/*
 * Shows the about screen. onCreateView inflates the layout and binds its two text views by hand.
 * Once both are found, it observes the view model's about text, rendered as compact HTML, and the
 * version name while the view exists. The binding is cleared in onDestroyView, so observer
 * callbacks after the view is gone find no binding, and onResume reports the screen to analytics.
 */
package `in`.ralmerio.quanenex.about

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.AboutUsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import qc.AboutUsViewModel

class AboutUsFragment : Fragment() {

    private val viewModel: AboutUsViewModel by viewModel()

    private var binding: AboutUsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.about_us_fragment, container, false)
        // missingId tracks which view is being looked up, so the exception below names the first
        // one not found.
        var missingId = R.id.aboutText
        val aboutText = ViewBindings.findChildViewById<TextView>(view, R.id.aboutText)
        if (aboutText != null) {
            missingId = R.id.appVersion
            val appVersion = ViewBindings.findChildViewById<TextView>(view, R.id.appVersion)
            if (appVersion != null) {
                // The cast assumes the layout's root is a ScrollView; any other root throws
                // ClassCastException.
                val root = view as ScrollView
                binding = AboutUsFragmentBinding(root, aboutText, appVersion)
                // Null values are skipped, which keeps the previous text. Compact mode separates
                // block-level HTML elements with single line breaks.
                viewModel.aboutText.observe(viewLifecycleOwner,
                    Observer { aboutUs ->
                        if (aboutUs != null) {
                            binding?.aboutText?.text =
                                Html.fromHtml(
                                    aboutUs,
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                        }
                    })
                viewModel.versionName.observe(viewLifecycleOwner,
                    Observer { versionName ->
                        if (versionName != null) {
                            // Fills the version_info string resource with the version name.
                            binding?.appVersion?.text = getString(R.string.version_info, versionName)
                        }
                    })
                (activity as? MainActivity)?.title = getString(R.string.about_us)
                return root
            }
        }
        // Reached only when a view was not found; getResourceName turns the id into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment no longer refers to the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so each return to this screen counts again.
        viewModel.analytics.trackScreen("About Us")
    }
}
