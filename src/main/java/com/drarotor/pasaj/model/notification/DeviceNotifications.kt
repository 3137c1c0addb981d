/*
 * Wraps a list of device notifications and a timestamp, Gson-mapped under the short keys n and t,
 * and parcelable.
 */
package com.drarotor.pasaj.model.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceNotifications(
        @SerializedName("n") val notifications: ArrayList<DeviceNotification> = arrayListOf(),
        @SerializedName("t") val timestamp: Long = 0,
): Parcelable
