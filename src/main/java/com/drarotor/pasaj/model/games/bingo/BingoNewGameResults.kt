/*
 * An integer-backed status of a new-game search with three predefined values: 0 means searching
 * for opponents, 1 means the search timed out and 2 means it was cancelled. These match the JSON
 * strings given by SerializedName. The status is parcelled as a single int, and BingoNewGameResult
 * writes and reads it as the first field of its own parcel.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep


@JsonAdapter(BingoNewGameResults::class)
@Keep
class BingoNewGameResults(private val value: Int): Enum<BingoNewGameResults>(value), Parcelable {
    companion object {
        @SerializedName("0")
        @Keep
        @JvmField
        val SEARCHING_FOR_OPPONENTS = BingoNewGameResults(0)

        @SerializedName("1")
        @Keep
        @JvmField
        val SEARCH_TIMED_OUT = BingoNewGameResults(1)

        @SerializedName("2")
        @Keep
        @JvmField
        val CANCELLED = BingoNewGameResults(2)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoNewGameResults> {
            // This builds a new instance from the stored int rather than returning one of the
            // predefined constants.
            override fun createFromParcel(parcel: Parcel) = BingoNewGameResults(parcel.readInt())
            override fun newArray(size: Int): Array<BingoNewGameResults?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes the same single int that CREATOR reads back.
        dest.writeInt(value)
    }
}
