/*
 * Holds a signed-in account's profile and refresh token. Gson serialises it under
 * underscore-prefixed keys, and it travels between components as a Parcelable. Two accounts are
 * equal when both id and isLocalhost match. hashCode uses id alone, which still keeps equal
 * objects in the same bucket. isActive compares the instance with the current user id and the
 * stored localhost preference, so its value can change while the object stays the same.
 */
package com.drarotor.pasaj.model.profile.sessions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep

@Keep
data class AccountInfo @JvmOverloads constructor(
    @SerializedName("_id") var id: String,
    @SerializedName("_sid") var sid: Int,
    @SerializedName("_fullName") var fullName: String,
    @SerializedName("_username") var username: String,
    @SerializedName("_picture") var picture: String?,
    @SerializedName("_pictureVersion") var pictureVersion: Int,
    @SerializedName("_loc") var isLocalhost: Boolean = false,
    @SerializedName("_refreshToken") var refreshToken: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfo> = AccountInfoCreator
    }

    val pictureFull get() = Endpoints.bindContent(picture)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return if (other is AccountInfo) id == other.id && isLocalhost == other.isLocalhost
        else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    val isActive get() = id == MainApplication.getUserId_2() && isLocalhost == SharedPreference.Default.getInstance().isOnLocalhost()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(sid)
        dest.writeString(fullName)
        dest.writeString(username)
        dest.writeString(picture)
        dest.writeInt(pictureVersion)
        // The boolean is written as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (isLocalhost) 1 else 0)
        dest.writeString(refreshToken)
    }
}

private object AccountInfoCreator : Parcelable.Creator<AccountInfo> {
    /**
     * Fields must be read in the order writeToParcel wrote them. Only picture may come back null;
     * a null id, fullName, username or refreshToken throws here.
     */
    override fun createFromParcel(parcel: Parcel) = AccountInfo(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    override fun newArray(size: Int) = arrayOfNulls<AccountInfo>(size)
}
