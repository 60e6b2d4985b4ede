/*
 * Suspension state for SyncWorker.syncBookmarks: the label, the resumed result, and the Drive
 * client, worker reference, data source, user id, metadata DAO and repository it keeps between
 * steps. invokeSuspend stores the result, sets bit 31 of label and re-calls syncBookmarks with
 * nulls and itself.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import draretra.GoalInfoRepository;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class SyncBookmarksContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerRef;
    public BookDataSource bookDataSource;
    public String userId;
    public RemoteSyncMetadataDao metadataDao;
    public GoalInfoRepository repository;

    public SyncBookmarksContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.syncBookmarks(null, null, null, null, null, this);
    }
}
