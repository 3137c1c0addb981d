/*
 * Records a player index, a row and column, and an optional wall orientation, filled by Gson and
 * passed as a Parcelable. Because the orientation may be null, the parcel carries an int flag
 * before it, and the Creator checks that flag.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName


@Keep
data class WrongWayLastMove(
    @SerializedName("pi") val playerIndex: Int = 0,
    @SerializedName("r") val row: Int = 0,
    @SerializedName("c") val col: Int = 0,
    @SerializedName("o") val orientation: WrongWayWallOrientation? = null,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.playerIndex)
        dest.writeInt(this.row)
        dest.writeInt(this.col)
        // presence flag, followed by the orientation when there is one
        orientation?.let {
            // Flag 1 means an orientation follows, and with no orientation only 0 is written. So a
            // move with row 2, col 3 and no wall parcels as index, 2, 3, 0.
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayLastMove> {
        override fun createFromParcel(parcel: Parcel): WrongWayLastMove = WrongWayLastMove(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else WrongWayWallOrientation.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WrongWayLastMove?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayLastMove> = Creator()
    }
}
