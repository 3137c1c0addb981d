/*
 * Represents a user with an id, name, optional picture and username, a privacy flag and a date,
 * filled from JSON through short keys and passed as a Parcelable. The Parcel holds only the
 * constructor fields, so a restored copy starts with isBeingRemoved false and followingStatus
 * FOLLOWING. Ordering compares dates through the sign of their difference, for example this date
 * 10 against other date 20 gives 1.
 */
package com.drarotor.pasaj.model.user.inspector

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.user.FollowingStatus
import androidx.annotation.Keep
import kotlin.math.sign

@Keep
class InspectorUser(@SerializedName("i") val id: String = "",
                    @SerializedName("n") val name: String = "",
                    @SerializedName("p") val picture: String? = null,
                    @SerializedName("u") val username: String? = null,
                    @SerializedName("ip") var isPrivate: Boolean = false,
                    @SerializedName("d") val date: Long = 0) : Parcelable, Comparable<InspectorUser> {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InspectorUser> {
            override fun createFromParcel(parcel: Parcel): InspectorUser = InspectorUser(parcel)
            override fun newArray(size: Int): Array<InspectorUser?> = arrayOfNulls(size)
        }
    }

    /**
     * The `!!` on id and name relies on writeToParcel having written non-null strings there, which
     * it does because both properties are non-null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        picture = parcel.readString(),
        username = parcel.readString(),
        isPrivate = parcel.readInt() != 0,
        date = parcel.readLong()
    )

    var isBeingRemoved = false
    var followingStatus: FollowingStatus = FollowingStatus.FOLLOWING

    override fun describeContents() = 0
    fun hasUsername() = username != null
    /**
     * Computed on each access from picture through Endpoints.bindContent and never stored.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(picture)
        parcel.writeString(username)
        // The flag is stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeLong(date)
    }

    // Newer users sort first
    override fun compareTo(other: InspectorUser) = (other.date - date).toDouble().sign.toInt()
}
