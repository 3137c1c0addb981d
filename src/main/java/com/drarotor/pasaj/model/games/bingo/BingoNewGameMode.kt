/*
 * An integer-backed game mode with two predefined instances: 0 for random opponents and 1 for
 * invited opponents. Gson maps these to the JSON strings "0" and "1", and the JsonAdapter
 * annotation names this class itself. In a parcel the mode is stored as a single int.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep


@JsonAdapter(BingoNewGameMode::class)
@Keep
class BingoNewGameMode(private val value: Int): Enum<BingoNewGameMode>(value), Parcelable {
    companion object {
        @SerializedName("0")
        @Keep
        @JvmField
        val RANDOM_OPPONENTS = BingoNewGameMode(0)

        @SerializedName("1")
        @Keep
        @JvmField
        val INVITED_OPPONENTS = BingoNewGameMode(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BingoNewGameMode> {
            // The parcel holds only the raw integer, so reading builds a fresh instance from it
            // rather than returning RANDOM_OPPONENTS or INVITED_OPPONENTS themselves. Any int is
            // accepted, including values other than 0 or 1.
            override fun createFromParcel(parcel: Parcel) = BingoNewGameMode(parcel.readInt())
            override fun newArray(size: Int): Array<BingoNewGameMode?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes the single int that CREATOR reads back.
        dest.writeInt(value)
    }
}
