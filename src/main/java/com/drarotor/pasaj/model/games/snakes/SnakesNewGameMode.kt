/*
 * Defines the two ways a new snakes game can start, random or invited opponents, as instances of
 * the project's Enum base class keyed "0" and "1" in JSON. @JsonAdapter points Gson at this class
 * itself, and in a parcel each mode is only its Int.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@JsonAdapter(SnakesNewGameMode::class)
@Keep
class SnakesNewGameMode(private val value: Int) : Enum<SnakesNewGameMode>(value), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    @Keep
    companion object {
        @SerializedName("0") @Keep @JvmField val RANDOM_OPPONENTS = SnakesNewGameMode(0)
        @SerializedName("1") @Keep @JvmField val INVITED_OPPONENTS = SnakesNewGameMode(1)

        @JvmField
        val CREATOR: Parcelable.Creator<SnakesNewGameMode> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<SnakesNewGameMode> {
        override fun createFromParcel(parcel: Parcel): SnakesNewGameMode {
            // Any Int read here becomes a new instance, including values outside 0 and 1.
            return SnakesNewGameMode(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SnakesNewGameMode?> {
            return arrayOfNulls(size)
        }
    }
}
