/*
 * A Runnable that takes one sample for a TimerMetricCollector. It asks the collector's buildMetric
 * for a PerfMetric built from the captured Timer and appends that metric to the collector's
 * results. The kind value selects a branch, but both branches perform these same steps.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.Timer;

import metrics.PerfMetric;

public final class GaugeTask implements Runnable {
    public final int kind;
    public final TimerMetricCollector collector;
    public final Timer time;

    public GaugeTask(TimerMetricCollector collector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.time = timer;
    }

    @Override // java.lang.Runnable
	public final void run() {
        switch (this.kind) {
            case 0:
                TimerMetricCollector timerMetricCollector = this.collector;
                PerfMetric collectOnce = timerMetricCollector.buildMetric(this.time);
                // A null from buildMetric is dropped rather than queued, so results only ever
                // receives built metrics.
                if (collectOnce != null) {
                    timerMetricCollector.results.add(collectOnce);
                    return;
                }
                return;
            default:
                TimerMetricCollector timerMetricCollector2 = this.collector;
                PerfMetric collectOnce2 = timerMetricCollector2.buildMetric(this.time);
                if (collectOnce2 != null) {
                    timerMetricCollector2.results.add(collectOnce2);
                    return;
                }
                return;
        }
    }
}
