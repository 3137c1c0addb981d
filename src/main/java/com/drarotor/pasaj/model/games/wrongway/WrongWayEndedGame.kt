/*
 * Describes a finished game: an optional winning team, the players' results and the rematch terms,
 * with short Gson keys. writeToParcel and CREATOR walk the fields in the same order, framing the
 * nullable team with a presence flag and the player list with a count.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class WrongWayEndedGame(
    @SerializedName("gi") val gameId: String = "",
    @SerializedName("wt") val winningTeam: WrongWayTeam? = null,
    @SerializedName("ps") val players: ArrayList<WrongWayEndedPlayer> = arrayListOf(),
    @SerializedName("rm") val rematchAvailable: Boolean = true,
    /** The cost of a rematch. */
    @SerializedName("rc") val rematchCost: Int = 100,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gameId)
        // A 0/1 flag comes first so the reader knows whether a team record follows; a null team
        // writes just the 0.
        if (winningTeam == null) writeInt(0) else { writeInt(1); winningTeam.writeToParcel(dest, flags) }
        // Count prefix: three players write 3 and then three player records, which the reader
        // loops over exactly that many times.
        writeInt(players.size)
        for (player in players) player.writeToParcel(dest, flags)
        writeInt(if (rematchAvailable) 1 else 0)
        writeInt(rematchCost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayEndedGame> = object : Parcelable.Creator<WrongWayEndedGame> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                WrongWayEndedGame(
                    readString()!!,
                    if (readInt() == 0) null else WrongWayTeam.CREATOR.createFromParcel(this),
                    readInt().let { size ->
                        ArrayList<WrongWayEndedPlayer>(size).apply {
                            for (i in 0 until size) add(WrongWayEndedPlayer.CREATOR.createFromParcel(parcel))
                        }
                    },
                    readInt() != 0,
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<WrongWayEndedGame?> = arrayOfNulls(size)
        }
    }
}
