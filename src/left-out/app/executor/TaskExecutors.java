package app.executor;

import com.android.volley.i_2;

import concurrent.WorkerThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Holds a worker pool that runs tasks by priority, a single-thread executor and a
 * {@link i_2} instance.
 */
public final class TaskExecutors implements ExecutorSupplier
{
	/** Worker pool whose queue orders the tasks by priority. */
	public final PriorityThreadPoolExecutor workerPool;

	public final ExecutorService singleExecutor;

	public final i_2 delivery;

	/** Twice the number of available processors, plus one. */
	public static final int poolSize = 1 + (2 * Runtime.getRuntime().availableProcessors());

	public TaskExecutors()
	{
		ThreadFactory threadFactory = new WorkerThreadFactory(2);

		// Core and maximum sizes are equal, so the pool stays fixed at that size. The priority
		// queue is unbounded, so tasks queue rather than being rejected while the pool is running.
		workerPool = new PriorityThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), threadFactory);
		singleExecutor = Executors.newSingleThreadExecutor();

		delivery = new i_2();
	}
}
