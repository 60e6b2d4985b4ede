/*
 * Carries SyncWorker.downloadBookFile across suspension: the step label, the resumed result, and
 * the Book and Drive File being handled. On resume, invokeSuspend stores the result, marks label
 * with bit 31 and calls downloadBookFile again with nulls and this continuation.
 */
package app.sync;

import com.google.api.services.drive.model.File;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.sync.SyncWorker;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class DownloadBookFileContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;
    public Book book;
    public File driveFile;

    public DownloadBookFileContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.downloadBookFile(null, null, null, null,null, this);
    }
}
