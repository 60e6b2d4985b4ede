/*
 * Shows the sync settings screen and sets it to a signed-in or signed-out layout based on
 * auth.currentUser. It binds the sync layout by hand and prepares Firebase auth and a Google
 * sign-in client. Clicks go to SyncPageClickListener with code 0 for sign-out, 1 for the signed-in
 * start button and 2 for the signed-out one. The sign-in result returns through signInLauncher to
 * SignInResultCallback. The "includeBooks" preference can start a sync through ContextHelper at
 * view creation and on switch changes, and sync metadata is observed through
 * LastSyncLabelObserver.
 */
package `in`.ralmerio.quanenex.sync

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.api.services.drive.DriveScopes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import app.analytics.AnalyticsTracker
import app.context.ContextHelper
import androidx.appcompat.app.AppCompatActivity
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentSyncPageBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sync.SyncPageClickListener
import app.sync.SyncViewModel

class SyncPage : Fragment() {

    /**
     * Assigned in onCreateView before showAccountDetails can run, because that method reads
     * auth.currentUser.
     */
    lateinit var auth: FirebaseAuth
    lateinit var binding: FragmentSyncPageBinding
    lateinit var signInClient: GoogleSignInClient
    val viewModel: SyncViewModel by viewModel()

    /**
     * Registered at construction because the Activity Result API needs registration before the
     * fragment is created; results go to SignInResultCallback.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignInResultCallback(this)
    )

    /**
     * Resolved from Koin at most once, on first access; the synchronized lock makes concurrent
     * first reads share one lookup.
     */
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }

    /**
     * Unlike the signed-out path in onCreateView, this leaves gaccountText unchanged.
     */
    fun hideSyncDetails() {
        binding.llfeature.visibility = View.GONE
        binding.lastSyncTime.visibility = View.GONE
        binding.btnStartSync.setOnClickListener(SyncPageClickListener(this, 2))
    }

    /**
     * Only the nullness of account is used; the email comes from auth.currentUser, and if that
     * user or its email is null, toString() puts the text "null" in the label.
     */
    fun showAccountDetails(account: FirebaseUser?) {
        if (account != null) {
            binding.llfeature.visibility = View.VISIBLE
            // Replaces any earlier listener on the same button, so calling this after
            // hideSyncDetails swaps code 2 for code 1.
            binding.btnStartSync.setOnClickListener(SyncPageClickListener(this, 1))
            val user = auth.currentUser
            binding.gaccountText.text = user?.email.toString()
            binding.btnStartSync.text = getString(R.string.sync)
            binding.lastSyncTime.visibility = View.VISIBLE
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cloud)
            binding.tvLastSync.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            hideSyncDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the root must be a LinearLayout or the cast in the binding
        // constructor throws.
        val itemView = layoutInflater.inflate(R.layout.fragment_sync_page, container, false)
        // Fails the same way as a generated view binding when a child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
        val gaccountText = ViewBindings.findChildViewById<TextView>(itemView, R.id.Gaccounttext)
            ?: missingView(R.id.Gaccounttext)
        val btnStartSync = ViewBindings.findChildViewById<AppCompatButton>(itemView, R.id.btn_startsync)
            ?: missingView(R.id.btn_startsync)
        val includeBooks = ViewBindings.findChildViewById<SwitchMaterial>(itemView, R.id.include_books)
            ?: missingView(R.id.include_books)
        val lastSyncTime = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.last_sync_time)
            ?: missingView(R.id.last_sync_time)
        val llFeature = ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.llfeature)
            ?: missingView(R.id.llfeature)
        val llIncludeBooks = ViewBindings.findChildViewById<LinearLayoutCompat>(itemView, R.id.llincludebooks)
            ?: missingView(R.id.llincludebooks)
        val loadProgress = ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.loadprogress)
            ?: missingView(R.id.loadprogress)
        val signOut = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.signout)
            ?: missingView(R.id.signout)
        val syncingLinearProgress = ViewBindings.findChildViewById<LinearProgressIndicator>(itemView, R.id.syncingLinearProgress)
            ?: missingView(R.id.syncingLinearProgress)
        val tvGoogleAccount = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_googleaccount)
            ?: missingView(R.id.tv_googleaccount)
        val tvIncludeBooks = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_Include_books)
            ?: missingView(R.id.tv_Include_books)
        val tvLastSync = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_last_sync)
            ?: missingView(R.id.tv_last_sync)
        binding = FragmentSyncPageBinding(
            itemView as LinearLayout,
            gaccountText,
            btnStartSync,
            includeBooks,
            lastSyncTime,
            llFeature,
            llIncludeBooks,
            loadProgress,
            signOut,
            syncingLinearProgress,
            tvGoogleAccount,
            tvIncludeBooks,
            tvLastSync
        )
        // Must come before the currentUser check below and any showAccountDetails call, both of
        // which read auth.
        auth = FirebaseAuth.getInstance()

        // Adds an ID token, email, profile and the Drive app-data and Drive file scopes to the
        // default sign-in options.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .requestScopes(Scope(DriveScopes.DRIVE_APPDATA), Scope(DriveScopes.DRIVE_FILE))
                .build()
        signInClient = GoogleSignIn.getClient(requireContext(), gso)

        // check if user is signed in (non-null) and update UI accordingly.
        val currentUser = auth.currentUser
        // showAccountDetails returns Unit, never null, so the run block executes only when
        // currentUser is null; that path also sets the sign-in prompt that hideSyncDetails alone
        // does not.
        currentUser?.let { showAccountDetails(it) } ?: run{
            hideSyncDetails()
            binding.gaccountText.setText(R.string.sign_in_to_sync)
        }
        // Requires an AppCompatActivity host (MainActivity is one); any other host, or no host, makes this cast throw.
        val actionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // Wired with code 0 whether or not a user is signed in.
        binding.signOut.setOnClickListener(SyncPageClickListener(this, 0))
        // The switch starts from the stored "includeBooks" choice (off when none is stored), which
        // is written back on every view creation.
        binding.includeBooks.isChecked = viewModel.preferences.sharedPreferences.getBoolean("includeBooks", false)
        // No checked-change listener is attached yet, so setting isChecked above fired none; the
        // saved value is taken from the switch itself.
        val includeBooksChecked = binding.includeBooks.isChecked
        viewModel.preferences.putBoolean("includeBooks", includeBooksChecked)
        // Runs regardless of the feature flag below, so a stored true starts a sync on each view
        // creation even when the switch is hidden.
        if (includeBooksChecked) {
            ContextHelper.startSync(viewModel.syncStarter)
        }
        // A null context and a false resource both count as disabled, which hides the switch and
        // leaves it without a listener.
        if (context?.resources?.getBoolean(R.bool.sync_books_feature_enabled) == true) {
            binding.includeBooks.visibility = View.VISIBLE
            // Each toggle saves the new value; turning the switch on also starts a sync, while
            // turning it off only saves false.
            binding.includeBooks.setOnCheckedChangeListener { _, isChecked ->
                viewModel.preferences.putBoolean("includeBooks", isChecked)
                if (isChecked) {
                    ContextHelper.startSync(viewModel.syncStarter)
                }
            }
        } else {
            binding.includeBooks.visibility = View.GONE
        }

        // Tied to viewLifecycleOwner, so the observer is dropped with the view and a new view
        // registers a fresh one.
        viewModel.metadataLiveData.observe(
            viewLifecycleOwner,
            LastSyncLabelObserver(this)
        )
        return binding.root
    }
}
