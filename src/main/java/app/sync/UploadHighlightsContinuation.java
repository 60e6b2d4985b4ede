/*
 * Suspension state for SyncWorker.uploadHighlights: the label, the resumed result, the Drive
 * client, worker reference, BookManager, current book id and Book, and an Iterator kept across
 * suspension. invokeSuspend saves the result, sets bit 31 of label and calls uploadHighlights
 * again with this continuation.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.sync.SyncWorker;

import app.book.BookManager;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class UploadHighlightsContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerReference;
    public BookManager bookManager;
    public String bookId;
    public Book book;
    public Iterator iterator;

    public UploadHighlightsContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.uploadHighlights(null, null, this);
    }
}
