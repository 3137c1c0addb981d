/*
 * Groups small static factories for Android framework objects with a shutdown-and-wait routine for
 * executors. The routine requests an orderly shutdown, then blocks in one-day waits until the pool
 * reports termination. An interrupt while waiting escalates once to shutdownNow, and the interrupt
 * is restored on the calling thread at the end.
 */
package app.concurrent;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers. Every shutdownAndAwaitTermination overload runs the same shutdown sequence for a
 * different executor type; the app's executors (ThreadExecutor, ThreadScheduledExecutor, the
 * notifications' PriorityThreadPoolExecutor) close through the ExecutorService one.
 */
public abstract class ExecutorShutdownHelper {

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // Both the encrypted and the skipped block counts of the pattern are zero.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void noop() {
    }

    public static void shutdownAndAwaitTermination(GlideExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
        boolean terminated = pool.isTerminated();
        // A pool that has already terminated returns at once, without shutdown being called.
        if (terminated) return;
        pool.shutdown();
        boolean interrupted = false;
        // A timed-out wait returns false and the loop waits again, so this blocks until the tasks
        // really finish.
        while (!terminated) {
            try {
                terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ex) {
                // Only the first interrupt triggers shutdownNow. Later interrupts just continue
                // waiting.
                if (!interrupted) {
                    pool.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Catching the exception cleared the interrupt flag, so it is set again for the caller.
        if (interrupted) Thread.currentThread().interrupt();
    }

    /**
     * Same sequence as the GlideExecutor overload, for any ExecutorService.
     */
    public static void shutdownAndAwaitTermination(ExecutorService pool) {
        // The common pool is left running on API levels above 23.
        if (Build.VERSION.SDK_INT > 23 && pool == ForkJoinPool.commonPool()) return;
        boolean terminated = pool.isTerminated();
        if (terminated) return;
        pool.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ex) {
                if (!interrupted) {
                    pool.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }
}
