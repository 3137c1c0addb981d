/*
 * Holds the state of a lobby search as received in JSON under short keys, with a default for any
 * key that is absent, and passes it between Android components as a Parcel. The hand-written
 * CREATOR and writeToParcel must agree field by field. writeToParcel writes status, player count,
 * each player, minimum players, timeout, game mode and versus duration in that order.
 * createFromParcel reads them back in exactly that order.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import androidx.annotation.Keep

@Keep
data class WrongWaySearchResult(
    @SerializedName("s") val status: WrongWayLobbyStatus = WrongWayLobbyStatus.SEARCHING,
    @SerializedName("ps") val players: ArrayList<WrongWayPlayer> = arrayListOf(),
    @SerializedName("mp") val minPlayers: Int = 2,
    @SerializedName("rt") val remainingTimeout: RemainingSecondsEpoch = RemainingSecondsEpoch(30),
    @SerializedName("gm") val gameMode: WrongWayGameSearchMode = WrongWayGameSearchMode.RANDOM,
    @SerializedName("vd") val versusDurationMs: Long = 3500L
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WrongWaySearchResult> {
            override fun createFromParcel(parcel: Parcel) = WrongWaySearchResult(
                parcelableCreator<WrongWayLobbyStatus>().createFromParcel(parcel),
                // Players are stored as a count followed by each player's own parcel data
                parcel.readInt().let { size ->
                    ArrayList<WrongWayPlayer>(size).apply {
                        // With two players the parcel holds the int 2 followed by two player
                        // blocks, so exactly size entries are read before the next field.
                        repeat(size) { add(parcelableCreator<WrongWayPlayer>().createFromParcel(parcel)) }
                    }
                },
                parcel.readInt(),
                parcel.readParcelable(WrongWaySearchResult::class.java.classLoader)!!,
                parcelableCreator<WrongWayGameSearchMode>().createFromParcel(parcel),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<WrongWaySearchResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Status, players and game mode write only their own data, with no class marker, which is why
     * the reader builds them through their creators directly. The timeout goes through
     * writeParcelable, which also records its class so it can be read back with this class's
     * loader. The !! on read relies on the timeout never being written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        status.writeToParcel(dest, flags)
        dest.writeInt(players.size)
        for (player in players) {
            player.writeToParcel(dest, flags)
        }
        dest.writeInt(minPlayers)
        dest.writeParcelable(remainingTimeout, flags)
        gameMode.writeToParcel(dest, flags)
        dest.writeLong(versusDurationMs)
    }
}
