package com.drarotor.pasaj.notification;

/**
 * A {@link Runnable} with a priority. Used
 * with {@link PriorityThreadPoolExecutor}
 *
 */
public class PriorityRunnable implements Runnable {
    private final Priority mPriority;

    public PriorityRunnable(Priority priority) {
        mPriority = priority;
    }

    /**
     * @return The priority of this task.
     */
    public Priority getPriority() {
        return mPriority;
    }

    @Override
    public void run() {
    }

    /**
     * Declaration order sets the ordinal, so reordering these constants changes how tasks are
     * scheduled.
     */
    public enum Priority {
        LOW,
        MEDIUM,
        HIGH,
        IMMEDIATE
    }
}
