/*
 * Callable whose kind value decides how its three stored objects are read. With kind 0 they are a
 * Processor, a result list and an id, and the callable looks them up in the processor's
 * WorkDatabase. With any other kind they are an executor holder, a callable and a completer, and
 * the callable, wrapped with the completer, is submitted to the holder's executor.
 */
package androidx.work.impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import v2.v0_2;

import y2.i;

public final class a_2 implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public a_2(Object owner, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Processor processor = (Processor) owner;
                ArrayList results = (ArrayList) argument;
                String id = (String) extra;
                WorkDatabase workDatabase = processor.e;
                // The caller's list is filled as a side effect, and the return value comes from a
                // separate lookup on the same id.
                results.addAll(workDatabase.x().a(id));
                return workDatabase.w().k(id);
            default:
                f8.e_2 executorService = (f8.e_2) owner;
                Callable callable = (Callable) argument;
                v0_2 completer = (v0_2) extra;
                executorService.getClass();
                // Returns what submit returns, not the callable's own result; the getClass() call
                // above throws NullPointerException early when the owner is null.
                return executorService.c.submit(new i(14, callable, completer));
        }
    }
}
