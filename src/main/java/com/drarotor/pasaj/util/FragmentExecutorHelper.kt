package com.drarotor.pasaj.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.singleton.ThreadExecutor
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Helper class to execute runnables on fragment executors with ability to cancel with fragment lifetime
 */
object FragmentExecutorHelper {

    /**
     * Declared as a fun interface so Kotlin lambdas and Java lambdas convert to it directly. Each
     * wrapper below passes in a new Handler bound to the main looper.
     */
    fun interface WorkerThreadCallback {

        /**
         * A callback that runs on a worker thread with a handler to the main thread available for use during that thread work.
         */
        fun run(mainHandler: Handler)
    }

    /**
     * The value returned by call becomes the result of the ScheduledFuture that the schedule
     * overload returns.
     */
    fun interface WorkerThreadCallable<out V> {

        /**
         * A callback that runs on a worker thread with a handler to the main thread available for use during that thread work.
         */
        fun call(mainHandler: Handler): V
    }

    /**
     * A fragment can hold at most one plain task. An entry is removed only by cancel(fragment),
     * not when the task finishes, so the fragment cannot submit again until cancel is called.
     */
    private val fragmentFuturesMap = HashMap<Fragment, Future<*>>()
    /**
     * All delayed and periodic variants share this map, so a fragment gets one scheduled task
     * across all of them. It is separate from fragmentFuturesMap, so a fragment can hold one plain
     * task and one scheduled task at the same time.
     */
    private val fragmentScheduledFuturesMap = HashMap<Fragment, ScheduledFuture<*>>()

    /**
     * Cancels all tasks of the fragment and forgets them
     */
    @JvmStatic
    @JvmOverloads
    fun cancel(fragment: Fragment, mayInterruptIfRunning: Boolean = true) {
        // The lookup yields null when the fragment has nothing registered, and the nullable cancel
        // extension then does nothing. Calling cancel for a fragment with no tasks therefore has
        // no effect.
        fragmentFuturesMap[fragment].cancel(mayInterruptIfRunning)
        fragmentScheduledFuturesMap[fragment].cancel(mayInterruptIfRunning)
        // Removing the entries frees the fragment for new submissions and drops this object's
        // reference to it.
        fragmentFuturesMap.remove(fragment)
        fragmentScheduledFuturesMap.remove(fragment)
    }

    /**
     * Cancels the future if it is not null
     */
    @JvmStatic
    @JvmOverloads
    fun Future<*>?.cancel(mayInterruptIfRunning: Boolean = true) {
        // With a null receiver there is nothing to cancel.
        this?.cancel(mayInterruptIfRunning)
    }

    /**
     * Cancels the future if it is not null
     */
    @JvmStatic
    @JvmOverloads
    fun ScheduledFuture<*>?.cancel(mayInterruptIfRunning: Boolean = true) {
        this?.cancel(mayInterruptIfRunning)
    }

    /**
     * Submits a `Runnable` task for execution and returns a Future representing that task. The Future's `get` method will return
     * `null` upon successful completion.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param r the task to submit
     * @return a Future representing pending completion of the task, or `null` if the fragment already has a task that has
     * not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun submit(fragment: Fragment? = null, r: Runnable): Future<*>? {
        // If the fragment already has an entry, this returns null without running r, so callers
        // must check the result. Tasks submitted with no fragment are never tracked and can be
        // cancelled only through the returned Future.
        if (fragment != null && fragmentFuturesMap.containsKey(fragment)) return null
        val future = ThreadExecutor.INSTANCE.submit(r)
        if (fragment != null)
            // The entry is stored after submission, so a quick task may already have finished. The
            // entry still blocks further submits for this fragment.
            fragmentFuturesMap[fragment] = future
        return future
    }

    /**
     * Submits a `Runnable` task for execution and returns a Future representing that task. The Future's `get` method will return
     * `null` upon successful completion.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param callback the task to submit, the handler passed to it is from the main thread
     * @return a Future representing pending completion of the task, or `null` if the fragment already has a task that has
     * not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun submitWithMain(fragment: Fragment? = null, callback: WorkerThreadCallback) =
        submit(fragment, Runnable { callback.run(Handler(Looper.getMainLooper())) })

    /**
     * Creates and executes a one-shot action that becomes enabled after the given delay.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay parameter
     * @param callback the task to execute, the handler passed to it is from the main thread
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will return null
     * upon completion, or `null` if the fragment already has a task that has not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleWithMain(fragment: Fragment? = null, delay: Long, unit: TimeUnit, callback: WorkerThreadCallback) =
        schedule(fragment, delay, unit, Runnable { callback.run(Handler(Looper.getMainLooper())) })

    /**
     * Creates and executes a one-shot action that becomes enabled after the given delay.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay parameter
     * @param callable the task to execute, the handler passed to it is from the main thread
     * @return a ScheduledFuture that can be used to extract result or cancel, or `null` if the fragment already has a
     * task that has not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun <V : Any> scheduleWithMain(
        fragment: Fragment? = null,
        delay: Long,
        unit: TimeUnit,
        callable: WorkerThreadCallable<V>
    ) = schedule(fragment, delay, unit, Callable { callable.call(Handler(Looper.getMainLooper())) })

    /**
     * Creates and executes a one-shot action that becomes enabled after the given delay.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay parameter
     * @param r the task to execute
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will return null
     * upon completion, or `null` if the fragment already has a task that has not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun schedule(fragment: Fragment? = null, delay: Long, unit: TimeUnit, r: Runnable): ScheduledFuture<*>? {
        // This follows the same one-per-fragment rule as submit. The rule is shared with the other
        // schedule overload and with scheduleAtFixedRate.
        if (fragment != null && fragmentScheduledFuturesMap.containsKey(fragment)) return null
        val future = ThreadScheduledExecutor.INSTANCE.schedule(r, delay, unit)
        if (fragment != null)
            fragmentScheduledFuturesMap[fragment] = future
        return future
    }

    /**
     * Creates and executes a ScheduledFuture that becomes enabled after the given delay.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param delay the time from now to delay execution
     * @param unit the time unit of the delay parameter
     * @param callable the function to execute
     * @return a ScheduledFuture that can be used to extract result or cancel, or `null` if the fragment already has a
     * task that has not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun <V : Any> schedule(
        fragment: Fragment? = null,
        delay: Long,
        unit: TimeUnit,
        callable: Callable<V>
    ): ScheduledFuture<*>? {
        // This check uses the same map as the Runnable overload, so a pending Runnable schedule
        // blocks a Callable schedule for the same fragment.
        if (fragment != null && fragmentScheduledFuturesMap.containsKey(fragment)) return null
        val future = ThreadScheduledExecutor.INSTANCE.schedule(callable, delay, unit)
        if (fragment != null)
            fragmentScheduledFuturesMap[fragment] = future
        return future
    }

    /**
     * Creates and executes a periodic action that becomes enabled first after the given initial delay, and subsequently with
     * the given period; that is executions will commence after `initialDelay` then `initialDelay+period`, then
     * `initialDelay + 2 * period`, and so on. If any execution of the task encounters an exception, subsequent executions
     * are suppressed. Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of
     * this task takes longer than its period, then subsequent executions may start late, but will not concurrently execute.
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @param r the task to execute on the main thread while the app is in the foreground
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will throw an exception
     * upon cancellation.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleAtFixedRateRunOnMain(initialDelay: Long = 0L, period: Long, unit: TimeUnit, r: Runnable) =
        scheduleAtFixedRateRunOnMain(null, initialDelay, period, unit, r)

    /**
     * Creates and executes a periodic action that becomes enabled first after the given initial delay, and subsequently with
     * the given period; that is executions will commence after `initialDelay` then `initialDelay+period`, then
     * `initialDelay + 2 * period`, and so on. If any execution of the task encounters an exception, subsequent executions
     * are suppressed. Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of
     * this task takes longer than its period, then subsequent executions may start late, but will not concurrently execute.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @param r the task to execute on the main thread while the app is in the foreground
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will throw an exception
     * upon cancellation, or `null` if the fragment already has a task that has not been cancelled.
     */
    @JvmStatic
    fun scheduleAtFixedRateRunOnMain(
        fragment: Fragment? = null,
        initialDelay: Long = 0L,
        period: Long,
        unit: TimeUnit,
        r: Runnable
    ) = scheduleAtFixedRateWithMain(
        fragment,
        initialDelay,
        period,
        unit,
        WorkerThreadCallback { mainHandler ->
            if (isInForeground)
                // The foreground check runs on the scheduler thread at each tick, and r runs later
                // on the main thread. Ticks that fall while the app is in the background are
                // skipped, not queued. Cancelling stops further posts but does not remove an r
                // that has already been posted.
                mainHandler.post(r)
        }
    )

    /**
     * Creates and executes a periodic action that becomes enabled first after the given initial delay, and subsequently with
     * the given period; that is executions will commence after `initialDelay` then `initialDelay+period`, then
     * `initialDelay + 2 * period`, and so on. If any execution of the task encounters an exception, subsequent executions
     * are suppressed. Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of
     * this task takes longer than its period, then subsequent executions may start late, but will not concurrently execute.
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @param callback the task to execute, the handler passed to it is from the main thread
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will throw an exception
     * upon cancellation.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleAtFixedRateWithMain(
        initialDelay: Long = 0L,
        period: Long,
        unit: TimeUnit,
        callback: WorkerThreadCallback
    ) = scheduleAtFixedRateWithMain(null, initialDelay, period, unit, callback)

    /**
     * Creates and executes a periodic action that becomes enabled first after the given initial delay, and subsequently with
     * the given period; that is executions will commence after `initialDelay` then `initialDelay+period`, then
     * `initialDelay + 2 * period`, and so on. If any execution of the task encounters an exception, subsequent executions
     * are suppressed. Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of
     * this task takes longer than its period, then subsequent executions may start late, but will not concurrently execute.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @param callback the task to execute, the handler passed to it is from the main thread
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will throw an exception
     * upon cancellation, or `null` if the fragment already has a task that has not been cancelled.
     */
    @JvmStatic
    fun scheduleAtFixedRateWithMain(
        fragment: Fragment? = null,
        initialDelay: Long = 0L,
        period: Long,
        unit: TimeUnit,
        callback: WorkerThreadCallback
    ) = scheduleAtFixedRate(
        fragment,
        initialDelay,
        period,
        unit,
        Runnable { callback.run(Handler(Looper.getMainLooper())) }
    )

    /**
     * Creates and executes a periodic action that becomes enabled first after the given initial delay, and subsequently with
     * the given period; that is executions will commence after `initialDelay` then `initialDelay+period`, then
     * `initialDelay + 2 * period`, and so on. If any execution of the task encounters an exception, subsequent executions
     * are suppressed. Otherwise, the task will only terminate via cancellation or termination of the executor. If any execution of
     * this task takes longer than its period, then subsequent executions may start late, but will not concurrently execute.
     * @param fragment the fragment that this task belongs to so it is only cancellable by this fragment
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param unit the time unit of the initialDelay and period parameters
     * @param r the task to execute
     * @return a ScheduledFuture representing pending completion of the task and whose `get()` method will throw an exception
     * upon cancellation, or `null` if the fragment already has a task that has not been cancelled.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleAtFixedRate(
        fragment: Fragment? = null,
        initialDelay: Long = 0L,
        period: Long,
        unit: TimeUnit,
        r: Runnable
    ): ScheduledFuture<*>? {
        // A periodic task stays registered until cancel(fragment) is called. Until then it keeps
        // running and the fragment stays referenced by this map.
        if (fragment != null && fragmentScheduledFuturesMap.containsKey(fragment)) return null
        // Under the fixed-rate contract, an exception thrown by r stops later runs. The map entry
        // remains, so the fragment still cannot schedule again until it is cancelled.
        val future = ThreadScheduledExecutor.INSTANCE.scheduleAtFixedRate(r, initialDelay, period, unit)
        if (fragment != null)
            fragmentScheduledFuturesMap[fragment] = future
        return future
    }
}
