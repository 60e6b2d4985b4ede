package scanactions

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.scanFilesForBooks.ui.ScanAllFiles

/**
 * The scan screen's READ_EXTERNAL_STORAGE result, as the bookshelf's: a grant starts the scan at
 * once, a denial shows a short toast.
 */
class ScanPermissionCallback(private val fragment: ScanAllFiles) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            fragment.viewModel.startScan(fragment.requireContext())
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.deny_perm_text), Toast.LENGTH_SHORT).show()
        }
    }
}
