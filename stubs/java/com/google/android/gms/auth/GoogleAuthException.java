// Stand-in for Google Play services' auth API (not the real library): the failure a token request gives.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
  public GoogleAuthException(String message) {
    super(message);
  }
}
