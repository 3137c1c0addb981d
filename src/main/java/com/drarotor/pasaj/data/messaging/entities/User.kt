/*
 * Holds one user record that serves three roles: a Room row in the Users table, a Gson object read
 * from short JSON keys, and a Parcelable passed between Android components. Room stores flags
 * through the UserFlags type converters, while the parcel carries them as a nested Parcelable.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.drarotor.pasaj.data.messaging.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.user.UserFlags

import androidx.annotation.Keep

@Entity(tableName = "Users")
@TypeConverters(UserFlags::class)
@Keep
data class User (
        @SerializedName("si")
        @PrimaryKey
        @ColumnInfo(name = "SId")
        var sId: Int,
        @SerializedName("n")
        @ColumnInfo(name = "Name")
        var name: String,
        @SerializedName("pv")
        @ColumnInfo(name = "PictureVersion")
        var pictureVersion: Int,
        @SerializedName("f")
        @ColumnInfo(name = "Flags")
        var flags: UserFlags = UserFlags.NONE,
        @SerializedName("c")
        @ColumnInfo(name = "NameColor", defaultValue = "0")
        @ColorInt
        var nameColor: Int = 0,
) : Parcelable{
    companion object {
        /**
         * Zero matches both the nameColor default in the constructor and the column's SQL default
         * of "0", so a user without a colour reads as unset.
         */
        const val COLOR_UNSET = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Reads sId, name, pictureVersion, flags and nameColor in write order; swapping two
            // reads would put values in the wrong fields without any error, and the !! throws if a
            // null name or flags arrives.
            override fun createFromParcel(parcel: Parcel) = User(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readParcelable(User::class.java.classLoader)!!,
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sId)
        dest.writeString(name)
        dest.writeInt(pictureVersion)
        // The property is written as this.flags because the flags parameter, which holds the
        // parcel write flags, shadows it.
        dest.writeParcelable(this.flags, flags)
        dest.writeInt(nameColor)
    }
}
