package com.drarotor.pasaj.notification;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that creates threads of a specified priority.
 *
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final int mThreadPriority;

    public PriorityThreadFactory(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    /**
     * Applies the factory's priority to the calling thread itself before running.
     */
    public static void runWithThreadPriority(PriorityThreadFactory factory, Runnable runnable) {
        factory.applyPriorityAndRun(runnable);
    }

    private void applyPriorityAndRun(Runnable runnable) {
        try {
            // The priority is set from inside the new thread because Process.setThreadPriority
            // affects the calling thread.
            Process.setThreadPriority(mThreadPriority);
        } catch (Throwable throwable) {
            // A failure to change the thread priority is ignored.
        }
        runnable.run();
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(() -> applyPriorityAndRun(r));
    }
}
