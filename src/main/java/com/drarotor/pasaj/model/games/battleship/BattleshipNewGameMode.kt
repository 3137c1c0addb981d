/*
 * The mode for starting a new battleship game, with random or invited opponents. Gson maps it from
 * its numeric code through the Enum base, and a Parcel carries it between screens as that code.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep


@JsonAdapter(BattleshipNewGameMode::class)
@Keep
class BattleshipNewGameMode(private val value: Int): Enum<BattleshipNewGameMode>(value), Parcelable {
    companion object {
        @SerializedName("0")
        @Keep
        @JvmField
        val RANDOM_OPPONENTS = BattleshipNewGameMode(0)

        @SerializedName("1")
        @Keep
        @JvmField
        val INVITED_OPPONENTS = BattleshipNewGameMode(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipNewGameMode> {
            override fun createFromParcel(parcel: Parcel) = BattleshipNewGameMode(parcel.readInt())
            override fun newArray(size: Int): Array<BattleshipNewGameMode?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Only the code is written. createFromParcel reads it back into a new instance with the same
     * value, not into the shared constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }
}
