/*
 * Represents a wall's orientation as an integer-backed value, with HORIZONTAL as 0 and VERTICAL as
 * 1. The class itself is its JSON adapter, and it writes that single int to a Parcel.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import androidx.annotation.Keep

@JsonAdapter(WrongWayWallOrientation::class)
@Keep
class WrongWayWallOrientation(private val value: Int) : Enum<WrongWayWallOrientation>(value), Parcelable {
    companion object {
        @JvmField @Keep @SerializedName("0") val HORIZONTAL = WrongWayWallOrientation(0)
        @JvmField @Keep @SerializedName("1") val VERTICAL = WrongWayWallOrientation(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongWayWallOrientation> {
            // Any int is accepted, so an unknown value yields an orientation matching neither
            // constant. The result is a new object, never HORIZONTAL or VERTICAL itself.
            override fun createFromParcel(parcel: Parcel) = WrongWayWallOrientation(parcel.readInt())
            override fun newArray(size: Int): Array<WrongWayWallOrientation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(value)
}
