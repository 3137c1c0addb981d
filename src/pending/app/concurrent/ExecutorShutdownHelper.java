package app.concurrent;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;

import app.executor.ManagedExecutor;
import com.adivery.sdk.b3_2;
import com.adivery.sdk.k0_2;
import com.adivery.sdk.z_2;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.firebase.concurrent.f;
import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.notification.PriorityThreadPoolExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers. Every shutdownAndAwaitTermination overload runs the same shutdown sequence for a
 * different executor type.
 */
public abstract class ExecutorShutdownHelper {

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Builds a pattern with zero blocks to encrypt and zero blocks to skip.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void noop() {
    }

    // The common pool is left running on API levels above 23.
    public static void shutdownAndAwaitTermination(b3_2 pool) {
        // The cast to Object lets the reference comparison compile when the parameter type is not
        // related to ForkJoinPool.
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
        // An already terminated pool returns at once, so shutdown and the wait are skipped.
        boolean terminated = pool.isTerminated();
        if (terminated) return;
        // shutdown() refuses new tasks but lets queued ones finish. The loop below waits for them.
        pool.shutdown();
        boolean interrupted = false;
        // awaitTermination returns false after one day without termination, so waiting repeats
        // until the pool really ends.
        while (!terminated) {
            try {
                terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ex) {
                // Only the first interrupt escalates to shutdownNow, which interrupts running
                // tasks. Later interrupts just keep waiting.
                if (!interrupted) {
                    pool.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt status the catch swallowed, so callers still see it.
        if (interrupted) Thread.currentThread().interrupt();
    }

    public static void shutdownAndAwaitTermination(k0_2 pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    public static void shutdownAndAwaitTermination(z_2 pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    public static void shutdownAndAwaitTermination(GlideExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    public static void shutdownAndAwaitTermination(f pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
        if (pool.a.isTerminated()) return;
        pool.shutdown();
        throw null;
    }

    public static void shutdownAndAwaitTermination(ThreadExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    public static void shutdownAndAwaitTermination(ThreadScheduledExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    public static void shutdownAndAwaitTermination(PriorityThreadPoolExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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

    /**
     * No cast is needed here because ExecutorService is a supertype of ForkJoinPool.
     */
    public static void shutdownAndAwaitTermination(ExecutorService pool) {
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

    public static void shutdownAndAwaitTermination(ManagedExecutor pool) {
        if (Build.VERSION.SDK_INT > 23 && (Object) pool == ForkJoinPool.commonPool()) return;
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
