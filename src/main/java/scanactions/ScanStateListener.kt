package scanactions

import android.view.View
import androidx.lifecycle.Observer
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.scanFilesForBooks.ui.ScanAllFiles

/**
 * stateKind picks what is shown: 0 the scanning flag (progress text, start button, title), 1 the
 * number of books found on the device.
 */
class ScanStateListener(
    private val fragment: ScanAllFiles,
    private val stateKind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        if (stateKind == 1) {
            binding.scanFilesCountText.text = (value as Int).toString()
            return
        }
        val scanning = value as Boolean
        binding.loadingProgressText.visibility = if (scanning) View.VISIBLE else View.GONE
        // A running scan cannot be started a second time.
        binding.startScanButton.isEnabled = !scanning
        if (scanning) {
            binding.scanTitleLayout.setText(R.string.scan_in_progress)
        } else if (fragment.viewModel.foundFileCount.value != null) {
            binding.scanTitleLayout.setText(R.string.scan_complete)
        }
    }
}
