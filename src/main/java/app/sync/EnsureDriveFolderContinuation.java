/*
 * Suspension state for SyncWorker.ensureDriveFolder, keeping the Drive client, a second worker
 * reference and the BookDataSource between steps. invokeSuspend saves the resumed value, flags
 * label with bit 31 and calls ensureDriveFolder again, passing four nulls and this object.
 */
package app.sync;

import com.google.api.services.drive.Drive;

import in.ralmerio.quanenex.sync.SyncWorker;

import app.bookshelf.BookDataSource;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class EnsureDriveFolderContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Drive drive;
    public SyncWorker workerReference;
    public BookDataSource bookDataSource;

    public EnsureDriveFolderContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.ensureDriveFolder(null, null, null, null,this);
    }
}
