/*
 * Holds one leaderboard summary that Gson decodes from short keys and that passes between Android
 * components as a Parcelable. writeToParcel and the CREATOR must keep the same field order. The
 * player rank travels inline through its own parcel methods rather than as a class-tagged
 * Parcelable.
 */
package com.drarotor.pasaj.model.games.trivia

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

data class TriviaLeaderboardDigest @JvmOverloads constructor(
    @SerializedName("i")
    var id: Int,
    @SerializedName("t")
    var title: String = "",
    @SerializedName("h")
    var hint: String? = null,
    @SerializedName("ic")
    var icon: String = "",
    @SerializedName("c")
    var color: String = "#000000",
    @SerializedName("sr")
    var remainingSeconds: RemainingSecondsEpoch = RemainingSecondsEpoch(-1),
    @SerializedName("pr")
    var playerRank: TriviaLeaderboardPlayerRank = TriviaLeaderboardPlayerRank.LAST,
    @SerializedName("hp")
    val hasPrize: Boolean = false
) : Parcelable {

    /**
     * Parsed on each read. Color.parseColor throws IllegalArgumentException for text it cannot
     * parse, and the default #000000 gives opaque black.
     */
    val colorInt: Int
        get() = Color.parseColor(color)

    fun getIconFull(): String? {
        return Endpoints.bindContent(icon)
    }

    override fun describeContents(): Int = 0

    /**
     * Layout: id, then four strings of which only hint may be null, then a class-tagged
     * remainingSeconds, then the rank's two ints, then hasPrize as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(hint)
        dest.writeString(icon)
        dest.writeString(color)
        dest.writeParcelable(remainingSeconds, flags)
        // Written without a class name, so createFromParcel reads it through the rank's CREATOR
        // directly instead of readParcelable.
        playerRank.writeToParcel(dest, flags)
        dest.writeInt(if (hasPrize) 1 else 0)
    }

    companion object {

        const val ID_ALL_TIME = 0
        const val ID_DAILY = 1
        const val ID_WEEKLY = 2
        const val ID_ALL_TIME_RECORD = 3
        const val ID_DAILY_RECORD = 4
        const val ID_WEEKLY_RECORD = 5

        @JvmField
        val CREATOR: Parcelable.Creator<TriviaLeaderboardDigest> =
            object : Parcelable.Creator<TriviaLeaderboardDigest> {
                // Reads the fields in the order they were written. Title, icon and color are
                // asserted non-null because they came from non-null properties.
                override fun createFromParcel(parcel: Parcel): TriviaLeaderboardDigest =
                    TriviaLeaderboardDigest(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(TriviaLeaderboardDigest::class.java.classLoader)!!,
                        TriviaLeaderboardPlayerRank.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<TriviaLeaderboardDigest?> =
                    arrayOfNulls(size)
            }
    }
}
