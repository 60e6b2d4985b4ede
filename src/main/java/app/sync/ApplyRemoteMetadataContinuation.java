/*
 * Holds the paused state of SyncWorker.applyRemoteMetadata: the step label, the last resumed
 * value, and the values kept between steps, such as the Drive client, metadata DAO, repository,
 * remote and local states and values. invokeSuspend re-enters that method with this object as its
 * continuation.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;
import in.ralmerio.quanenex.sync.SyncWorker;

import draretra.GoalInfoRepository;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class ApplyRemoteMetadataContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public RemoteSyncMetadataDao metadataDao;
    public Drive drive;
    public GoalInfoRepository repository;
    public Object remoteState;
    public Object remoteValue;
    public Object localState;
    public Object localValue;
    public RemoteSyncMetadata remoteMetadata;

    public ApplyRemoteMetadataContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31, so a label of 1 becomes 0x80000001, or -2147483647.
        this.label |= 0x80000000;
        return this.worker.applyRemoteMetadata(null, null, null, null,null, this);
    }
}
