/*
 * Polls a running voice recording through the fragment's audioThread each time run is called. An
 * error, or a duration of at least 299900 ms, cancels the recording future and posts a toast, a 15
 * ms vibration and finish handling to mainHandler. Otherwise, each change in whole seconds posts a
 * refresh of the recording-time label. The last second seen is cached in durationInSeconds. All
 * view work goes through mainHandler.
 */
package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.view.CustomToast
import java.io.IOException
import java.util.Locale

/** A class for updating the recording time. */
class VoiceRecordingWorkerCallback(
    private val fragment: ConversationFragment<*, *>,
) : FragmentExecutorHelper.WorkerThreadCallback {
    companion object {
        /**
         * Update the recording time text with the duration from the [callback].
         *
         * @param fragment the fragment to update
         */
        private fun updateRecordingTime(
            fragment: ConversationFragment<*, *>,
            callback: VoiceRecordingWorkerCallback
        ) {
            // Nothing happens when the binding or its recordingTime view is null.
            fragment.binding?.recordingTime?.let {
                // The text reads as minutes and zero-padded seconds, so 75 gives "1:15" and 5
                // gives "0:05".
                it.text = "%d:%02d".format(
                    Locale.getDefault(),
                    callback.durationInSeconds / 60,
                    callback.durationInSeconds % 60
                )
            }
        }

        /**
         * Notify the user that voice recording has exceeded the maximum time limit threshold.
         */
        private fun onMaxVoiceRecordingTimeReached(fragment: ConversationFragment<*, *>) {
            CustomToast.warning(
                fragment.activity,
                R.string.max_voice_message_time_reached
            )
            // The finish call passes false, where the error path passes true.
            fragment.onVoiceRecordingFinished(false)
            val vibrator =
                MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26, so older devices use the deprecated
            // millisecond overload for the same 15 ms buzz.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    (VibrationEffect.createOneShot(
                        15,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    ))
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(15)
            }
        }

        /**
         * The message depends on the exception type: IllegalArgumentException or
         * IllegalStateException shows "not supported", IOException shows a file-writing error, and
         * anything else shows a generic error.
         */
        private fun onVoiceRecordingError(e: Throwable, fragment: ConversationFragment<*, *>) {
            when (e) {
                is IllegalArgumentException, is IllegalStateException -> CustomToast.error(
                    fragment.activity,
                    R.string.voice_recording_not_supported
                )
                is IOException -> CustomToast.error(
                    fragment.activity,
                    R.string.error_in_writing_file
                )
                else -> CustomToast.error(fragment.activity, R.string.an_error_occurred)
            }
            fragment.onVoiceRecordingFinished(true)
            val vibrator =
                MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(
                    (VibrationEffect.createOneShot(
                        15,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    ))
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(15)
            }
        }
    }

    /**
     * Starting at -1 means the first poll, even at 0 seconds, differs from the cache and posts the
     * initial label.
     */
    private var durationInSeconds = -1L

    @SuppressLint("MissingPermission")
    override fun run(mainHandler: Handler) {
        fragment.apply {
            audioThread?.let { audioThread ->
                val throwable = audioThread.throwable
                if (throwable != null) {
                    // Only the UI reaction is posted, and cancelling then returning skips the
                    // duration checks for this poll.
                    mainHandler.post { onVoiceRecordingError(throwable, this) }
                    cancelVoiceRecordingFuture()
                    return
                }
                // When recording has stopped, the future is cancelled, but this poll still updates
                // the label once more.
                if (!isRecordingVoice) cancelVoiceRecordingFuture()
                audioThread.recordingDuration.let {
                    // Durations are in milliseconds, so this cut-off sits 100 ms before five
                    // minutes.
                    if (it >= 299900L) {
                        mainHandler.post { onMaxVoiceRecordingTimeReached(this) }
                        cancelVoiceRecordingFuture()
                        return
                    }
                    // Integer division drops the remainder, so 4999 gives 4 and 5000 gives 5.
                    val durationInSeconds = it / 1000
                    if (durationInSeconds != this@VoiceRecordingWorkerCallback.durationInSeconds) {
                        mainHandler.post {
                            updateRecordingTime(this, this@VoiceRecordingWorkerCallback)
                        }
                        // The posted lambda reads this field when it runs on the main thread, so
                        // it shows the newest cached value at that moment.
                        this@VoiceRecordingWorkerCallback.durationInSeconds = durationInSeconds
                        // This check runs only when the second changes, so status 11 is sent at
                        // most once per 5-second mark, including second 0.
                        if (durationInSeconds % 5 == 0L && conversationLoaded && conversationIdType == 0.toByte() && conversationId is Long) {
                            presenter.sendStatus(11)
                        }
                    }
                }
            }
        }
    }
}
