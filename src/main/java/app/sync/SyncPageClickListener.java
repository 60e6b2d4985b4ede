/*
 * Handles clicks on a SyncPage, with the branch chosen by the action code fixed at construction.
 * Code 0 logs a "Sign out" event, signs out of Firebase and hides the sync details. Code 1 starts
 * a sync when the last signed-in Google account has the Drive appdata scope, and otherwise
 * launches Google sign-in. Any other code launches sign-in directly. If the page's auth or sign-in
 * client field was never set, the click throws Kotlin's UninitializedPropertyAccessException
 * instead of acting.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import app.context.ContextHelper;

import in.ralmerio.quanenex.sync.SyncPage;
import in.ralmerio.mohit.english.novels.books.R;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SyncPageClickListener implements View.OnClickListener {
    public final int action;
    public final SyncPage page;

    public SyncPageClickListener(final SyncPage page, final int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public void onClick(View it) {
        switch (this.action){
            case 0: {
                // sign out
                // The event is logged before auth is checked, so it is recorded even when the
                // missing-auth path throws.
                Intrinsics.checkNotNullParameter(this.page, "this$0");
                this.page.getAnalytics().trackEvent("Sign out");

                // A null auth field means it was never set; the click then throws, naming mAuth,
                // and does not sign out.
                FirebaseAuth firebaseAuth = this.page.auth;
                if (firebaseAuth != null) {
                    firebaseAuth.signOut();
                    this.page.hideSyncDetails();
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.page.requireContext(), R.string.sing_out_successful, 0).show();

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAuth");
                    // Unreachable, because throwUninitializedPropertyAccessException always
                    // throws.
                    throw null;
                }
            }

            case 1: {
                // sync now, or sign in first when Drive access is missing
                Intrinsics.checkNotNullParameter(this.page, "this$0");

                Context context = this.page.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Returns null when no Google account has signed in, which falls through to
                // sign-in below.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
                // Only this Drive appdata scope is checked; for example, an account signed in with
                // only basic profile scopes is sent through sign-in again.
                Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.appdata");

                if (account != null) {
                    Set<Scope> grantedScopes = account.getGrantedScopes();
                    // A null set of granted scopes counts as not having the scope.
                    boolean hasDriveScope = grantedScopes != null && grantedScopes.contains(driveScope);

                    if (hasDriveScope) {
                        // The toast follows as soon as startSync returns; it does not report
                        // whether the sync succeeded.
                        ContextHelper.startSync(this.page.getViewModel().syncStarter);
                        Toast.makeText(this.page.requireContext(), R.string.sync_in_progress, 0).show();

                        return;
                    }
                }

                // Reached when there is no signed-in account or it lacks the Drive scope.
                GoogleSignInClient signInClient = this.page.signInClient;
                if (signInClient != null) {
                    Intent signInIntent = signInClient.getSignInIntent();
                    Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
                    // The sign-in result comes back through the page's launcher, not to this
                    // listener.
                    this.page.getSignInLauncher().launch(signInIntent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }
            }

            // Any other code, for example 2, launches sign-in without checking the current account
            // or its scopes.
            default: {
                Intrinsics.checkNotNullParameter(this.page, "this$0");

                GoogleSignInClient signInClient = this.page.signInClient;
                if (signInClient != null) {
                    Intent signInIntent = signInClient.getSignInIntent();
                    Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
                    this.page.getSignInLauncher().launch(signInIntent);

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
                    throw null;
                }
            }
        }

    }

}
