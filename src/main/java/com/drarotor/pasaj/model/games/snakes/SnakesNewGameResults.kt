/*
 * Represents a new-game search status as an int code wrapped in an Enum subclass, with three named
 * instances. The object is parcelled as that single int, and CREATOR rebuilds an instance from it.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

@JsonAdapter(SnakesNewGameResults::class)
class SnakesNewGameResults(private val value: Int) : Enum<SnakesNewGameResults>(value), Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SnakesNewGameResults> {
            // Any int is accepted here, not only 0 to 2.
            override fun createFromParcel(parcel: Parcel) = SnakesNewGameResults(parcel.readInt())

            override fun newArray(size: Int): Array<SnakesNewGameResults?> = arrayOfNulls(size)
        }

        /**
         * SnakesNewGameResult.results defaults to this instance.
         */
        @JvmField @SerializedName("0") val SEARCHING_FOR_OPPONENTS = SnakesNewGameResults(0)
        @JvmField @SerializedName("1") val SEARCH_TIMED_OUT = SnakesNewGameResults(1)
        @JvmField @SerializedName("2") val CANCELLED = SnakesNewGameResults(2)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }
}
