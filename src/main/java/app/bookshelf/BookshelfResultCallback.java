/*
 * Receives activity results for the bookshelf fragment, and requestType decides how the result
 * object is read. Type 0 reads it as a permission grant and, if it was granted, starts a file scan
 * and rebuilds the permission button. Type 1 reads it as a document Uri and starts an import. Any
 * other type reads it as reader arguments and closes that book. Each branch casts the result
 * without a check, so every instance must be registered with a launcher whose contract matches its
 * type.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import timber.log.Timber;
import app.reader.ReaderArguments;
import ebook.scan.FileScanViewModel;
import app.storage.DebugFlags;
import in.ralmerio.quanenex.bookshelf.BookshelfFragment;
import in.ralmerio.mohit.english.novels.books.R;

public final class BookshelfResultCallback implements ActivityResultCallback {
    /**
     * 0 is the storage permission result, 1 is a picked document, and any other value is the
     * reader's returned arguments.
     */
    public final int requestType;
    public final BookshelfFragment fragment;

    public BookshelfResultCallback(BookshelfFragment fragment, int requestType) {
        this.requestType = requestType;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object uriOrNull) {
        switch (this.requestType) {
            case 0:
                Boolean isGranted = (Boolean) uriOrNull;
                BookshelfFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null grant result fails this check and throws instead of being treated as a
                // denial.
                Intrinsics.checkNotNullExpressionValue(isGranted, "isGranted");
                if (isGranted.booleanValue()) {
                    if (DebugFlags.enabled) {
                        if (!(Timber.treeCount() == 0)) {
                            Timber.d("Scan all files requestPermissionLauncher");
                        }
                    }
                    FileScanViewModel scanViewModel = fragment.storagePermissionViewModel.getValue();
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The scan needs a context, and requireContext supplies one only while the
                    // fragment is attached.
                    scanViewModel.startScan(requireContext);
                    // Runs only on the granted path, after startScan has been called. A denial
                    // shows the toast below and leaves the button unchanged.
                    fragment.setupPermissionButton();
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.deny_perm_text), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                Uri uriOrNull2 = (Uri) uriOrNull;
                BookshelfFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                BookshelfViewModel viewModel = fragment2.getViewModel();
                FragmentActivity activity = fragment2.getActivity();
                // The Uri is passed on as received, even when it is null. The import is tied to
                // the view model scope, not to the fragment's lifetime, and reads the database off
                // the main thread.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImportBookFromUriCoroutine(uriOrNull2, viewModel, activity));
                return;
            default:
                ReaderArguments readerArguments = (ReaderArguments) uriOrNull;
                BookshelfFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // A null result launches nothing.
                if (readerArguments != null) {
                    // Only failures while starting the close coroutine are caught and logged here.
                    // Errors thrown later inside the coroutine do not reach this catch, because
                    // launch returns before the coroutine body runs.
                    try {
                        BookshelfViewModel viewModel2 = fragment3.getViewModel();
                        String bookId = readerArguments.bookId;
                        Intrinsics.checkNotNullParameter(bookId, "bookId");
                        // The close runs in the view model scope with no extra context, so it is
                        // not cancelled when the fragment goes away and it uses the scope's own
                        // dispatcher.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloseBookCoroutine(viewModel2, bookId, null));
                        return;
                    } catch (Exception e) {
                        Timber.e(e);
                        return;
                    }
                }
                return;
        }
    }
}
