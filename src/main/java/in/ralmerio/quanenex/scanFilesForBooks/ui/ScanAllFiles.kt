/*
 * Builds the scan screen by binding the views of one layout into a ScanFilesBinding by hand.
 * Button clicks go to the shared ScanClickListener type and two view-model LiveData streams go to
 * the shared ScanStateListener type, each use told apart only by an integer argument. On every
 * resume it checks storage permission through FileScanViewModel. It then switches the screen
 * between a paused state, with the permission panel shown and the start button greyed and
 * disabled, and a ready state that wires the start button. The binding is assigned in onCreateView
 * and read in onResume, so the view must exist before resume, which the fragment lifecycle
 * provides.
 */
package `in`.ralmerio.quanenex.scanFilesForBooks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import bindings.ScanFilesBinding
import com.google.android.material.button.MaterialButton
import ebook.scan.FileScanViewModel
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import scanactions.ScanPermissionCallback
import scanactions.ScanClickListener
import scanactions.ScanStateListener

class ScanAllFiles: Fragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanFilesBinding
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel: FileScanViewModel by viewModel()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; the permission result goes to ScanPermissionCallback.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScanPermissionCallback(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the root must be a ConstraintLayout or the cast
        // in the binding constructor throws.
        val itemView = layoutInflater.inflate(R.layout.fragment_auto_scan_files, container, false)
        // Fails the same way as a generated view binding when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
        // Each lookup searches itemView's children by id; the first absent id ends view creation
        // with missingView's NullPointerException.
        val configurePermsBtn = ViewBindings.findChildViewById<MaterialButton>(itemView, R.id.configure_perms_btn)
            ?: missingView(R.id.configure_perms_btn)
        val configurePermsnDialog = ViewBindings.findChildViewById<RelativeLayout>(itemView, R.id.configure_permsn_dialog)
            ?: missingView(R.id.configure_permsn_dialog)
        val loadingProgressText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.loading_progress_text)
            ?: missingView(R.id.loading_progress_text)
        val permsReqText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.prmsn_req_text)
            ?: missingView(R.id.prmsn_req_text)
        val scanFilesCountText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.scan_files_count_text)
            ?: missingView(R.id.scan_files_count_text)
        val scanFilesText = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.scan_files_text)
            ?: missingView(R.id.scan_files_text)
        val scanTitleLayout = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.scan_title_layout)
            ?: missingView(R.id.scan_title_layout)
        val startScanBtn = ViewBindings.findChildViewById<MaterialButton>(itemView, R.id.start_scan_button)
            ?: missingView(R.id.start_scan_button)
        binding = ScanFilesBinding(
            itemView as ConstraintLayout,
            configurePermsBtn,
            configurePermsnDialog,
            loadingProgressText,
            permsReqText,
            scanFilesCountText,
            scanFilesText,
            scanTitleLayout,
            startScanBtn
        )
        // Code 1 goes on the permission button and code 0 on the start button in onResume, so one
        // listener class serves both buttons.
        binding.configurePermsBtn.setOnClickListener(
            ScanClickListener(this, 1)
        )

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.foundFileCountData.observe(
            viewLifecycleOwner,
            ScanStateListener(this, 1)
        )

        viewModel.scanning.observe(
            viewLifecycleOwner,
            ScanStateListener(this, 0)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Rechecked on every resume, so returning from a permission prompt or system settings
        // updates the screen without rebuilding the view.
        if (!viewModel.hasStoragePermission(activity)) {
            binding.configurePermsnDialog.visibility = View.VISIBLE
            // The paused state attaches no click listener here; the button is only disabled and
            // recoloured.
            binding.startScanButton.isEnabled = false
            binding.scanTitleLayout.text = getString(R.string.scanPaused)
            binding.startScanButton.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.hint_text_color_dark_ui))
        } else {
            // Permission granted: hide the permission dialog and enable the scan button
            binding.configurePermsnDialog.visibility = View.GONE
            binding.scanTitleLayout.text = getString(R.string.scan_starting)
            binding.startScanButton.isEnabled = true

            binding.startScanButton.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.text_theme_color))

            // Set on every resume that finds permission, replacing the previous listener rather
            // than adding another.
            binding.startScanButton.setOnClickListener(ScanClickListener(this, 0))
        }
    }
}
