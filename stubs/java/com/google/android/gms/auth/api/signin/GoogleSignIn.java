// Stand-in for Google Sign-In (play-services-auth): only what the app calls (not the real SDK).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

/**
 * Signs in without Play services: the intent of GoogleSignInClient.getSignInIntent(), handed back
 * as the sign-in result, gives a local account with the scopes that the options asked for. The
 * account and options classes are the served ones (play-services-base), kept where the served
 * Storage keeps them.
 */
public final class GoogleSignIn {
    /** The address of the local account that every sign-in gives. */
    public static final String LOCAL_ACCOUNT = "reader@example.com";
    static final String EXTRA_OPTIONS = "standin.signin.options";

    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** No result data (the user backed out) ends the sign-in cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInOptions options = data == null ? null : data.getParcelableExtra(EXTRA_OPTIONS);
        if (options == null || appContext == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        // zaa is the served class's own factory (id, ID token, email, display, given and family
        // name, photo, expiry in seconds, obfuscated id, granted scopes): no public member grants scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("local-user", "local-id-token", LOCAL_ACCOUNT, "Reader",
                null, null, null, Long.MAX_VALUE / 2, "local-user", new HashSet<>(options.getScopes()));
        Storage.getInstance(appContext).saveDefaultGoogleSignInAccount(account, options);
        return Tasks.forResult(account);
    }
}
