/*
 * Holds a user's id, name and username, plus optional picture and decoration strings, filled by
 * Gson and passed as a Parcelable. pictureFull builds a full content URL from picture through
 * Endpoints on every read, without storing it.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints


@Keep
data class WrongWayInviteUser(
    @SerializedName("si") val sId: Int = 0,
    @SerializedName("n") val name: String = "",
    @SerializedName("u") val username: String = "",
    @SerializedName("p") val picture: String? = null,
    @SerializedName("de") val decoration: String? = null,
) : Parcelable {

    /**
     * The full content URL of the picture, or null if there is no picture.
     */
    val pictureFull: String?
        get() = picture?.let { Endpoints.toFullContentUrl(it) }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.sId)
        dest.writeString(this.name)
        dest.writeString(this.username)
        // writeString accepts null, so picture and decoration come back as null, while name and
        // username are read back with !!.
        dest.writeString(this.picture)
        dest.writeString(this.decoration)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayInviteUser> {
        override fun createFromParcel(parcel: Parcel): WrongWayInviteUser = WrongWayInviteUser(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<WrongWayInviteUser?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayInviteUser> = Creator()
    }
}
