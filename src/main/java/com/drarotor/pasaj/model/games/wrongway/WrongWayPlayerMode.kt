/*
 * Represents a player mode as an integer-backed value that can be read from JSON and passed
 * between Android components in a parcel. The parcel form is only the single int. The Creator
 * builds a new instance from that int, not one of the companion constants, so unparceled values
 * are separate objects from ONE_VS_ONE and TWO_VS_TWO.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import androidx.annotation.Keep

@Keep
@JsonAdapter(WrongWayPlayerMode::class)
class WrongWayPlayerMode(private val value: Int) :
    Enum<WrongWayPlayerMode>(value), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the backing int is written, and createFromParcel reads exactly that one int back.
        dest.writeInt(value)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayPlayerMode> {

        override fun createFromParcel(parcel: Parcel): WrongWayPlayerMode =
            WrongWayPlayerMode(parcel.readInt())

        override fun newArray(size: Int): Array<WrongWayPlayerMode?> = arrayOfNulls(size)
    }

    @Keep
    companion object {

        @Keep
        @JvmField
        @SerializedName("0")
        val ONE_VS_ONE: WrongWayPlayerMode = WrongWayPlayerMode(0)

        @Keep
        @JvmField
        @SerializedName("1")
        val TWO_VS_TWO: WrongWayPlayerMode = WrongWayPlayerMode(1)

        /**
         * Exposed as a static field so the Android parcel machinery can find it by the name
         * CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayPlayerMode> = Creator()
    }
}
