// Stand-in for Google Play services' auth API (not the real library): a failure the user could mend.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
  private final Intent intent;

  public UserRecoverableAuthException(String message, Intent intent) {
    super(message);
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent;
  }
}
