package com.drarotor.pasaj.notification;

import android.os.Process;

import hf.r_2;

import ic.e_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rb.s_2;

@s_2
public final class NotificationExecutors {
    @r_2
    public static final NotificationExecutors INSTANCE = new NotificationExecutors();

    private NotificationExecutors() {}

    /**
     * A single-threaded executor used for time checks.
     */
    @r_2
    @e_2
    public static final ThreadPoolExecutor timeChecker = new ThreadPoolExecutor(1, 1, 10, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
    );

    /**
     * An executor for personal and follow request notifications that executes a single thread for the queued tasks that have a background priority.
     */
    @r_2
    @e_2
    public static final PriorityThreadPoolExecutor personalAndFollowRequests = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for messaging notifications that executes a single thread for the queued tasks that have a background priority.
     */
    @r_2
    @e_2
    public static final PriorityThreadPoolExecutor messaging = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for notifications that don't fit into categories executes a single thread for the queued tasks that have a background priority.
     */
    @r_2
    @e_2
    public static final PriorityThreadPoolExecutor general = NotificationExecutors.generateBackgroundThreadPoolExecutor();

    /**
     * An executor for notifications that are needed to be executed on main thread.
     */
    @r_2
    @e_2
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
