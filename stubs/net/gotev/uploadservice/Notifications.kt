// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Shows an upload's notification with its placeholders filled in.
package net.gotev.uploadservice

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.placeholders.Placeholder

internal object Notifications {
    fun show(context: Context, info: UploadInfo, config: UploadNotificationConfig, status: UploadNotificationStatusConfig) {
        // The upload rate placeholder is always filled with "0 kb/s" in this stub, whereas
        // uploadservice puts in the measured rate.
        val fill = { s: String ->
            s.replace(Placeholder.Progress, "${info.progressPercent}%")
                .replace(Placeholder.UploadRate, "0 kb/s")
                .replace(Placeholder.ElapsedTime, "${(System.currentTimeMillis() - info.startTime) / 1000}s")
        }
        val builder = NotificationCompat.Builder(context, config.notificationChannelId)
            .setContentTitle(fill(status.title))
            .setContentText(fill(status.message))
            .setSmallIcon(status.iconResourceID)
            .setColor(status.iconColorInt)
            .setAutoCancel(status.autoClear)
        status.clickIntent?.let { builder.setContentIntent(it) }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        runCatching { manager.notify(info.uploadId.hashCode(), builder.build()) }
    }
}
