/*
 * Dialog button listener that cancels the dialog on every click. Action 0 returns right after
 * cancelling, and every other value reaches the same cancel call below, so the action value makes
 * no observable difference.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        switch(action) {
            case 0:
                dialog.cancel();
                return;
        }
        dialog.cancel();
    }
}
