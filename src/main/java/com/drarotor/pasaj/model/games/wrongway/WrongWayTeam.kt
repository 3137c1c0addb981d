/*
 * Represents a team as an integer-backed value, with BLUE as 0 and RED as 1. The class itself is
 * its JSON adapter, and it crosses a Parcel as that single int.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import androidx.annotation.Keep

@JsonAdapter(WrongWayTeam::class)
@Keep
class WrongWayTeam(private val value: Int) : Enum<WrongWayTeam>(value), Parcelable {
    companion object {
        @JvmField @Keep @SerializedName("0") val BLUE = WrongWayTeam(0)
        @JvmField @Keep @SerializedName("1") val RED = WrongWayTeam(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongWayTeam> {
            // Any int is accepted, and the result is a new object rather than the BLUE or RED
            // constant itself, so identity checks against those constants fail.
            override fun createFromParcel(parcel: Parcel) = WrongWayTeam(parcel.readInt())
            override fun newArray(size: Int): Array<WrongWayTeam?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(value)
}
