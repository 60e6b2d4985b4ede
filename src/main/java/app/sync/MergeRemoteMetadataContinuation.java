/*
 * Keeps SyncWorker.mergeRemoteMetadata's state while it is suspended: the label, the resumed
 * result, and the metadata DAO, Drive client, data source, repository and user id it works with.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import draretra.GoalInfoRepository;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class MergeRemoteMetadataContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public RemoteSyncMetadataDao metadataDao;
    public Drive drive;
    public SyncWorker workerRef;
    public BookDataSource bookDataSource;
    public GoalInfoRepository repository;
    public String userId;

    public MergeRemoteMetadataContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.mergeRemoteMetadata(null, null, null, null,null, this);
    }
}
