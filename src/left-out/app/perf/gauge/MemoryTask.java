/*
 * A Runnable that MemoryGaugeCollector schedules. It builds one MemoryMetric from the captured
 * Timer through the owner's buildMemoryMetric and appends it to the owner's results queue. The
 * collector passes kind 0 for its repeating schedule and 1 for a one-off sample, and both kinds
 * run the same steps.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.Timer;

import metrics.MemoryMetric;

public final class MemoryTask implements Runnable {
    public final int kind;
    public final MemoryGaugeCollector owner;
    public final Timer time;

    public MemoryTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int kind) {
        this.kind = kind;
        this.owner = memoryGaugeCollector;
        this.time = timer;
    }

    @Override // java.lang.Runnable
	public final void run() {
        switch (this.kind) {
            case 0:
                MemoryGaugeCollector memoryGaugeCollector = this.owner;
                MemoryMetric memoryMetric = memoryGaugeCollector.buildMemoryMetric(this.time);
                // buildMemoryMetric returns null for a null Timer. Skipping that case also keeps
                // ConcurrentLinkedQueue.add from throwing NullPointerException.
                if (memoryMetric != null) {
                    memoryGaugeCollector.results.add(memoryMetric);
                    return;
                }
                return;
            default:
                MemoryGaugeCollector memoryGaugeCollector2 = this.owner;
                MemoryMetric memoryMetric2 = memoryGaugeCollector2.buildMemoryMetric(this.time);
                if (memoryMetric2 != null) {
                    memoryGaugeCollector2.results.add(memoryMetric2);
                    return;
                }
                return;
        }
    }
}
