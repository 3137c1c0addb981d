/*
 * Defines the fixed set of pieces that can be placed on a battleship board. Each piece has a
 * numeric value, a size in blocks, a placeholder drawable and a flag for whether it may be
 * rotated. The constants live in the companion and carry Gson names equal to their values, and two
 * lists group them. Parcelling writes the five constructor values in order and rebuilds a new
 * instance from them rather than returning the matching constant.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

@Keep
@JsonAdapter(BattleshipEntity::class)
class BattleshipEntity(private val value: Int, val widthBlocks: Int, val heightBlocks: Int, @DrawableRes val placeholderDrawable: Int, val isRotatable: Boolean = true) : Enum<BattleshipEntity>(value), Parcelable {
    /**
     * Number of blocks covered: SHIP_6 is 2 by 4, so 8, and NONE is 0.
     */
    val surface = widthBlocks * heightBlocks

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(widthBlocks)
        dest.writeInt(heightBlocks)
        dest.writeInt(placeholderDrawable)
        dest.writeInt(if (isRotatable) 1 else 0)
    }

    class Creator : Parcelable.Creator<BattleshipEntity> {
        override fun createFromParcel(parcel: Parcel) = BattleshipEntity(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BattleshipEntity>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BattleshipEntity> = Creator()

        @SerializedName("0") @Keep val NONE = BattleshipEntity(0, 0, 0, 0)
        @SerializedName("1") @Keep val SHIP_1 = BattleshipEntity(1, 1, 2, R.drawable.battleship_ship_1)
        @SerializedName("2") @Keep val SHIP_2 = BattleshipEntity(2, 1, 2, R.drawable.battleship_ship_2)
        @SerializedName("3") @Keep val SHIP_3 = BattleshipEntity(3, 1, 3, R.drawable.battleship_ship_3)
        @SerializedName("4") @Keep val SHIP_4 = BattleshipEntity(4, 1, 4, R.drawable.battleship_ship_4)
        @SerializedName("5") @Keep val SHIP_5 = BattleshipEntity(5, 1, 5, R.drawable.battleship_ship_5)
        @SerializedName("6") @Keep val SHIP_6 = BattleshipEntity(6, 2, 4, R.drawable.battleship_ship_6)
        @SerializedName("7") @Keep val MINE = BattleshipEntity(7, 1, 1, R.drawable.battleship_mine_placeholder, false,)

        // keep orders from smallest to biggest
        internal val ROTATING_ENTITIES = arrayListOf(SHIP_1, SHIP_2, SHIP_3, SHIP_4, SHIP_5, SHIP_6)
        /**
         * Built with plus, so ENTITIES is a read-only List with MINE first and then the six ships,
         * not an ArrayList.
         */
        internal val ENTITIES = arrayListOf(MINE) + ROTATING_ENTITIES
    }

    /**
     * Kotlin evaluates the arguments left to right, which matches the write order in
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
}
