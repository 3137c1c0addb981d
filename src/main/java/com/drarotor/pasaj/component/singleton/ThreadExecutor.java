package com.drarotor.pasaj.component.singleton;

import app.concurrent.ExecutorShutdownHelper;

import com.drarotor.pasaj.notification.PriorityThreadFactory;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.annotation.Keep;

@Keep
public final class ThreadExecutor extends ThreadPoolExecutor implements AutoCloseable {
    /**
     * Process-wide shared pool, created eagerly when the class loads. close() shuts it down for
     * every caller.
     */
    @NotNull public static final ThreadExecutor INSTANCE = new ThreadExecutor();

    private ThreadExecutor() {
        // Core size 1 and maximum of at least 4 threads (or the CPU count if higher). Extra
        // threads idle for 10 seconds are reclaimed. The queue has no capacity limit.
        super(1, Math.max(4, Runtime.getRuntime().availableProcessors()), 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(1));
    }

    @Override
    public void close() {
        ExecutorShutdownHelper.shutdownAndAwaitTermination(this);
    }
}
