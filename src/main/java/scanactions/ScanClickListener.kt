package scanactions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import `in`.ralmerio.quanenex.scanFilesForBooks.ui.ScanAllFiles

/**
 * clickKind picks the action: 0 starts the scan, 1 asks for storage access (all-files access in
 * the system settings from Android 11, the READ_EXTERNAL_STORAGE request before).
 */
class ScanClickListener(
    private val fragment: ScanAllFiles,
    private val clickKind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (clickKind == 0) {
            fragment.viewModel.startScan(fragment.requireContext())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fragment.startActivity(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + fragment.requireContext().packageName))
            )
        } else {
            fragment.requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
