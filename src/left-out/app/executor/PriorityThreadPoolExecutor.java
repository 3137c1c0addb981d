package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import concurrent.ExecutorShutdownHelper;
import work.PrioritizedRunnable;

/**
 * A {@link ThreadPoolExecutor} which supports setting priorities for the tasks.
 *
 * Note: Runnables passed to {@link #submit(Runnable)} must be {@link PrioritizedRunnable} instances.
 */
public final class PriorityThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable
{
	@Override
	public final void close() { ExecutorShutdownHelper.closeExecutor(this);	}

	public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory)
	{
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}

	/**
	 * Casts without a check: a plain Runnable throws ClassCastException here. Tasks go through
	 * execute, so the queue holds PriorityFutureTask elements it can compare.
	 */
	@Override
	public Future submit(Runnable task)
	{
		PriorityFutureTask priorityFuture = new PriorityFutureTask((PrioritizedRunnable) task);
		execute(priorityFuture);
		return priorityFuture;
	}
}
