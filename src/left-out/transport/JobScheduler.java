/*
 * Schedules a context with an attempt number, optionally with a force flag.
 */
package transport;

import com.google.android.datatransport.runtime.s_2;

public interface JobScheduler {
    void schedule(s_2 context, int attempt);

    void scheduleWithFlag(s_2 context, int attempt, boolean force);
}
