/*
 * Callback that receives a Play services Status through onResult.
 */
package auth;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onResult(Status status);
}
