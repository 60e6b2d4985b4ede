/*
 * Holds suspension state for SyncWorker.doWork, the top-level sync run: the label, the resumed
 * result, and the DAO, data source, repository, user id and Drive client kept between its steps.
 * invokeSuspend re-enters doWork with this continuation as its only argument.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import draretra.GoalInfoRepository;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class PrepareSyncContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public RemoteSyncMetadataDao metadataDao;
    public BookDataSource bookDataSource;
    public GoalInfoRepository repository;
    public SyncWorker workerRef;
    public String userId;
    public Drive drive;

    public PrepareSyncContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
