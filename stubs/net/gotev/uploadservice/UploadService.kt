// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Runs the uploads on background threads and keeps the list of those under way.
package net.gotev.uploadservice

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object UploadService {
    private val executor = Executors.newCachedThreadPool()
    internal val tasks = ConcurrentHashMap<String, UploadTask>()

    /** The ids of the uploads under way. */
    @JvmStatic
    val taskList: List<String>
        get() = tasks.keys.toList()

    internal fun start(task: UploadTask) {
        tasks[task.info.uploadId] = task
        executor.execute(task)
    }

    @JvmStatic
    fun stopUpload(uploadId: String) {
        tasks[uploadId]?.cancel()
    }

    @JvmStatic
    fun stopAllUploads() {
        tasks.values.forEach { it.cancel() }
    }

    /** Stops the service; with uploads under way it stops only when forced. */
    @JvmStatic
    @JvmOverloads
    fun stop(context: Context, forceStop: Boolean = false): Boolean {
        if (tasks.isNotEmpty() && !forceStop) return false
        stopAllUploads()
        return true
    }
}
