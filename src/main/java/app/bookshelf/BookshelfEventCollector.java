/*
 * Coroutine body that reacts to one bookshelf event for a fragment. create builds a fresh copy
 * that holds the fragment and the emitted event, invoke makes that copy and runs invokeSuspend on
 * it at once, and invokeSuspend turns the event into a UI action. Error states launch the
 * fragment's open-book launcher with their error info. Loading states, failure events and idle
 * states each show a toast, and any other event type is ignored.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.activity.result.ActivityResultLauncher;

import timber.log.Timber;
import app.storage.DebugFlags;
import in.ralmerio.quanenex.bookshelf.BookshelfFragment;
import in.ralmerio.mohit.english.novels.books.R;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class BookshelfEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and holds the event that this copy handles.
     */
    public Object event;
    public final BookshelfFragment fragment;

    public BookshelfEventCollector(BookshelfFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BookshelfEventCollector bookshelfEventCollector = new BookshelfEventCollector(this.fragment, continuation);
        bookshelfEventCollector.event = obj;
        return bookshelfEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes its own copy through create, so each event gets its own instance and the
        // instance passed in keeps no event.
        BookshelfEventCollector bookshelfEventCollector = (BookshelfEventCollector) create((BookshelfEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bookshelfEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any event is handled.
        ResultKt.throwOnFailure(obj);
        BookshelfEvent event = (BookshelfEvent) this.event;
        BookshelfFragment fragment = this.fragment;
        fragment.getClass();
        // Logging needs both the debug flag and at least one planted Timber tree.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Handle event " + event);
            }
        }
        if (event instanceof ErrorState) {
            ActivityResultLauncher activityResultLauncher = fragment.openBookLauncher;
            // An error event that arrives before the fragment has assigned this launcher throws
            // here instead of being dropped, so the launcher must be registered before events are
            // collected.
            if (activityResultLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("readerLauncher");
                throw null;
            }
            activityResultLauncher.launch(((ErrorState) event).errorInfo);
        } else if (event instanceof LoadingState) {
            fragment.showToast(R.string.importing_book);
        } else if (event instanceof BookImportFailedEvent) {
            fragment.showToast(R.string.book_importing_failed);
        } else if (event instanceof IdleState) {
            fragment.showToast(R.string.book_importing_failed_unsupported_type);
        }
        return Unit.INSTANCE;
    }
}
