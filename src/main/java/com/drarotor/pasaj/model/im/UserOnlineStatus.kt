/*
 * Extends UserLastSeen with a nullable screenshot-prevention flag, a global rank and support info.
 * Its updateValues merges into the given status, or into itself when none is given: lastSeen is
 * copied, and preventChatScreenshot is copied only when this object's value is non-null. In the
 * parcel, its own three fields come first and the inherited sId and lastSeen come last.
 */
package com.drarotor.pasaj.model.im

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserOnlineStatus(
    @SerializedName("pcs") var preventChatScreenshot: Boolean? = null,
    @SerializedName("gr") var globalRank: Int = 0,
    @SerializedName("se") var supportInfo: String? = null
) : UserLastSeen(), Parcelable {
    override fun describeContents() = 0
    fun setPreventChatScreenshot(preventChatScreenshot: Boolean) {
        this.preventChatScreenshot = preventChatScreenshot
    }

    override fun updateValues(userOnlineStatus: UserOnlineStatus?): UserOnlineStatus {
        val temp = userOnlineStatus ?: this
        super.updateValues(userOnlineStatus)
        // A null flag here keeps the target's value. For example, this false over a target true
        // yields false, while this null over a target true keeps true.
        temp.preventChatScreenshot = preventChatScreenshot ?: temp.preventChatScreenshot
        return temp
    }

    /**
     * super writes sId and lastSeen after this class's own fields, and CREATOR reads them back in
     * that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The nullable Boolean takes two ints: 0 for null, or 1 followed by 0 or 1 for the
            // value.
            if (preventChatScreenshot == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (preventChatScreenshot!!) 1 else 0)
            }
            writeInt(globalRank)
            writeString(supportInfo)
        }
        super.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserOnlineStatus> {
            override fun createFromParcel(parcel: Parcel): UserOnlineStatus {
                return UserOnlineStatus(
                    when {
                        parcel.readInt() == 0 -> null
                        else -> parcel.readInt() != 0
                    },
                    parcel.readInt(),
                    parcel.readString()
                ).apply { sId = parcel.readInt(); lastSeen = parcel.readLong() }
            }

            override fun newArray(size: Int): Array<UserOnlineStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
