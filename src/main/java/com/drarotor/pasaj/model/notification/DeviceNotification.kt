/*
 * Models one notification pushed to the device. It carries a type tag, an optional raw JSON
 * payload exposed as text, and an optional notification to display. It is Gson-mapped under short
 * keys and is parcelable.
 */
package com.drarotor.pasaj.model.notification

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceNotification(
    @SerializedName("t") val type: Type = Type.WITH_PAYLOAD,
    @SerializedName("p") private val _payload: ParcelizeFriendlyNextObject? = null,
    @SerializedName("dn") val displayNotification: DisplayNotification? = null,
): Parcelable {
    /**
     * The wrapped JSON is turned back into a string on every read, so callers get text rather than
     * the wrapper. The result is null when the payload or its JSON is absent.
     */
    val payload: String? get() = _payload?.json?.toString()

    @Parcelize
    @JsonAdapter(Type::class)
    class Type(private val value: Int): Enum<Type>(value), Parcelable {
        companion object {
            @JvmField
            @SerializedName("0")
            val DISPLAY_NOTIFICATION = Type(0)

            @JvmField
            @SerializedName("7")
            val WITH_PAYLOAD = Type(7)
        }
    }
}
