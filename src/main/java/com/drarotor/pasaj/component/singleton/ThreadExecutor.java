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
        // At least 4 threads (or the CPU count if higher), all of them core threads, since with an
        // unlimited queue the pool never grows past its core size. Threads idle for 10 seconds are
        // reclaimed. The queue has no capacity limit.
        super(Math.max(4, Runtime.getRuntime().availableProcessors()), Math.max(4, Runtime.getRuntime().availableProcessors()), 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory(1));
        allowCoreThreadTimeOut(true);
    }

    @Override
    public void close() {
        ExecutorShutdownHelper.shutdownAndAwaitTermination(this);
    }
}
