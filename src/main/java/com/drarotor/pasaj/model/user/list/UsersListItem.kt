/*
 * Holds one user row in a list, read from JSON by short Gson keys with empty or default values
 * when a key is absent. Two transient flags carry per-row UI progress state. Gson skips transient
 * fields, and writeToParcel does not write them either, so both are false on any copy rebuilt from
 * a parcel. The parcel order is id, name, username, picture, user flags, private flag, then
 * following status, and createFromParcel reads them in that order.
 */
package com.drarotor.pasaj.model.user.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.UserFlags
import androidx.annotation.Keep

@Keep
data class UsersListItem(
        @SerializedName("i") var id: String = "",
        @SerializedName("n") var name: String = "",
        @SerializedName("u") var username: String = "",
        @SerializedName("p") var picture: String? = null,
        @SerializedName("f") var flags: UserFlags = UserFlags.NONE,
        @SerializedName("ip") var isPrivate: Boolean = false,
        @SerializedName("fs") var followingStatus: FollowingStatus = FollowingStatus.NULL
) : Parcelable {

    /**
     * Not saved by Gson or to the parcel, so it resets to false after either round trip.
     */
    @Transient
    var isInFollowProgress = false

    @Transient
    var isBeingRemoved = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(picture)
        // this.flags is the UserFlags property; the bare flags is the parcel write-flags
        // parameter.
        parcel.writeParcelable(this.flags, flags)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeParcelable(followingStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns Endpoints.bindContent applied to picture, and passes null through to it when there
     * is no picture.
     */
    val pictureFull: String?
        get() = Endpoints.bindContent(picture)

    companion object CREATOR : Parcelable.Creator<UsersListItem> {
        // id, name, user flags and following status are unwrapped with !!, so a null there throws
        // NullPointerException; only picture may be null.
        override fun createFromParcel(parcel: Parcel): UsersListItem {
            return UsersListItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable<UserFlags>(UsersListItem::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable<FollowingStatus>(UsersListItem::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<UsersListItem?> {
            return arrayOfNulls(size)
        }
    }
}
