/*
 * Holds SyncWorker.syncProgress state between suspensions: the Drive client, worker reference,
 * metadata DAO, last-synced time, the books, highlights and bookmarks file ids, and the user id.
 * invokeSuspend stores the resumed result, sets bit 31 of label and re-enters syncProgress with
 * nulls and this continuation.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class SyncProgressContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerRef;
    public RemoteSyncMetadataDao metadataDao;
    public long lastSynced;
    public String booksFileId;
    public String highlightsFileId;
    public String bookmarksFileId;
    public String userId;

    public SyncProgressContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.syncProgress(null, null, null, this);
    }
}
