/*
 * Callback whose onComplete receives a zzafm value and a UserAccount.
 */
package auth;

import com.google.android.gms.internal.firebase_auth_api.zzafm;

import account.UserAccount;

public interface TokenCallback {
    void onComplete(zzafm arg, UserAccount arg2);
}
