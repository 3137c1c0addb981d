/*
 * Describes one playable wrong-way game mode: its player mode, board size, current and original
 * ticket price, winner prize, reputation for the winner and loser, league points, title and a
 * free-game flag. It is read from JSON under short keys and moved between components in a Parcel.
 * The writer and Creator share one fixed field order. There are no array fields, so the generated
 * data-class equality compares every property by value.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep


@Keep
data class WrongWayGameMode(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("pm") val playerMode: WrongWayPlayerMode = WrongWayPlayerMode.ONE_VS_ONE,
    @SerializedName("bs") val boardSize: WrongWayBoardSize = WrongWayBoardSize.CLASSIC,
    @SerializedName("tp") val ticketPrice: Int = 100,
    @SerializedName("otp") val originalTicketPrice: Int = 100,
    @SerializedName("wp") val winnerPrize: Int = 0,
    @SerializedName("wr") val winnerReputation: Int = 0,
    @SerializedName("lr") val loserReputation: Int = 0,
    @SerializedName("ws") val winLeaguePoints: Int = 0,
    @SerializedName("t") val title: String = "",
    @SerializedName("fg") val isFreeGame: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        playerMode.writeToParcel(dest, flags)
        boardSize.writeToParcel(dest, flags)
        dest.writeInt(ticketPrice)
        dest.writeInt(originalTicketPrice)
        dest.writeInt(winnerPrize)
        dest.writeInt(winnerReputation)
        dest.writeInt(loserReputation)
        dest.writeInt(winLeaguePoints)
        // The reader's non-null assertion on the title relies on this property being a non-null
        // String.
        dest.writeString(title)
        // The free-game flag is written as 1 or 0.
        dest.writeInt(if (isFreeGame) 1 else 0)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayGameMode> {
        override fun newArray(size: Int): Array<WrongWayGameMode?> = arrayOfNulls(size)

        /**
         * After the id, mode and size come six ints in this order: ticketPrice,
         * originalTicketPrice, winnerPrize, winnerReputation, loserReputation and winLeaguePoints.
         * If two of them are swapped, nothing fails at runtime because they share a type.
         */
        override fun createFromParcel(source: Parcel): WrongWayGameMode = with(source) {
            WrongWayGameMode(
                readInt(),
                WrongWayPlayerMode.CREATOR.createFromParcel(this),
                WrongWayBoardSize.CREATOR.createFromParcel(this),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readString()!!,
                readInt() != 0
            )
        }
    }

    companion object {
        /**
         * This is exposed as a static field so Android can find the creator when it unparcels the
         * object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayGameMode> = Creator()
    }
}
