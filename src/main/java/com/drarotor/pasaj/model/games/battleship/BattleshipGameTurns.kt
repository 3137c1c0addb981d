/*
 * Models whose turn it is as an Int-backed class with two constants, P1 for 0 and P2 for 1, whose
 * @SerializedName keys match those numbers. Gson converts it through the class named in
 * @JsonAdapter, and it crosses a Parcel as that single Int.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

/**
 * @param value the value of enum
 */
@Keep
@JsonAdapter(BattleshipGameTurns::class)
class BattleshipGameTurns(private val value: Int): Enum<BattleshipGameTurns?>(value), Parcelable {
    companion object {
        /**
         * first player's turn
         */
        @SerializedName("0")
        @JvmField
        val P1 = BattleshipGameTurns(0)

        /**
         * second player's turn
         */
        @SerializedName("1")
        @JvmField
        val P2 = BattleshipGameTurns(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipGameTurns> {
            // Builds a fresh instance from the stored Int rather than returning P1 or P2, and
            // accepts any Int, not just 0 or 1.
            override fun createFromParcel(parcel: Parcel) = BattleshipGameTurns(parcel.readInt())

            override fun newArray(size: Int): Array<BattleshipGameTurns?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}
