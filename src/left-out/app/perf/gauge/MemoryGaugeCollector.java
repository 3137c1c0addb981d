/*
 * Samples the process's used heap into MemoryMetric records on one background scheduler thread.
 * startCollecting schedules a repeating MemoryTask at a fixed rate, and collectOnce schedules a
 * single immediate one. Either task calls buildMemoryMetric and appends the result to the shared
 * concurrent results queue. Both scheduling methods are synchronized on the collector, and a
 * rejected schedule is logged as a warning instead of being thrown.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.util.m_2;
import com.google.protobuf.q1_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.sentry.FirebaseLogger;
import metrics.MemoryMetric;

public final class MemoryGaugeCollector {
    /**
     * Holds the last interval passed to startCollecting, or -1 if no repeating schedule has been
     * requested.
     */
    public long collectionIntervalMs;
    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<MemoryMetric> results;
    public final Runtime runtime;
    /**
     * Assigned only when scheduleAtFixedRate returns; it stays null if no repeating schedule has
     * started.
     */
    public ScheduledFuture scheduledCollection;
    public static final FirebaseLogger logger = FirebaseLogger.getInstance();

    public MemoryGaugeCollector() {
        super();
        // With a single thread, samples run one at a time in the order they were scheduled.
        ScheduledExecutorService scheduledThreadPoolExecutor = Executors.newSingleThreadScheduledExecutor();
        Runtime rt2 = Runtime.getRuntime();
        this.scheduledCollection = null;
        this.collectionIntervalMs = -1L;
        this.executor = scheduledThreadPoolExecutor;
        this.results = new ConcurrentLinkedQueue<>();
        this.runtime = rt2;
    }

    public final void collectOnce(Timer timer) {
        synchronized (this) {
            try {
                // Zero delay and no period, so exactly one sample is taken as soon as the
                // scheduler thread is free.
                this.executor.schedule(new MemoryTask(this, timer, 1), 0L, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                logger.warn("Unable to collect Memory Metric: " + e.getMessage());
            }
        }
    }

    public final synchronized void startCollecting(long intervalMs, Timer timer) {
        this.collectionIntervalMs = intervalMs;
        try {
            // The first sample runs immediately and later ones follow every intervalMs. intervalMs
            // must be positive, because scheduleAtFixedRate throws IllegalArgumentException
            // otherwise and only RejectedExecutionException is caught here.
            this.scheduledCollection = this.executor.scheduleAtFixedRate(new MemoryTask(this, timer, 0), 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    public final MemoryMetric buildMemoryMetric(Timer time) {
        // A null Timer yields null, and MemoryTask then skips queuing.
        if (time == null) {
            return null;
        }
        long memoryMetricTime = time.a;
        long timerOffset = time.a();
        q1_2 builder = MemoryMetric.newBuilder();
        builder.o();
        // The client time written is the Timer's field a plus the value returned by its a()
        // method.
        MemoryMetric.setClientTime((MemoryMetric) builder.b, memoryMetricTime + timerOffset);
        StorageUnit storageUnit = StorageUnit.BYTES;
        long totalMemory = this.runtime.totalMemory();
        long freeMemory = this.runtime.freeMemory();
        // Used memory is total minus free heap bytes, converted to kilobytes. For example, 64 MiB
        // total and 16 MiB free gives 50,331,648 bytes, which is 49,152 KB, before m_2.b produces
        // the int.
        int usedKilobytes = m_2.b(storageUnit.toKilobytes(totalMemory - freeMemory));
        builder.o();
        MemoryMetric.setUsedMemoryKb((MemoryMetric) builder.b, usedKilobytes);
        return (MemoryMetric) builder.m();
    }
}
