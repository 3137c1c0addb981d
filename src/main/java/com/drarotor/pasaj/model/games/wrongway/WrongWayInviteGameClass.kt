/*
 * Holds an id, a title, four integer amounts, a player mode and a board size. Gson fills these
 * from the short JSON keys, and the class moves between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel handle the fields in one fixed order that both must
 * keep.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName


@Keep
data class WrongWayInviteGameClass(
    @SerializedName("i") val id: Int = 0,
    @SerializedName("t") val title: String = "",
    @SerializedName("tp") val ticketPrice: Int = 0,
    @SerializedName("wp") val winnerPrize: Int = 0,
    @SerializedName("ws") val winLeaguePoints: Int = 0,
    @SerializedName("r") val reputation: Int = 0,
    @SerializedName("pm") val playerMode: WrongWayPlayerMode = WrongWayPlayerMode.ONE_VS_ONE,
    @SerializedName("bs") val boardSize: WrongWayBoardSize = WrongWayBoardSize.CLASSIC,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeInt(this.ticketPrice)
        dest.writeInt(this.winnerPrize)
        dest.writeInt(this.winLeaguePoints)
        dest.writeInt(this.reputation)
        // Each enum writes itself and is read back through its own CREATOR, so these two calls
        // must stay in this order.
        this.playerMode.writeToParcel(dest, flags)
        this.boardSize.writeToParcel(dest, flags)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayInviteGameClass> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them. The title is written
         * non-null, so !! only fails on a parcel that does not match.
         */
        override fun createFromParcel(parcel: Parcel): WrongWayInviteGameClass = WrongWayInviteGameClass(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            WrongWayPlayerMode.CREATOR.createFromParcel(parcel),
            WrongWayBoardSize.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WrongWayInviteGameClass?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayInviteGameClass> = Creator()
    }
}
