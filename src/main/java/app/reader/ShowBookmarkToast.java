/*
 * Coroutine block that turns a BookmarkResult into a short toast on the given fragment. invoke
 * makes a fresh copy through create holding the result and runs invokeSuspend on it at once. That
 * step picks the bookmark_exists string for BookmarkExists or the bookmark_added string for
 * BookmarkAdded and shows it using the fragment's context.
 */
package app.reader;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.ralmerio.mohit.english.novels.books.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;

public final class ShowBookmarkToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final BaseReaderFragment fragment;

    public ShowBookmarkToast(BaseReaderFragment baseReaderFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = baseReaderFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowBookmarkToast showBookmarkToast = new ShowBookmarkToast(this.fragment, continuation);
        showBookmarkToast.result = obj;
        return showBookmarkToast;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        ShowBookmarkToast showBookmarkToast = (ShowBookmarkToast) create((BookmarkResult) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        showBookmarkToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookmarkResult bookmarkResult = (BookmarkResult) this.result;
        int i;
        if (bookmarkResult instanceof BookmarkExists) {
            i = R.string.bookmark_exists;
        } else {
            // Any other BookmarkResult subtype, or null, throws NoWhenBranchMatchedException, so a
            // new kind of result needs its own branch here.
            if (!(bookmarkResult instanceof BookmarkAdded)) {
                throw new NoWhenBranchMatchedException();
            }
            i = R.string.bookmark_added;
        }
        Fragment fragment = this.fragment;
        // requireContext throws if the fragment is detached when the result arrives.
        Toast.makeText(fragment.requireContext(), fragment.getString(i), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
