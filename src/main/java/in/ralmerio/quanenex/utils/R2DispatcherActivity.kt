/*
 * Receives share and view intents, takes one URI out of them and hands it to MainActivity, then
 * finishes without showing anything. For ACTION_SEND the URI comes from the text or stream extra;
 * for any other action it is the intent data.
 */
package `in`.ralmerio.quanenex.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.safedk.android.utils.Logger
import `in`.ralmerio.quanenex.MainActivity
import timber.log.Timber

class R2DispatcherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri =
            when {
                // Uri.parse does not validate its input, so any non-null shared text becomes a
                // URI; a missing extra leaves uri null and nothing is started.
                intent.action == Intent.ACTION_SEND -> {
                    // Checking whether it's plain text or an actual file.
                    if ("text/plain" == intent.type) {
                        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { Uri.parse(it) }
                    } else {
                        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    }

                }
                else -> {
                    intent.data
                }
            }

        if (uri == null) {
            Timber.e("Got an empty intent.")
        } else {
            val main = Intent(this, MainActivity::class.java);
            // CLEAR_TOP brings an existing MainActivity in the task forward and clears the
            // activities above it.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            main.data = uri
            safeStartActivity(this,main);
        }

        // Runs on both branches.
        finish()
    }

    companion object {
        // Starts the activity after logging the call; a null intent is ignored.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
