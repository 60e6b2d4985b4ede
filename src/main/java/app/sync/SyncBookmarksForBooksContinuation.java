/*
 * Carries SyncWorker.syncBookmarksForBooks across suspension, keeping the Drive client, data
 * source, current book id, metadata DAO and an Iterator so iteration resumes where it paused.
 * invokeSuspend saves the result, sets bit 31 of label and calls the method again with this
 * continuation.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class SyncBookmarksForBooksContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerRef;
    public BookDataSource bookDataSource;
    public String bookId;
    public RemoteSyncMetadataDao metadataDao;
    public Iterator iterator;

    public SyncBookmarksForBooksContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.syncBookmarksForBooks(null, null, null, null, this);
    }
}
