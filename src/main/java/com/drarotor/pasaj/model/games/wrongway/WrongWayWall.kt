/*
 * Describes one wall on the board by orientation, row, column and the index of its owning player.
 * It is parsed from short JSON keys with defaults and passed between components as a Parcel.
 * createFromParcel reads the orientation through WrongWayWallOrientation.CREATOR and then three
 * ints, in the order writeToParcel writes them, so both must change together.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WrongWayWall(
    @SerializedName("o") val orientation: WrongWayWallOrientation = WrongWayWallOrientation.HORIZONTAL,
    @SerializedName("r") val row: Int = 0,
    @SerializedName("c") val col: Int = 0,
    @SerializedName("pi") val playerIndex: Int = -1,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongWayWall> {
            override fun createFromParcel(parcel: Parcel) = WrongWayWall(
                WrongWayWallOrientation.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<WrongWayWall?> = arrayOfNulls(size)
        }
    }

    // A negative player index means the wall belongs to no player
    val hasOwner: Boolean
        get() = playerIndex >= 0

    override fun describeContents() = 0

    /**
     * Orientation writes only its int, with no class marker, so the reader must call its CREATOR
     * directly rather than readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        orientation.writeToParcel(dest, flags)
        dest.writeInt(row)
        dest.writeInt(col)
        dest.writeInt(playerIndex)
    }
}
