package `in`.ralmerio.quanenex.sync

import androidx.lifecycle.Observer
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.model.RemoteSyncMetadata
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the signed-in user's last sync time on the sync page whenever the metadata row changes.
 */
class LastSyncLabelObserver(private val page: SyncPage) : Observer<RemoteSyncMetadata?> {

    override fun onChanged(value: RemoteSyncMetadata?) {
        // Throws if the binding has not been set yet.
        val textView = page.binding.lastSyncTime
        val label = page.getString(R.string.last_sync_time)
        val time = if (value != null) {
            // Date takes lastSynced as epoch milliseconds. hh is 12-hour time, and a adds
            // the AM/PM marker.
            SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(Date(value.lastSynced))
        } else {
            // Falls back to "N/A" when the page has no context.
            page.context?.resources?.getString(R.string.not_synced) ?: "N/A"
        }
        textView.text = "$label $time"
    }
}
