/*
 * Names four helper sound kinds as Int-backed constants: CHOPPER 0, PROPELLER 1, JET 2 and UFO 3.
 * Their @SerializedName keys match those numbers, and JSON goes through the class given to
 * @JsonAdapter. Across a Parcel an instance is reduced to its Int and rebuilt from it as a new
 * instance.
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
@JsonAdapter(BattleshipHelperSoundTypes::class)
class BattleshipHelperSoundTypes(private val value: Int): Enum<BattleshipHelperSoundTypes?>(value), Parcelable {
    companion object {
        /**
         * chopper helper sound type
         */
        @SerializedName("0")
        @JvmField
        val CHOPPER = BattleshipHelperSoundTypes(0)

        /**
         * propeller helper sound type
         */
        @SerializedName("1")
        @JvmField
        val PROPELLER = BattleshipHelperSoundTypes(1)

        /**
         * jet helper sound type
         */
        @SerializedName("2")
        @JvmField
        val JET = BattleshipHelperSoundTypes(2)

        /**
         * ufo helper sound type
         */
        @SerializedName("3")
        @JvmField
        val UFO = BattleshipHelperSoundTypes(3)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipHelperSoundTypes> {
            // Any Int read is accepted, so a value outside 0 to 3 still produces an object whose
            // value matches none of the four constants.
            override fun createFromParcel(parcel: Parcel) = BattleshipHelperSoundTypes(parcel.readInt())

            override fun newArray(size: Int): Array<BattleshipHelperSoundTypes?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(value)
}
