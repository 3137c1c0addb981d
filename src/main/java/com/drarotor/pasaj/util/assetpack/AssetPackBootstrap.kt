/*
 * Keeps at most one background install running per pack id, while any number of callers can attach
 * progress and completion callbacks to it. A call registers its callbacks and claims the id in the
 * in-flight set under one lock. Only the call that claims the id launches
 * `AssetPackManager.ensurePack` and fans its updates and final result out to every registered
 * callback. The finally block takes the same lock to drop the callbacks and release the id, so a
 * later call for that id starts a fresh install.
 */
package com.drarotor.pasaj.util.assetpack

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AssetPackBootstrap {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. Work without its own
     * dispatcher starts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val inFlight = ConcurrentHashMap.newKeySet<String>()
    private val progressListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(AssetPackProgress) -> Unit>>()
    private val finishedListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<(AssetPackProgress) -> Unit>>()

    @JvmStatic
    fun prefetchCatalogOnAppStart() {
        // The catalog prefetch is moved onto the IO dispatcher, not the main scope's default.
        scope.launch(Dispatchers.IO) {
            AssetPackManager.prefetchCatalog()
        }
    }

    /**
     * Fire-and-forget install. Listeners are always registered; the install itself only starts
     * when no install for the same pack is already in flight.
     */
    fun ensurePackInBackground(
        packId: String,
        progressListener: ((AssetPackProgress) -> Unit)? = null,
        finishedListener: ((AssetPackProgress) -> Unit)? = null,
    ) {
        synchronized(this) {
            progressListener?.let { progressListeners.getOrPut(packId) { CopyOnWriteArrayList() }.add(it) }
            finishedListener?.let { finishedListeners.getOrPut(packId) { CopyOnWriteArrayList() }.add(it) }
            // `add` returns false when the id is already claimed. That caller's callbacks stay
            // registered and are served by the running install.
            if (!inFlight.add(packId)) return
        }
        scope.launch {
            try {
                val result = AssetPackManager.ensurePack(packId) { p ->
                    progressListeners[packId]?.forEach { it(p) }
                }
                // Only a `Ready` result shows the toast; `AlreadyInstalled` and `Failed` do not.
                if (result == AssetPackProgress.Ready) {
                    AssetPackGateBinder.toastReady()
                }
                finishedListeners[packId]?.forEach { it(result) }
            } finally {
                // This locks the same monitor as the registration block, so a concurrent call sees
                // either the old lists with the id claimed, or neither.
                synchronized(this@AssetPackBootstrap) {
                    progressListeners.remove(packId)
                    finishedListeners.remove(packId)
                    inFlight.remove(packId)
                }
            }
        }
    }

    fun isPackInFlight(packId: String): Boolean = inFlight.contains(packId)
}
