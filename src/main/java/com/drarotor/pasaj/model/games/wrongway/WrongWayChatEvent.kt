/*
 * Holds one chat message of a game with short Gson keys and parcel support; isOwn marks messages
 * whose sender id equals the local user's id.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication

import androidx.annotation.Keep

@Keep
data class WrongWayChatEvent(
    @SerializedName("gi") val gameId: String = "",
    @SerializedName("si") val senderSId: Int = 0,
    @SerializedName("n") val senderName: String? = null,
    @SerializedName("tx") val text: String = "",
    @SerializedName("ts") val timestamp: Long = 0,
) : Parcelable {
    /** True when this chat message was sent by the local user. */
    fun isOwn(): Boolean = senderSId == MainApplication.getUserSId()

    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in CREATOR exactly, since the parcel carries no field
     * names; moving one line on either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gameId)
        writeInt(senderSId)
        writeString(senderName)
        writeString(text)
        writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayChatEvent> =
            object : Parcelable.Creator<WrongWayChatEvent> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // gameId and text are read with a non-null assertion, which holds because
                    // writeToParcel writes these non-null properties; senderName alone may come
                    // back null.
                    WrongWayChatEvent(
                        readString()!!,
                        readInt(),
                        readString(),
                        readString()!!,
                        readLong(),
                    )
                }

                override fun newArray(size: Int): Array<WrongWayChatEvent?> = arrayOfNulls(size)
            }
    }
}
