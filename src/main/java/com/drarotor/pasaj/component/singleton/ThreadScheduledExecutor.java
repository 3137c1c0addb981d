/*
 * Provides one process-wide scheduled executor, built eagerly as a static singleton with threads
 * from PriorityThreadFactory(-1); close shuts it down and waits through the shared helper.
 */
package com.drarotor.pasaj.component.singleton;

import app.concurrent.ExecutorShutdownHelper;

import com.drarotor.pasaj.notification.PriorityThreadFactory;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import androidx.annotation.Keep;

@Keep
public final class ThreadScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    @NotNull public static final ThreadScheduledExecutor INSTANCE = new ThreadScheduledExecutor();

    private ThreadScheduledExecutor() {
        // A core size of one means scheduled tasks run one at a time on a single thread.
        super(1, new PriorityThreadFactory(-1));
    }

    @Override
    public void close() {
        ExecutorShutdownHelper.shutdownAndAwaitTermination(this);
    }
}
