// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// How the notification looks in one state of an upload.
package net.gotev.uploadservice.data

import android.app.PendingIntent

data class UploadNotificationStatusConfig @JvmOverloads constructor(
    val title: String,
    val message: String,
    val iconResourceID: Int = android.R.drawable.ic_menu_upload,
    val iconColorInt: Int = 0,
    val clickIntent: PendingIntent? = null,
    val autoClear: Boolean = false
)
