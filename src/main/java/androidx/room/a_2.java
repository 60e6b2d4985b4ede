/*
 * Performs one of two deferred steps on a MultiInstanceInvalidationClient, chosen by the kind
 * code. Kind 0 calls r1 on the client's service with the client's h and a, keeps the result in e,
 * then hands the client's observer to the tracker's a. Every other kind hands the same observer to
 * the tracker's d. Both paths need the observer field to be set; if it is null, they throw instead
 * of skipping it.
 */
package androidx.room;

import android.os.RemoteException;
import android.util.Log;

import intrinsics.Intrinsics;

public final class a_2 implements Runnable {
    /**
     * 0 selects the service call followed by tracker.a; any other value selects tracker.d.
     */
    public final int c;
    public final MultiInstanceInvalidationClient d;

    public a_2(MultiInstanceInvalidationClient multiInstanceInvalidationClient, int kind) {
        this.c = kind;
        this.d = multiInstanceInvalidationClient;
    }

    @Override
    public final void run() {
        int kind = this.c;
        MultiInstanceInvalidationClient multiInstanceInvalidationClient = this.d;
        switch (kind) {
            case 0:
                // Fails fast with a message naming this$0 if the client is null.
                Intrinsics.checkNotNullParameter(multiInstanceInvalidationClient, "this$0");
                try {
                    IMultiInstanceInvalidationService iMultiInstanceInvalidationService = multiInstanceInvalidationClient.g;
                    // With no service set, this branch does nothing and run() ends through the
                    // break.
                    if (iMultiInstanceInvalidationService != null) {
                        multiInstanceInvalidationClient.e = iMultiInstanceInvalidationService.r1(multiInstanceInvalidationClient.h, multiInstanceInvalidationClient.a);
                        InvalidationTracker invalidationTracker = multiInstanceInvalidationClient.b;
                        InvalidationTracker.Observer observer = multiInstanceInvalidationClient.f;
                        if (observer != null) {
                            invalidationTracker.a(observer);
                            return;
                        } else {
                            // The uninitialized-property exception is not a RemoteException, so it
                            // escapes run() instead of being logged.
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    }
                } catch (RemoteException e) {
                    // A failed r1 is only logged: e keeps its earlier value and the observer is
                    // not passed on.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(multiInstanceInvalidationClient, "this$0");
                InvalidationTracker invalidationTracker2 = multiInstanceInvalidationClient.b;
                InvalidationTracker.Observer observer2 = multiInstanceInvalidationClient.f;
                if (observer2 != null) {
                    invalidationTracker2.d(observer2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
        }
    }
}
