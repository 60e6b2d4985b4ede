/*
 * Runs as a coroutine body for a BookshelfViewModel. invoke builds a fresh instance through
 * create, runs its invokeSuspend at once and returns Unit. The work needs the application's
 * readerRepository to be set already, and it uses the view model's settings for the sync.
 */
package app.bookshelf;

import app.context.ContextHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;


import app.reader.PublicationOpener;
import app.reader.VisualReaderInitData;

import app.storage.DebugFlags;

/**
 * Closes one book. It drops the book from the opened-publication map, closes its publication and
 * starts one sync through ContextHelper, and it never suspends.
 */
public final class CloseBookCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookshelfViewModel viewModel;
    public final String bookId;

    public CloseBookCoroutine(BookshelfViewModel viewModel, String bookId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.bookId = bookId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseBookCoroutine(this.viewModel, this.bookId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured view model and book id into a new instance, so each launch
        // starts from its own state.
        CloseBookCoroutine closeBookCoroutine = (CloseBookCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        closeBookCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        String bookId = this.bookId;
        // Logging needs both the debug flag and at least one planted Timber tree.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Close book " + bookId);
            }
        }

        PublicationOpener opener = this.viewModel.application.readerRepository;
        if (opener != null) {
            String bookId2 = this.bookId;
            Intrinsics.checkNotNullParameter(bookId2, "bookId");
            // remove both returns and deletes the entry, so a second close for the same id finds
            // nothing to close.
            VisualReaderInitData initData = (VisualReaderInitData) opener.getOpenedPublications().remove(bookId2);
            // A book that was never opened is not in the map. In that case nothing is closed, but
            // the sync still starts.
            if (initData != null) {
                initData.publication.close();
            }
            ContextHelper.startSync(this.viewModel.settings);
            return Unit.INSTANCE;
        }
        // Reached only when readerRepository was never set. This call throws, so the throw null
        // after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("readerRepository");
        throw null;
    }
}
