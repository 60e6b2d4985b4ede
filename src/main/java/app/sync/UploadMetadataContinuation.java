/*
 * Keeps SyncWorker.uploadMetadata's working values across suspension: the Drive client, worker
 * reference, data source, the RemoteSyncMetadata being uploaded, the repository and the user id.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;
import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import draretra.GoalInfoRepository;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class UploadMetadataContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerReference;
    public BookDataSource bookDataSource;
    public RemoteSyncMetadata metadata;
    public GoalInfoRepository repository;
    public String userId;

    public UploadMetadataContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After storing the resumed value, setting bit 31 marks the label; uploadMetadata is then
        // re-entered with five nulls and this continuation.
        this.label |= 0x80000000;
        return this.worker.uploadMetadata(null, null, null, null, null, this);
    }
}
