package `in`.ralmerio.quanenex.sync

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.storage.DebugFlags
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import timber.log.Timber

/**
 * The sync page's sign-in result: the Google account's ID token signs the user in to Firebase, and
 * the page then shows that user. A cancelled or failed sign-in leaves the page signed out.
 */
class SignInResultCallback(private val page: SyncPage) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "Google sign in failed: ${e.statusCode}")
            }
            page.hideSyncDetails()
            return
        }
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        page.auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                page.showAccountDetails(page.auth.currentUser)
            } else {
                page.hideSyncDetails()
            }
        }
    }
}
