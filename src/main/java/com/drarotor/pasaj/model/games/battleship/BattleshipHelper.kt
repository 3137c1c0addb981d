/*
 * Defines the fixed set of battleship helpers, each carrying a grid footprint in blocks, title,
 * icon and description resources, and an optional linked turn action. Gson is pointed at the class
 * itself through @JsonAdapter. A Parcel carries seven values in a fixed order, with a 0/1 marker
 * before the optional action, and createFromParcel reads them back in that same order. surface and
 * index are computed once, at construction, from the constructor values.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gson.Enum

import androidx.annotation.Keep

/**
 * @param value helper value
 * @param widthBlocks helper width in number of blocks
 * @param heightBlocks helper height in number of blocks
 * @param titleRes the string resource of the helper title
 * @param iconRes  the drawable resource of the helper icon
 * @param descriptionRes the plural resource of helper description
 * @param correspondingTurnAction the battleship turn action that corresponds to the helper
 */
@Keep
@JsonAdapter(BattleshipHelper::class)
class BattleshipHelper(
    private val value: Int,
    val widthBlocks: Int,
    val heightBlocks: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @PluralsRes val descriptionRes: Int,
    val correspondingTurnAction: BattleshipTurnActions? = null
): Enum<BattleshipHelper?>(value), Parcelable {
    /**
     * The surface of the helper.
     */
    val surface = widthBlocks * heightBlocks

    /**
     * The index of the helper.
     */
    val index = value

    companion object {
        /**
         * A footprint of 4 by 2 blocks gives a surface of 8.
         */
        @SerializedName("1")
        @JvmField
        val AIR_STRIKE = BattleshipHelper(
            value = 1,
            widthBlocks = 4,
            heightBlocks = 2,
            titleRes = R.string.air_strike,
            iconRes = R.drawable.battleship_airstrike,
            descriptionRes = R.plurals.battleship_air_strike_description,
            correspondingTurnAction = BattleshipTurnActions.AIR_STRIKE
        )

        /**
         * A footprint of 3 by 3 blocks gives a surface of 9, the same as RADAR.
         */
        @SerializedName("0")
        @JvmField
        val BOMBER = BattleshipHelper(
            value = 0,
            widthBlocks = 3,
            heightBlocks = 3,
            titleRes = R.string.bomber,
            iconRes = R.drawable.battleship_bomber,
            descriptionRes = R.plurals.battleship_bomber_description,
            correspondingTurnAction = BattleshipTurnActions.BOMBER
        )

        /**
         * A single 1 by 1 block with no turn action, so it is parcelled with a 0 marker and read
         * back with a null action.
         */
        @SerializedName("3")
        @JvmField
        val MINE = BattleshipHelper(
            value = 3,
            widthBlocks = 1,
            heightBlocks = 1,
            titleRes = R.string.sea_mine,
            iconRes = R.drawable.battleship_mine,
            descriptionRes = R.plurals.battleship_sea_mine_description
        )

        @SerializedName("2")
        @JvmField
        val RADAR = BattleshipHelper(
            value = 2,
            widthBlocks = 3,
            heightBlocks = 3,
            titleRes = R.string.radar,
            iconRes = R.drawable.battleship_radar,
            descriptionRes = R.plurals.battleship_radar_description,
            correspondingTurnAction = BattleshipTurnActions.RADAR
        )

        /**
         * All the helpers.
         */
        internal val HELPERS = arrayListOf(BOMBER, AIR_STRIKE, RADAR, MINE)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BattleshipHelper> {
            // Arguments must follow the write order in writeToParcel. The seventh Int is the
            // presence marker, and only a nonzero marker causes the turn action to be read from
            // the bytes that follow.
            override fun createFromParcel(
                parcel: Parcel
            ) = BattleshipHelper(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else BattleshipTurnActions.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<BattleshipHelper?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with<Parcel, Unit>(parcel) {
        writeInt(value)
        writeInt(widthBlocks)
        writeInt(heightBlocks)
        writeInt(titleRes)
        writeInt(iconRes)
        writeInt(descriptionRes)
        // apply returns the non-null action, so the elvis branch that writes 0 runs only when
        // there is no action. Inside apply, this@with names the parcel, while writeToParcel is the
        // action's own method.
        correspondingTurnAction?.apply {
            writeInt(1)
            writeToParcel(this@with, flags)
        } ?: writeInt(0)
    }
}
