/*
 * Wraps an integer board-size code as a parcelable value that Gson handles through its own
 * adapter, with CLASSIC (0) and PRO (1) as named instances and grid turning the code into a board
 * dimension.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@Keep
@JsonAdapter(WrongWayBoardSize::class)
class WrongWayBoardSize(private val value: Int) : Enum<WrongWayBoardSize?>(value), Parcelable {
    companion object {
        @SerializedName("0") @JvmField val CLASSIC = WrongWayBoardSize(0)
        @SerializedName("1") @JvmField val PRO = WrongWayBoardSize(1)

        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayBoardSize> = object : Parcelable.Creator<WrongWayBoardSize> {
            override fun createFromParcel(source: Parcel): WrongWayBoardSize {
                // Rebuilds from the single int written by writeToParcel, which makes a new
                // instance rather than returning CLASSIC or PRO themselves.
                return WrongWayBoardSize(source.readInt())
            }

            override fun newArray(size: Int): Array<WrongWayBoardSize?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The grid dimension: 11 for Pro, 9 otherwise. */
    val grid: Int get() = if (value() == PRO.value()) 11 else 9

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the raw code goes into the parcel, so an unknown code such as 5 survives the round
        // trip and then reports grid 9.
        dest.writeInt(value)
    }
}
