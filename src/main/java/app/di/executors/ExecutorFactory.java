/*
 * Builds coroutine dispatchers from executors held in a container. Each of four shared instances
 * is fixed to one qualifier: background, blocking, lightweight or UI. create looks up the Executor
 * registered under that qualifier and wraps it in an ExecutorDispatcher. The type chosen at
 * construction drives both switches, so create and createExecutor always agree on the qualifier.
 */
package app.di.executors;

import app.qualifiers.BackgroundQualifier;
import app.qualifiers.BlockingQualifier;
import app.qualifiers.LightweightQualifier;
import app.qualifiers.UiQualifier;

import app.components.InstanceFactory;
import app.components.QualifiedType;

import java.util.concurrent.Executor;

import app.coroutines.ExecutorDispatcher;

import app.crash.CrashFiles;

import qg.e_2;

public final class ExecutorFactory implements InstanceFactory {
    public static final ExecutorFactory BACKGROUND = new ExecutorFactory(0);

    public static final ExecutorFactory BLOCKING = new ExecutorFactory(1);

    public static final ExecutorFactory LIGHTWEIGHT = new ExecutorFactory(2);

    public static final ExecutorFactory UI = new ExecutorFactory(3);

    // Selects which qualified executor gets wrapped
    public final int type;

    /**
     * Values 0, 1 and 2 pick background, blocking and lightweight; 3 and any other value,
     * negatives included, fall to the UI executor.
     */
    public ExecutorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create(CrashFiles container) {
        // Every branch makes the same call, so type matters only through the switch in
        // createExecutor.
        switch (this.type) {
            case 0:
                return createExecutor(container);
            case 1:
                return createExecutor(container);
            case 2:
                return createExecutor(container);
            default:
                return createExecutor(container);
        }
    }

    public final ExecutorDispatcher createExecutor(CrashFiles container) {
        switch (this.type) {
            case 0: {
                // The key pairs a qualifier class with Executor.class; the result is cast to
                // Executor below, so anything else bound under this key fails with
                // ClassCastException.
                Object instance = container.get(new QualifiedType(BackgroundQualifier.class, Executor.class));
                e_2.u(instance, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) instance;
                return new ExecutorDispatcher(executor);
            }
            case 1: {
                Object instance = container.get(new QualifiedType(BlockingQualifier.class, Executor.class));
                e_2.u(instance, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) instance;
                return new ExecutorDispatcher(executor);
            }
            case 2: {
                Object instance = container.get(new QualifiedType(LightweightQualifier.class, Executor.class));
                e_2.u(instance, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) instance;
                return new ExecutorDispatcher(executor);
            }
            // Reached for type 3 and for every value outside 0 to 2.
            default: {
                Object instance = container.get(new QualifiedType(UiQualifier.class, Executor.class));
                e_2.u(instance, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) instance;
                return new ExecutorDispatcher(executor);
            }
        }
    }
}
