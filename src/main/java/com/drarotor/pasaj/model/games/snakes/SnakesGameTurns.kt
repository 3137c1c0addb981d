/*
 * Defines a fixed set of turn values, keyed "0" to "4" in JSON, as instances of the project's Enum
 * base class. @JsonAdapter names this same class as the Gson adapter. In a parcel each value is
 * stored as its Int alone.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@JsonAdapter(SnakesGameTurns::class)
@Keep
class SnakesGameTurns(private val value: Int) : Enum<SnakesGameTurns>(value), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    @Keep
    companion object {
        @SerializedName("0") @Keep @JvmField val P1 = SnakesGameTurns(0)
        @SerializedName("1") @Keep @JvmField val P2 = SnakesGameTurns(1)
        @SerializedName("2") @Keep @JvmField val P3 = SnakesGameTurns(2)
        @SerializedName("3") @Keep @JvmField val P4 = SnakesGameTurns(3)
        @SerializedName("4") @Keep @JvmField val P5 = SnakesGameTurns(4)

        @JvmField
        val CREATOR: Parcelable.Creator<SnakesGameTurns> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesGameTurns> {
        override fun createFromParcel(parcel: Parcel): SnakesGameTurns {
            // Builds a new instance from the stored Int instead of returning one of P1 to P5, so
            // the result is a fresh object and any Int is accepted, not only 0 to 4.
            return SnakesGameTurns(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SnakesGameTurns?> {
            return arrayOfNulls(size)
        }
    }
}
