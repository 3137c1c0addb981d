/*
 * Defines the turn actions as fixed integer-valued instances of the project's Enum base. Gson maps
 * them through the SerializedName numbers, and a Parcel carries only the raw int. The helper
 * property links each special action to its BattleshipHelper counterpart.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

@JsonAdapter(BattleshipTurnActions::class)
class BattleshipTurnActions(private val value: Int) : Enum<BattleshipTurnActions>(value), Parcelable {
    companion object {
        @SerializedName("-1")
        @JvmField val SHOOT = BattleshipTurnActions(-1)
        @SerializedName("0")
        @JvmField val BOMBER = BattleshipTurnActions(0)
        @SerializedName("1")
        @JvmField val AIR_STRIKE = BattleshipTurnActions(1)
        @SerializedName("2")
        @JvmField val RADAR = BattleshipTurnActions(2)

        @JvmField val CREATOR: Parcelable.Creator<BattleshipTurnActions> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    /**
     * SHOOT, and any value other than the three special actions, yields null.
     */
    val helper get() = if (this == BOMBER) BattleshipHelper.BOMBER else if (this == AIR_STRIKE) BattleshipHelper.AIR_STRIKE else if (this == RADAR) BattleshipHelper.RADAR else null

    class Creator : Parcelable.Creator<BattleshipTurnActions> {
        /**
         * This builds a new instance from the stored int rather than returning one of the
         * companion constants.
         */
        override fun createFromParcel(parcel: Parcel): BattleshipTurnActions = BattleshipTurnActions(parcel.readInt())

        override fun newArray(size: Int): Array<BattleshipTurnActions?> = arrayOfNulls(size)
    }
}
