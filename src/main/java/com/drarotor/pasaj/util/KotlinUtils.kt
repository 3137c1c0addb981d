/*
 * Turns a count of seconds into a localized hours, minutes and seconds phrase from string
 * resources, and reads a device identifier from a MediaDrm property once, caching it in a shared
 * field.
 */
package com.drarotor.pasaj.util

import android.content.Context
import android.media.MediaDrm
import com.drarotor.pasaj.R
import java.util.UUID

object KotlinUtils {

    fun calculateTimeWithSeconds(context: Context, totalSeconds: Int): String {
        // Zero or negative input returns a single space, not an empty string.
        if (totalSeconds <= 0) return " "

        // Example: 3725 gives 1 hour, remainder 125, 2 minutes, 5 seconds; seconds show only when
        // hours is 0, so the result is the hour text, the and text, then the minute text.
        val hours: Int = totalSeconds / 3600
        val totalTimeInSeconds = totalSeconds - (hours * 3600)
        val minutes = totalTimeInSeconds / 60
        val seconds = totalTimeInSeconds - (minutes * 60)
        var stringBuilder = ""
        if (hours > 0) {
            stringBuilder += context.getString(
                if (hours == 1) R.string.hour_new else R.string.hours_new, hours.toString()
            ) +
                    if (minutes > 0) context.getString(R.string.and)
                    else ""
        }
        if (minutes > 0) {
            stringBuilder += context.getString(
                if (minutes == 1) R.string.minute_new else R.string.minutes_new,
                minutes.toString()
            ) +
                    if (seconds > 0 && hours == 0) context.getString(R.string.and)
                    else ""
        }
        if (hours == 0 && seconds > 0) stringBuilder += context.getString(
            if (seconds == 1) R.string.second_new else R.string.seconds_new, seconds.toString()
        )

        return stringBuilder
    }

    var mdiId = "none"
    fun getNewUniqueId(): String {
        // Any value but the starting sentinel is cached, including the empty string stored on
        // failure, so a failed lookup is never retried.
        if (mdiId != "none") return mdiId

        val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        var wvDrm: MediaDrm? = null
        try {
            wvDrm = MediaDrm(WIDEVINE_UUID)
            mdiId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHexString()
        } catch (e: java.lang.Exception) {
            mdiId = ""
        } finally {
            wvDrm?.release()
        }

        return mdiId
    }

    fun ByteArray.toHexString(): String {
        return StringBuilder().also { result ->
            result.append("")
            for ((i, number) in this.withIndex()) {
                if (i > 0) {
                    result.append("")
                }
                // Negative bytes still print as two hex digits, for example -1 gives ff.
                result.append("%02x".format(number))
            }
            result.append("")
        }.toString()
    }
}
