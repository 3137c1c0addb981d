/*
 * Holds one player's end-of-game result, parsed by Gson from short JSON keys with defaults for any
 * absent field, and passes it between Android components through a hand-written Parcelable.
 * writeToParcel and Creator.createFromParcel handle the fields in one fixed order, so the two must
 * change together. getPictureFull widens the stored picture path into a full URL through
 * Endpoints, and isOwn compares sId with the id MainApplication returns.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication

data class WrongWayEndedPlayer(
    @SerializedName("si") val sId: Int = 0,
    @SerializedName("n") val name: String = "",
    @SerializedName("p") val picture: String? = null,
    @SerializedName("de") val decoration: String? = null,
    @SerializedName("tm") val team: WrongWayTeam = WrongWayTeam.BLUE,
    @SerializedName("r") val rank: Int = 0,
    @SerializedName("ac") val awardedCoins: Int = 0,
    @SerializedName("ar") val awardedReputation: Int = 0,
    @SerializedName("as") val awardedTrophies: Int = 0,
    @SerializedName("st") val streak: Int = 0,
    @SerializedName("nt") val nextWinTrophies: Int = 8,
    @SerializedName("wn") val isWinner: Boolean = false,
    @SerializedName("it") val isTop: Boolean = false,
    @SerializedName("iv") val isVip: Boolean = false
) : Parcelable {
    /**
     * A null picture stays null, and any other value goes through Endpoints.toFullContentUrl.
     */
    fun getPictureFull(): String? = picture?.let { Endpoints.toFullContentUrl(it) }
    fun isOwn(): Boolean = sId == MainApplication.getUserSId()

    override fun describeContents(): Int = 0
    /**
     * This write order is the parcel layout, and Creator reads the same sequence. Adding or moving
     * a field on one side only makes every later field read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sId)
        dest.writeString(name)
        dest.writeString(picture)
        dest.writeString(decoration)
        // The team writes its own bytes at this position, and WrongWayTeam.CREATOR reads them back
        // at the same position in createFromParcel.
        team.writeToParcel(dest, flags)
        dest.writeInt(rank)
        dest.writeInt(awardedCoins)
        dest.writeInt(awardedReputation)
        dest.writeInt(awardedTrophies)
        dest.writeInt(streak)
        dest.writeInt(nextWinTrophies)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isWinner) 1 else 0)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(if (isVip) 1 else 0)
    }

    class Creator : Parcelable.Creator<WrongWayEndedPlayer> {
        override fun createFromParcel(source: Parcel): WrongWayEndedPlayer = WrongWayEndedPlayer(
            sId = source.readInt(),
            name = source.readString()!!,
            picture = source.readString(),
            decoration = source.readString(),
            team = WrongWayTeam.CREATOR.createFromParcel(source),
            rank = source.readInt(),
            awardedCoins = source.readInt(),
            awardedReputation = source.readInt(),
            awardedTrophies = source.readInt(),
            streak = source.readInt(),
            nextWinTrophies = source.readInt(),
            isWinner = source.readInt() != 0,
            isTop = source.readInt() != 0,
            isVip = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<WrongWayEndedPlayer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WrongWayEndedPlayer> = Creator()
    }
}
