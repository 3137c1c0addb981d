/*
 * Pairs a user's sId with a lastSeen long and serves as the base of UserOnlineStatus. updateValues
 * copies lastSeen onto an existing status. updateValuesOrGetOnlineStatus builds a new status when
 * there is none, so it never returns null. Parcels carry sId followed by lastSeen.
 */
package com.drarotor.pasaj.model.im

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication

import androidx.annotation.Keep

@Keep
open class UserLastSeen(
    @SerializedName("si") var sId: Int = 0,
    @SerializedName("s") var lastSeen: Long = 0
) : Parcelable {
    override fun describeContents() = 0
    fun isSelf() = sId == MainApplication.getUserSId()
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(sId)
            writeLong(lastSeen)
        }
    }

    /**
     * Copies only lastSeen, not sId, onto the given status and returns that status. A null
     * argument gives null.
     */
    open fun updateValues(userOnlineStatus: UserOnlineStatus?): UserOnlineStatus? {
        userOnlineStatus?.let {
            it.lastSeen = lastSeen
            return it
        }
        return null
    }

    fun updateValuesOrGetOnlineStatus(userOnlineStatus: UserOnlineStatus?): UserOnlineStatus {
        // The call dispatches virtually, so on a UserOnlineStatus a null argument returns this and
        // no new object is built.
        val temp = updateValues(userOnlineStatus)
        return if (temp == null) {
            UserOnlineStatus().apply {
                sId = this@UserLastSeen.sId
                lastSeen = this@UserLastSeen.lastSeen
            }
        } else temp
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserLastSeen> {
            override fun createFromParcel(parcel: Parcel): UserLastSeen {
                return UserLastSeen(
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UserLastSeen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
