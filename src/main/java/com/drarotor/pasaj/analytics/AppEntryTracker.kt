package com.drarotor.pasaj.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock

/**
 * Tracks the app-entry pipeline — from process birth to the first usable screen — and detects
 * launches that never got there.
 *
 * ### The phase chain
 *
 *  `APP_ENTRY({process}) → APP_ENTRY({splash, branch}) → APP_ENTRY({main_created, screen}) →
 *   APP_ENTRY({ready, screen})`
 *
 * A launch whose events end before `ready` failed somewhere in between; the `fatal` event's
 * exception and top app frame name the crash site.
 *
 * ### Crash-loop guard
 *
 * The current phase is persisted as a pending marker at every phase and only cleared in [onReady],
 * so the check at the *next* process start sees whether the previous launch reached `ready`.
 * [KEY_CONSECUTIVE_FAILURES] counts consecutive launches that did not.
 */
object AppEntryTracker {

    const val EVENT = "APP_ENTRY"
    const val PHASE_PROCESS = "process"
    const val PHASE_SPLASH = "splash"
    const val PHASE_MAIN_CREATED = "main_created"
    const val PHASE_READY = "ready"

    /**
     * Consecutive launches stuck before `ready` from which the app considers itself in an "entry
     * loop" (see [isInEntryLoop]).
     */
    const val ENTRY_LOOP_THRESHOLD = 3

    private const val PREFS = "app_entry_tracker"
    private const val KEY_PENDING_PHASE = "pending_phase"
    private const val KEY_CONSECUTIVE_FAILURES = "consecutive_failures"
    private const val KEY_LAST_VERSION = "last_version_code"

    @Volatile private var processStartMs: Long = 0L
    @Volatile private var currentPhase: String = PHASE_PROCESS
    @Volatile private var isReady = false
    @Volatile private var prefs: SharedPreferences? = null

    /** Consecutive prior launches that died before `ready` (0 = last launch was healthy). */
    @Volatile private var priorFailures: Int = 0

    /** Ms since process start, or -1 before [onProcessStart] ran. */
    @JvmStatic
    val elapsedSinceProcessStartMs: Long
        get() = if (processStartMs == 0L) -1L else SystemClock.elapsedRealtime() - processStartMs

    /** True once `ready` fired in *this* process. */
    @JvmStatic
    val hasReachedReady: Boolean get() = isReady

    /**
     * True when at least [ENTRY_LOOP_THRESHOLD] consecutive launches died before reaching `ready`
     * and this process hasn't reached `ready` yet.
     */
    @JvmStatic
    val isInEntryLoop: Boolean
        get() = priorFailures >= ENTRY_LOOP_THRESHOLD && !isReady

    /**
     * Call as early in the app's lifecycle as possible (Application.onCreate). Starts the ms clock,
     * persists phase `process`, and reconciles the crash-loop counter against the previous launch's
     * persisted state.
     *
     * [priorFailures] counts *consecutive* launches that never reached `ready`; it is reset when the
     * previous launch left no pending phase.
     */
    @JvmStatic
    fun onProcessStart(context: Context) {
        processStartMs = SystemClock.elapsedRealtime()
        currentPhase = PHASE_PROCESS
        isReady = false

        // Kept for advance and onReady, which write through it; before this runs they skip
        // persistence because prefs is null.
        val phases = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).also { prefs = it }
        val stuckAt = phases.getString(KEY_PENDING_PHASE, null)
        // Defaults to 0 on first install, so `upgraded_from` reads 0 when no earlier launch was
        // recorded.
        val prevVersion = phases.getInt(KEY_LAST_VERSION, 0)
        // Only a leftover pending marker continues the streak; a launch that reached `ready` left
        // none, so the count restarts at 0.
        priorFailures = if (stuckAt == null) 0 else phases.getInt(KEY_CONSECUTIVE_FAILURES, 0)

        if (stuckAt != null) {
            // This launch counts the previous one as failed: with 2 stored and a marker left at
            // "splash", priorFailures becomes 3, which meets ENTRY_LOOP_THRESHOLD.
            priorFailures++
            report(
                "previous_launch_incomplete",
                "stuck_at" to stuckAt,
                "consecutive" to priorFailures,
                "prev_version" to prevVersion,
            )
        }

        // Mark this launch as pending and store the current version code (607).
        phases.edit()
            .putString(KEY_PENDING_PHASE, PHASE_PROCESS)
            .putInt(KEY_CONSECUTIVE_FAILURES, priorFailures)
            .putInt(KEY_LAST_VERSION, 607)
            .apply()
        // Sent after the marker is written so a crash during reporting still leaves this launch
        // pending for the next start.
        report(PHASE_PROCESS, "upgraded_from" to prevVersion, "consecutive_failures" to priorFailures)
    }

    /** Phase 1: splash resolved where the user is going. */
    @JvmStatic
    fun onSplashRouted(branch: String) = advance(PHASE_SPLASH, "branch" to branch)

    /** Phase 2 (detail): first destination created. */
    @JvmStatic
    fun onDestinationCreated(screen: String) = advance(PHASE_MAIN_CREATED, "screen" to screen)

    /**
     * Ready: clears the pending-phase flag and the consecutive-failure counter. Idempotent after the
     * first call per process.
     */
    @JvmStatic
    fun onReady(screen: String) {
        // Repeat calls must not clear prefs again or report a second `ready`, and
        // `recovered_after` would read 0 after the reset below.
        if (isReady) return
        isReady = true
        currentPhase = PHASE_READY
        // Both keys are cleared together so the next onProcessStart sees no marker and restarts
        // the streak at 0.
        prefs?.edit()?.remove(KEY_PENDING_PHASE)?.putInt(KEY_CONSECUTIVE_FAILURES, 0)?.apply()
        report(PHASE_READY, "screen" to screen, "recovered_after" to priorFailures)
        // Reset after reporting so `recovered_after` carries the streak this launch ended; also
        // turns isInEntryLoop false for the rest of the process.
        priorFailures = 0
    }

    private fun advance(phase: String, vararg extra: Pair<String, Any?>) {
        // A late phase after `ready` must neither rewind `currentPhase` nor write the pending
        // marker back to disk.
        if (isReady) return
        currentPhase = phase
        // apply() writes asynchronously, so a crash right after may leave the previous phase on
        // disk as `stuck_at`.
        prefs?.edit()?.putString(KEY_PENDING_PHASE, phase)?.apply()
        report(phase, *extra)
    }

    /**
     * Reports a fatal crash with the current phase, the exception and the first app stack frame.
     * `before_ready` separates a launch crash from a crash in a healthy session.
     */
    @JvmStatic
    fun onFatal(thread: Thread, throwable: Throwable) {
        // Reads currentPhase without touching prefs, so the pending marker stays and the next
        // start counts this launch as failed when it crashed before `ready`.
        report(
            "fatal",
            "phase" to currentPhase,
            "before_ready" to !isReady,
            "thread" to thread.name,
            "exception" to throwable.javaClass.name,
            "cause" to throwable.message.orEmpty().take(200),
            "top_app_frame" to topAppFrame(throwable),
            "consecutive_failures" to priorFailures,
        )
    }

    /** First stack frame in the app's own package, searched along the cause chain. */
    private fun topAppFrame(throwable: Throwable): String {
        var t: Throwable? = throwable
        while (t != null) {
            // A substring match on the package, so frames from classes anywhere under it count;
            // the first match in stack order is the innermost app frame.
            val appFrame = t.stackTrace.firstOrNull { it.className.contains("com.drarotor.pasaj") }
            if (appFrame != null) return "${appFrame.className}.${appFrame.methodName}:${appFrame.lineNumber}"
            // Stops when a throwable is its own cause, so that self-reference cannot loop forever.
            t = t.cause.takeIf { it !== t }
        }
        return "none"
    }

    /**
     * Single emit point. Every event carries the fixed context keys (build flavor 3, version code
     * 607) and is dispatched via [PatoghAnalytics.reportEvent].
     */
    private fun report(phase: String, vararg extra: Pair<String, Any?>) {
        // Sized for the six fixed keys plus the extras; extras are put last, so an extra named
        // like a fixed key overrides it.
        val params = HashMap<String, Any?>(extra.size + 6).apply {
            put("phase", phase)
            // Reads -1 when an event fires before onProcessStart.
            put("ms", elapsedSinceProcessStartMs)
            put("sdk", Build.VERSION.SDK_INT)
            put("abi", Build.SUPPORTED_ABIS.firstOrNull() ?: "unknown")
            put("flavor", 3)
            put("vc", 607)
        }
        params.putAll(extra)
        PatoghAnalytics.reportEvent(EVENT, params)
    }
}
