/*
 * Sets up the upload-service library once, when this class is first initialized: it creates a
 * low-importance notification channel on Android 8+ and installs an OkHttp stack and a file scheme
 * handler. The companion also decides whether uploads may run in the background. It can stop them
 * after a grace period or at once. It does this through delayed runnables posted on one
 * main-looper handler, whose pending instances are kept in two fields so they can be removed
 * later. Stopping sets a shared flag that a posted runnable clears later, or
 * cancelPendingBackgroundStop clears it sooner. Each instance relays library callbacks to at most
 * one callback, turning user cancellations into onCancelled.
 */
package com.drarotor.pasaj.network.upload

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.content.edit.video.VideoComposeKeepAliveService
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.OkHttpClientSingleton

import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.okhttp.OkHttpStack
import net.gotev.uploadservice.schemehandlers.FileSchemeHandler

/**
 * Observer delegate for upload service events.
 *
 * When the class is first loaded, the UploadService library is initialized and a notification channel is created.
 *
 * Functions [onProgress], [onSuccess], [onError] and [onCancelled] forward an upload event to the same-named
 * method of [UploadServiceObserverCallback], as does [onCompletedWhileNotObserving].
 */
class UploadServiceObserverDelegate : RequestObserverDelegate {
    /**
     * Receives the events an instance relays; onError is never called for a
     * UserCancelledUploadException, which reaches onCancelled instead.
     */
    interface UploadServiceObserverCallback {
        fun onProgress(context: Context, uploadInfo: UploadInfo)
        fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)
        fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable)
        fun onCancelled(context: Context, uploadInfo: UploadInfo)
        fun onCompletedWhileNotObserving()
    }

    companion object {
        // channel for notifications
        private const val CHANNEL_ID = "upload"

        /**
         * Grace period (ms) before uploads are stopped after the app is backgrounded on a device where
         * background uploads are restricted.
         */
        private const val BACKGROUND_STOP_DELAY_MS = 5L * 60_000L // 5 minutes

        /**
         * How long [suppressCancellationSideEffects] is left on after uploads were stopped before it is
         * reset to false automatically.
         */
        private const val SUPPRESS_SAFETY_TIMEOUT_MS = 6L * 60_000L // 6 minutes

        /**
         * Runs once, when the outer class is initialized, before any companion member or instance
         * can be used.
         */
        init {
            // create channel for notifications
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(CHANNEL_ID, "Upload Channel", NotificationManager.IMPORTANCE_LOW)
                (MainApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    channel
                )
            }

            // initialize upload service
            UploadServiceConfig.apply {
                // The channel id passed here is the one created above, so upload notifications
                // land in that low-importance channel.
                initialize(MainApplication.getInstance(), CHANNEL_ID, false)
                // Uploads go through the app's shared OkHttp client and so get its configuration.
                httpStack = OkHttpStack(OkHttpClientSingleton.getInstance())
                addSchemeHandler("file://", FileSchemeHandler::class.java)
            }
        }

        /**
         * Every delayed runnable in this class runs on the main thread; the two fields below hold
         * the pending ones so they can be removed before they fire.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        private var backgroundStopRunnable: Runnable? = null
        private var suppressResetRunnable: Runnable? = null

        /** True while uploads are being stopped on purpose, so their cancellation can be ignored. */
        @JvmStatic
        @Volatile
        var suppressCancellationSideEffects: Boolean = false

        /**
         * True on Android 12+ when battery optimizations are not ignored for this app, i.e. uploads
         * may be killed while the app is in the background.
         */
        @JvmStatic
        val areBackgroundUploadsRestricted: Boolean
            @JvmName("areBackgroundUploadsRestricted")
            get() {
                // Re-evaluated on every read, because the user can change the battery setting at
                // any time; below Android 12 the result is always false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val context = MainApplication.getAppContext()
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                    if (!powerManager!!.isIgnoringBatteryOptimizations(context.packageName)) return true
                }
                return false
            }

        @JvmStatic
        val canStartUpload: Boolean
            /**
             * Example: on Android 12 with optimizations not ignored, app in background and the
             * keep-alive service not in foreground, all three terms fail and this is false.
             */
            @JvmName("canStartUpload")
            get() = !areBackgroundUploadsRestricted || isInForeground() || VideoComposeKeepAliveService.isRunningInForeground()

        /** Logs the state that [canStartUpload] depends on. */
        @JvmStatic
        fun canStartUploadLogger() {
            // Reports only the first two of the three terms that canStartUpload combines.
            Log.e(
                "NewPostRequest",
                "areBackgroundUploadsRestricted=${areBackgroundUploadsRestricted} isInForeground=${isInForeground()}: "
            )
        }

        /**
         * Calling again restarts the five-minute timer. Even on unrestricted devices the call
         * first clears any pending stop, pending flag reset and the suppression flag.
         */
        @JvmStatic
        fun scheduleBackgroundStop(runStopUploadsNowAction: Runnable?) {
            // Always cancel any previous pending stop first
            cancelPendingBackgroundStop()
            // Only kill on restricted-background devices
            if (!areBackgroundUploadsRestricted) return

            Logger.log(
                UploadServiceObserverDelegate::class.java,
                "App backgrounded — scheduling upload stop in ${BACKGROUND_STOP_DELAY_MS / 1000}s"
            )
            // When it fires it first clears its own field, then picks one case: the keep-alive
            // service is in foreground, so nothing happens; there is no active work, so it stops;
            // or uploads are still running and are left alone without rescheduling.
            val runnable = Runnable {
                backgroundStopRunnable = null
                if (VideoComposeKeepAliveService.isRunningInForeground()) {
                    Logger.log(
                        UploadServiceObserverDelegate::class.java,
                        "Background grace period expired while composing — leaving uploads alone"
                    )
                    return@Runnable
                }
                if (!hasActiveUploadWork()) {
                    Logger.log(
                        UploadServiceObserverDelegate::class.java,
                        "Background grace period expired, no active uploads — stopping service"
                    )
                    // The caller's action runs before the service is stopped.
                    runStopUploadsNowAction?.run()
                    stopUploadsNow()
                    return@Runnable
                }
                Logger.log(
                    UploadServiceObserverDelegate::class.java,
                    "Background grace period expired but uploads still active (${UploadService.taskList.size}) — letting them continue"
                )
            }
            // The field is set after posting so a later cancel can remove exactly this runnable.
            mainHandler.postDelayed(runnable, BACKGROUND_STOP_DELAY_MS)
            backgroundStopRunnable = runnable
        }

        /**
         * Stops all uploads and the upload service if background uploads are restricted
         * (see [areBackgroundUploadsRestricted]).
         */
        @JvmStatic
        fun stopUploadsForBackgroundIfRestricted() {
            // Only kill on restricted-background devices.
            if (!areBackgroundUploadsRestricted) return
            // Unlike the scheduled path, this skips the grace period and the checks for active
            // work and the keep-alive service.
            stopUploadsNow()
        }

        /**
         * The flag is raised before stopAllUploads so code reading it during the resulting
         * cancellations already sees it set. A thrown exception is only logged, and the reset is
         * still scheduled.
         */
        private fun stopUploadsNow() {
            // Suppress cancellation side effects while the uploads are being cancelled.
            suppressCancellationSideEffects = true
            try {
                UploadService.stopAllUploads()
                UploadService.stop(MainApplication.getAppContext())
            } catch (e: Throwable) {
                Logger.log(UploadServiceObserverDelegate::class.java, "stopUploadsNow", e)
            }
            // Safety timeout: reset the flag after SUPPRESS_SAFETY_TIMEOUT_MS.
            suppressResetRunnable?.let { mainHandler.removeCallbacks(it) }
            val resetRunnable = Runnable {
                suppressCancellationSideEffects = false
                suppressResetRunnable = null
            }
            mainHandler.postDelayed(resetRunnable, SUPPRESS_SAFETY_TIMEOUT_MS)
            suppressResetRunnable = resetRunnable
        }

        /**
         * Returns true if any upload work is currently active or enqueued in the upload-service library.
         */
        @JvmStatic
        fun hasActiveUploadWork(): Boolean =
            runCatching { !UploadService.taskList.isEmpty() }.getOrDefault(false)

        /**
         * Cancels a pending background stop so uploads can continue, and resets
         * [suppressCancellationSideEffects].
         */
        @JvmStatic
        fun cancelPendingBackgroundStop() {
            // Clears every pending runnable and the flag, returning the companion to its idle
            // state.
            backgroundStopRunnable?.let { mainHandler.removeCallbacks(it) }
            backgroundStopRunnable = null
            suppressResetRunnable?.let { mainHandler.removeCallbacks(it) }
            suppressResetRunnable = null
            suppressCancellationSideEffects = false
        }

        /**
         * JvmOverloads gives Java callers a two-argument overload where indeterminate is true. The
         * value is passed as autoClear, so by default the notification clears itself.
         */
        @JvmStatic
        @JvmOverloads
        fun generateUploadNotificationStatusConfig(
            title: String,
            message: String,
            indeterminate: Boolean = true
        ): UploadNotificationStatusConfig {
            return UploadNotificationStatusConfig(
                title,
                message,
                R.drawable.ic_notif,
                Color.RED,
                autoClear = indeterminate
            )
        }

        @JvmStatic
        fun generateClickableUploadNotificationStatusConfig(
            title: String,
            message: String,
            isPost: Boolean
        ): UploadNotificationStatusConfig {
            // The flags reuse an existing SplashActivity on top of the task instead of stacking a
            // new one. The extra picks the tab to open: messaging for posts, profile otherwise.
            val clickIntent = Intent(MainApplication.getAppContext(), SplashActivity::class.java).apply {
                action = "com.drarotor.pasaj.UPLOAD_NOTIFICATION"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (isPost) putExtra("open_messaging_tab", true) else putExtra("open_profile_tab", true)
            }
            // Android treats PendingIntents that differ only in extras as the same, so the request
            // code is offset by one for posts. That keeps the post and profile intents apart.
            val clickPendingIntent = PendingIntent.getActivity(
                MainApplication.getAppContext(),
                this@Companion.hashCode() + (if (isPost) 1 else 0), clickIntent,
                MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
            )

            // autoClear is false so the notification stays after the upload ends and can still be
            // tapped.
            return UploadNotificationStatusConfig(
                title,
                message,
                R.drawable.ic_notif,
                Color.RED,
                clickIntent = clickPendingIntent,
                autoClear = false
            )
        }
    }

    /**
     * Null means events are only logged.
     */
    private var callback: UploadServiceObserverCallback? = null

    /**
     * Replaces any earlier callback; passing null detaches it.
     */
    fun setCallback(callback: UploadServiceObserverCallback?) {
        this.callback = callback
    }

    /**
     * Each event is written both to logcat and to the app Logger before being forwarded.
     */
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        Log.d("UploadServiceTag", "onProgress: $uploadInfo")
        Logger.log(UploadServiceObserverDelegate::class.java, "onProgress($uploadInfo)")
        callback?.onProgress(context, uploadInfo)
    }

    override fun onSuccess(
        context: Context,
        uploadInfo: UploadInfo,
        serverResponse: ServerResponse
    ) {
        Log.v("UploadServiceTag", "onSuccess: $uploadInfo\nserverResponse=$serverResponse")
        Logger.log(
            UploadServiceObserverDelegate::class.java,
            "onSuccess(uploadInfo = $uploadInfo, serverResponse = $serverResponse)"
        )
        callback?.onSuccess(context, uploadInfo, serverResponse)
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        Log.w("UploadServiceTag", "onError: $uploadInfo  exception=$exception")
        Logger.log(
            UploadServiceObserverDelegate::class.java,
            "onError(uploadInfo = $uploadInfo, exception = $exception)"
        )
        // The library reports user cancellations as errors; they are rerouted so the callback sees
        // them only through onCancelled.
        if (exception is UserCancelledUploadException) {
            onCancelled(context, uploadInfo)
            return
        }
        callback?.onError(context, uploadInfo, exception)
    }

    /**
     * Not an override: the library never calls this directly, only onError does.
     */
    private fun onCancelled(context: Context, uploadInfo: UploadInfo) {
        Log.e("UploadServiceTag", "onCancelled: $uploadInfo")
        Logger.log(UploadServiceObserverDelegate::class.java, "onCancelled($uploadInfo)")
        callback?.onCancelled(context, uploadInfo)
    }

    /**
     * Only logged; this event is not forwarded to the callback.
     */
    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        Logger.log(UploadServiceObserverDelegate::class.java, "onCompleted($uploadInfo)")
    }

    /**
     * Only forwards to the callback; nothing is logged here.
     */
    override fun onCompletedWhileNotObserving() {
        callback?.onCompletedWhileNotObserving()
    }
}
