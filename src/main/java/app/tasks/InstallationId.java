/*
 * Immutable value pairing an installation identifier with its auth token. Equality and hashing
 * cover both fields, and the string form prints both.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationId {
    public final String fid;

    public final String authToken;

    public InstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    /**
     * Two instances are equal when both fields match; areEqual treats two nulls as a match, so
     * instances with both fields null are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallationId)) {
            return false;
        }
        InstallationId installationId = (InstallationId) obj;
        return Intrinsics.areEqual(this.fid, installationId.fid) && Intrinsics.areEqual(this.authToken, installationId.authToken);
    }

    /**
     * Computes hash(fid) * 31 + hash(authToken), with a null field counting as 0; for example,
     * both fields null gives 0. This stays consistent with equals.
     */
    public final int hashCode() {
        String fid = this.fid;
        int i = 0;
        int result = (fid == null ? 0 : fid.hashCode()) * 31;
        String authToken = this.authToken;
        if (authToken != null) {
            i = authToken.hashCode();
        }
        return result + i;
    }

    public final String toString() {
        return new StringBuilder("FirebaseInstallationId(fid=").append(this.fid)
                .append(", authToken=").append(this.authToken).append(')').toString();
    }
}
