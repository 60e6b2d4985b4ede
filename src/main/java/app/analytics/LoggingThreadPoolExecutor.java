/*
 * Runs tasks on a standard ThreadPoolExecutor, except that execute hands the pool whatever
 * zzcy.zza().zza returns for the given Runnable instead of the Runnable itself.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzcy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {
	@Override
    public final void execute(Runnable runnable) {
		// submit and invokeAll from the base class also go through execute, so their tasks take
		// this path too.
		super.execute(zzcy.zza().zza(runnable));
	}

	public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue blockingQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue);
	}
}
