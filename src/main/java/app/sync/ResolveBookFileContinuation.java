/*
 * Holds only the label and resumed value for SyncWorker.resolveBookFile, which invokeSuspend
 * re-enters with null and zero arguments and this continuation, after setting bit 31 of label.
 */
package app.sync;

import in.ralmerio.quanenex.sync.SyncWorker;

import kotlin.coroutines.Continuation;

import qg.c_2;

public final class ResolveBookFileContinuation extends c_2 {
    public final SyncWorker worker;
    public int label;
    public Object result;

    public ResolveBookFileContinuation(SyncWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.worker.resolveBookFile(null, null, null,0, null,null, this);
    }
}
