// Stand-in for Google Play services' auth token API (not the real library): there are no Play
// services here, so a signed-in account's token is a local one that the local Drive stand-in accepts.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
  private GoogleAuthUtil() {}

  public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
    if (accountName == null) {
      throw new GoogleAuthException("No account");
    }
    return "local-token:" + accountName + ":" + scope;
  }

  public static void clearToken(Context context, String token) {}
}
