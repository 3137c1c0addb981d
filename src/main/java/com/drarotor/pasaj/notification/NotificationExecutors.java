package com.drarotor.pasaj.notification;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class NotificationExecutors {
    @NotNull
    public static final NotificationExecutors INSTANCE = new NotificationExecutors();

    private NotificationExecutors() {}

    /**
     * A single-threaded executor used for time checks.
     */
    @NotNull
    public static final ThreadPoolExecutor timeChecker = new ThreadPoolExecutor(1, 1, 10, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
    );

    /**
     * An executor for personal and follow request notifications that executes a single thread for the queued tasks that have a background priority.
     */
    @NotNull
    public static final PriorityThreadPoolExecutor personalAndFollowRequests = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for messaging notifications that executes a single thread for the queued tasks that have a background priority.
     */
    @NotNull
    public static final PriorityThreadPoolExecutor messaging = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for notifications that don't fit into categories executes a single thread for the queued tasks that have a background priority.
     */
    @NotNull
    public static final PriorityThreadPoolExecutor general = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for notifications that are needed to be executed on main thread.
     */
    @NotNull
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    /**
     * Generates a background priority thread pool executor for the notifications.
     */
    private static PriorityThreadPoolExecutor generateBackgroundThreadPoolExecutor() {
        // With one core thread and one maximum thread, tasks run one at a time in the order the
        // priority queue gives.
        return new PriorityThreadPoolExecutor(1, 1, 10, TimeUnit.MILLISECONDS,
                new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
        );
    }
}
