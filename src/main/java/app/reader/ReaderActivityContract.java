/*
 * Activity result contract that starts ReaderActivity with the book id in the "bookId" extra. It
 * turns a returned intent that carries the same extra back into ReaderArguments.
 */
package app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.BundleKt;

import in.ralmerio.quanenex.reader.ReaderActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderActivityContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // The cast throws ClassCastException if the input is not a ReaderArguments.
        ReaderArguments arguments = (ReaderArguments) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arguments, "input");
        Intent intent = new Intent(context, ReaderActivity.class);
        Pair[] pairs = new Pair[]{new Pair("bookId", arguments.bookId)};
        Bundle bundle = BundleKt.bundleOf(pairs);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // The result code is ignored. A missing intent, missing extras or a missing "bookId" each
        // yield null.
        Bundle bundleData = intent != null ? intent.getExtras() : null;
        String bookId = bundleData != null ? bundleData.getString("bookId") : null;
        return bookId != null ? new ReaderArguments(bookId) : null;
    }
}
