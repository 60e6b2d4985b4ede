/*
 * Execution listener that, for each finished work id, queues a task on the given executor. That
 * task cancels the id in every listed scheduler and then schedules pending work again through
 * Schedulers.schedule with the same configuration and database.
 */
package androidx.work.impl;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class c_2 implements ExecutionListener {
    public final Executor executor;
    public final List listeners;
    public final Configuration configuration;
    public final WorkDatabase database;

    public c_2(SerialExecutor serialExecutor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.listeners = list;
        this.configuration = configuration;
        this.database = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        String tag = Schedulers.a;
        // onExecuted returns once the task is handed to execute, so the cancel and reschedule
        // happen whenever the executor runs it, not necessarily before this call returns.
        this.executor.execute(new d(this.listeners, workGenerationalId, this.configuration, this.database, 0));
    }
}
