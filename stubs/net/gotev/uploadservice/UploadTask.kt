// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// One multipart upload: sends the parameters and files to the server URL with the request's method and
// headers through the configured HTTP stack, reports progress, success (2xx), error or cancellation to the
// observers on the main thread, and retries up to the request's maximum.
package net.gotev.uploadservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import okhttp3.Call

internal class UploadTask(
    private val context: Context,
    private val request: MultipartUploadRequest,
    val info: UploadInfo
) : Runnable {
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var cancelled = false
    @Volatile private var call: Call? = null
    private val notification: UploadNotificationConfig? = request.notificationConfig?.invoke(context, info.uploadId)

    fun cancel() {
        cancelled = true
        call?.cancel()
    }

    private fun post(event: (GlobalRequestObserver) -> Unit) {
        val snapshot = info.copy()
        mainHandler.post { GlobalRequestObserver.dispatch(snapshot, event) }
    }

    override fun run() {
        val files = request.files.map { UploadServiceConfig.schemeHandlerFor(it.path) to it }
        info.totalBytes = files.sumOf { (handler, _) -> runCatching { handler.size(context) }.getOrDefault(0L) }
        var error: Throwable? = null
        var response: ServerResponse? = null
        // Each retry starts at once in this stub, whereas uploadservice waits between attempts
        // under its retry policy, with the wait growing after each failure.
        for (attempt in 0..request.maxRetries) {
            if (cancelled) break
            info.numberOfRetries = attempt
            info.uploadedBytes = 0
            try {
                val result = UploadServiceConfig.httpStack.upload(request, files, context, { c -> call = c }) { sent ->
                    info.uploadedBytes = sent
                    post { o -> o.delegate.onProgress(o.context, info.copy()) }
                }
                response = result
                error = if (result.code in 200..299) null else UploadError(result)
                if (error == null) break
            } catch (e: Throwable) {
                error = if (cancelled) UserCancelledUploadException() else e
                response = null
            }
        }
        if (cancelled) error = UserCancelledUploadException()
        UploadService.tasks.remove(info.uploadId)
        val ok = error == null && response != null
        if (ok && request.autoDeleteFiles) files.forEach { (handler, _) -> runCatching { handler.delete(context) } }
        // This stub shows only the final notification, whereas uploadservice also shows one and
        // updates its progress while the upload runs.
        notification?.let { Notifications.show(context, info, it, if (ok) it.success else if (cancelled) it.cancelled else it.error) }
        val finalResponse = response
        val finalError = error
        post { o ->
            if (ok) o.delegate.onSuccess(o.context, info.copy(), finalResponse!!)
            else o.delegate.onError(o.context, info.copy(), finalError ?: IllegalStateException("Upload failed"))
            o.delegate.onCompleted(o.context, info.copy())
        }
    }
}
