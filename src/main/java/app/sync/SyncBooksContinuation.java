/*
 * Paused state of SyncWorker.syncBooks: the label, the resumed result, the current Book, the Drive
 * client, data source and an Iterator kept across suspension. On resume, invokeSuspend records the
 * result, sets bit 31 of label and re-calls syncBooks with two nulls and this object.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class SyncBooksContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Book book;
    public Drive drive;
    public BookDataSource bookDataSource;
    public SyncWorker workerRef;
    public Iterator iterator;

    public SyncBooksContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.syncBooks(null, null, this);
    }
}
