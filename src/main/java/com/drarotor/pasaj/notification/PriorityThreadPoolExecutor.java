package com.drarotor.pasaj.notification;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool executor where {@link #submit(Runnable)} can take
 * {@link PriorityRunnable} instances
 * and order them based on their priority.  This executor should probably specify a single pool
 * core thread.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable {

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, ThreadFactory threadFactory) {
        // The queue is unbounded, so the maximum pool size never grows beyond the core size.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new PriorityBlockingQueue<>(), threadFactory
        );
    }

    @Override public final void close() {
        shutdown();
    }

    /**
     * Submit a task to be executed based on its priority.
     *
     * @param task The task (must be a {@link PriorityRunnable}).
     * @return A future for the task in its requested priority slot.
     */
    @Override
    public Future<?> submit(Runnable task) {
        // Any task that is not a PriorityRunnable throws ClassCastException.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((PriorityRunnable)task);
        // execute is given the wrapper so the PriorityBlockingQueue can compare tasks. A plain
        // Runnable sent directly to execute is not Comparable and fails when it is queued.
        execute(priorityFutureTask);
        return priorityFutureTask;
    }

    public static final class PriorityFutureTask extends FutureTask<PriorityRunnable>
            implements Comparable<PriorityFutureTask> {
        private final PriorityRunnable mPriorityRunnable;

        public PriorityFutureTask(PriorityRunnable runnable) {
            super(runnable, null);
            mPriorityRunnable = runnable;
        }

        @Override
        public int compareTo(PriorityFutureTask other) {
            PriorityRunnable.Priority priority = this.mPriorityRunnable.getPriority();
            PriorityRunnable.Priority otherPriority = other.mPriorityRunnable.getPriority();
            // The order is reversed so higher ordinals come first, for example IMMEDIATE (3)
            // versus LOW (0) gives -3, which puts IMMEDIATE ahead. Equal priorities have no FIFO
            // guarantee.
            return otherPriority.ordinal() - priority.ordinal();
        }
    }
}
