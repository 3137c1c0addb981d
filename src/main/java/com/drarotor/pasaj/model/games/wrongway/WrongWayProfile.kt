/*
 * Holds a player's profile for this game, decoded from JSON with short keys and passed between
 * components as a parcel. writeToParcel and Creator.createFromParcel must match field by field and
 * in the same order. Scalars are written directly, each list as a count followed by its items, and
 * the optional league as a 0/1 flag followed by its body. Adding, removing or reordering a field
 * needs the same change on both sides, or every later read shifts onto the wrong value.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import androidx.annotation.Keep

@Keep
data class WrongWayProfile(
    @SerializedName("p") val picture: String? = null,
    @SerializedName("n") val name: String = "",
    @SerializedName("it") val isTop: Boolean = false,
    @SerializedName("wr") val weeklyRank: Int = -1,
    @SerializedName("tw") val totalWins: Int = 0,
    @SerializedName("tl") val totalLosses: Int = 0,
    @SerializedName("md") val medals: ArrayList<WrongWayMedal> = arrayListOf(),
    @SerializedName("gm") val gameModes: ArrayList<WrongWayGameMode> = arrayListOf(),
    @SerializedName("fga") val freeGameAvailable: Boolean = false,
    @SerializedName("gr") val gameRequests: ArrayList<WrongWayGameRequest> = arrayListOf(),
    @SerializedName("lg") val league: WrongWayLeagueDigest? = null,
    @SerializedName("st") val streak: Int = 0,
    @SerializedName("nt") val nextWinTrophies: Int = 8,
    @SerializedName("mt") val maxTrophies: Int = 24
) : Parcelable {

    /**
     * Null when picture is null; otherwise the stored picture value goes through
     * Endpoints.toFullContentUrl on each access.
     */
    val pictureFull: String?
        get() = picture?.let { Endpoints.toFullContentUrl(it) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(picture)
        dest.writeString(name)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(weeklyRank)
        dest.writeInt(totalWins)
        dest.writeInt(totalLosses)
        // The count comes first, then each item with no per-item null marker; createList relies on
        // this layout, so for example a count of 3 makes it read exactly three medals.
        dest.writeInt(medals.size)
        for (medal in medals) medal.writeToParcel(dest, flags)
        dest.writeInt(gameModes.size)
        for (gameMode in gameModes) gameMode.writeToParcel(dest, flags)
        dest.writeInt(if (freeGameAvailable) 1 else 0)
        dest.writeInt(gameRequests.size)
        for (gameRequest in gameRequests) gameRequest.writeToParcel(dest, flags)
        // Presence flag, followed by the league itself when present
        val league = league
        if (league == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            league.writeToParcel(dest, flags)
        }
        // These three ints follow the league block, so the reader reaches them only after it has
        // used up the optional league.
        dest.writeInt(streak)
        dest.writeInt(nextWinTrophies)
        dest.writeInt(maxTrophies)
    }

    @Keep
    class Creator : Parcelable.Creator<WrongWayProfile> {

        /**
         * Kotlin evaluates the arguments left to right in constructor order, which is what keeps
         * each read in step with the matching write.
         */
        override fun createFromParcel(source: Parcel): WrongWayProfile = WrongWayProfile(
            source.readString(),
            source.readString()!!,
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.createList(parcelableCreator<WrongWayMedal>()),
            source.createList(WrongWayGameMode.CREATOR),
            source.readInt() != 0,
            source.createList(parcelableCreator<WrongWayGameRequest>()),
            if (source.readInt() == 0) null else WrongWayLeagueDigest.CREATOR.createFromParcel(source),
            source.readInt(),
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<WrongWayProfile?> = arrayOfNulls(size)

        // Reads a size-prefixed list written without per-item null markers
        private fun <T> Parcel.createList(creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = readInt()
            val list = ArrayList<T>(size)
            var index = 0
            // Example: a size of 2 reads items at index 0 and 1, then stops when index reaches 2;
            // a size of 0 returns an empty list.
            while (index != size) {
                list.add(creator.createFromParcel(this))
                index++
            }
            return list
        }
    }

    companion object {

        /**
         * Static field that the parcel machinery looks up by name to rebuild profiles.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongWayProfile> = Creator()
    }
}
