/*
 * The states of a search for a new battleship game: still searching, timed out or cancelled. Gson
 * maps the numeric codes through the Enum base. A Parcel carries only the code, so both sides rely
 * on the same numbers.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep


@JsonAdapter(BattleshipNewGameResults::class)
@Keep
class BattleshipNewGameResults(private val value: Int): Enum<BattleshipNewGameResults>(value), Parcelable {
    companion object {
        @SerializedName("0")
        @Keep
        @JvmField
        val SEARCHING_FOR_OPPONENTS = BattleshipNewGameResults(0)

        @SerializedName("1")
        @Keep
        @JvmField
        val SEARCH_TIMED_OUT = BattleshipNewGameResults(1)

        @SerializedName("2")
        @Keep
        @JvmField
        val CANCELLED = BattleshipNewGameResults(2)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipNewGameResults> {
            // Builds a new instance from the stored code rather than looking up the matching
            // constant.
            override fun createFromParcel(parcel: Parcel) = BattleshipNewGameResults(parcel.readInt())
            override fun newArray(size: Int): Array<BattleshipNewGameResults?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }
}
