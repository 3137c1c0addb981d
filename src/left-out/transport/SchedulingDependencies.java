/*
 * Holds the executor, persistence store, job scheduler and synchronization guard as final fields,
 * each set once by the constructor. The adapter's critical section reads the store and scheduler
 * from it to schedule each item the store's m() returns.
 */
package transport;

import guard.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class SchedulingDependencies {
    public final Executor executor;
    public final JobScheduler scheduler;
    public final SynchronizationGuard callback;
    public final com.google.android.datatransport.runtime.scheduling.persistence.d store;

    public SchedulingDependencies(Executor executor, com.google.android.datatransport.runtime.scheduling.persistence.d store, JobScheduler jobScheduler, SynchronizationGuard callback) {
        this.executor = executor;
        this.store = store;
        this.scheduler = jobScheduler;
        this.callback = callback;
    }
}
