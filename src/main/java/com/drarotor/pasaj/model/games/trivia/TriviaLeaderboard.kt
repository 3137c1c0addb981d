/*
 * Models a trivia leaderboard that Gson builds from JSON with short keys and that Android passes
 * between components as a Parcelable. After Gson fills the fields, postProcess finds the current
 * user's row in currentLeague and fills in missing rank and prize values on every row.
 * writeToParcel and the private parcel constructor must handle the fields in the same order.
 * myIndex is transient and is not written to the parcel, so an unparcelled copy starts at -1 until
 * postProcess runs again.
 */
package com.drarotor.pasaj.model.games.trivia

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

@Keep
data class TriviaLeaderboard(
    @SerializedName("i") var id: Int,
    @SerializedName("t") var title: String,
    @SerializedName("sr") var remainingSeconds: RemainingSecondsEpoch,
    @SerializedName("c") var color: String,
    @SerializedName("pr") var prizes: ArrayList<Int>?,
    @SerializedName("ll") var lastLeague: ArrayList<Item>?,
    @SerializedName("cl") var currentLeague: ArrayList<Item>,
) : Parcelable, PostProcessingEnabler.PostProcessable {

    // Index of the current user in currentLeague, or -1 when absent
    @Transient
    var myIndex: Int = -1

    @Keep
    data class Item(
        @SerializedName("si") var sId: Int,
        @SerializedName("r") var rank: TriviaLeaderboardPlayerRank = TriviaLeaderboardPlayerRank.LAST,
        @SerializedName("n") var name: String?,
        @SerializedName("u") var username: String? = null,
        @SerializedName("p") var picture: String?,
        @SerializedName("de") var decoration: String? = null,
        @SerializedName("s") var score: Int,
        @SerializedName("pr") var prize: TriviaLeaderboardPlayerPrize = TriviaLeaderboardPlayerPrize.NO_PRIZE,
    ): Parcelable {
        fun getPictureFull(): String? = Endpoints.bindContent(picture)

        /**
         * Compares this row's sId with the signed-in user's sId; postProcess uses it to set
         * myIndex.
         */
        fun isOwn(): Boolean = this@Item.sId == MainApplication.getUserSId()

        //region Parcelable
        override fun describeContents() = 0
        /**
         * Field order here must match the private constructor below exactly; rank and prize write
         * themselves, and their CREATORs read them back at the same positions.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sId)
            rank.writeToParcel(dest, flags)
            dest.writeString(name)
            dest.writeString(username)
            dest.writeString(picture)
            dest.writeString(decoration)
            dest.writeInt(score)
            prize.writeToParcel(dest, flags)
        }
        private constructor(parcel: Parcel): this(
            sId = parcel.readInt(),
            rank = TriviaLeaderboardPlayerRank.CREATOR.createFromParcel(parcel),
            name = parcel.readString(),
            username = parcel.readString(),
            picture = parcel.readString(),
            decoration = parcel.readString(),
            score = parcel.readInt(),
            prize = TriviaLeaderboardPlayerPrize.CREATOR.createFromParcel(parcel),
        )
        @Keep
        class Creator: Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel) = Item(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Item>(size)
        }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Item> = Creator()
        }
        //endregion
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so an
     * unexpected server color fails here rather than at parse time.
     */
    fun getColorInt(): Int = Color.parseColor(color)

    /**
     * A prizes list that is present but empty still counts, because only null is checked.
     */
    fun getHasDescription(): Boolean = prizes != null || remainingSeconds.hasLeft()

    /**
     * getOrNull returns null when myIndex is -1 (user not in currentLeague) or out of range.
     */
    fun getMe(): Item? = currentLeague.getOrNull(myIndex)


    //region Parcelable
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeParcelable(remainingSeconds, flags)
        dest.writeString(color)
        // Local copy allows a smart cast, since the property is a mutable var.
        val prizes = prizes
        // Nullable lists are written as a presence flag, then the size, then the entries; for
        // example [100, 50] writes 1, 2, 100, 50, and null writes only 0.
        if (prizes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prizes.size)
            for (value in prizes) dest.writeInt(value)
        }
        val lastLeague = lastLeague
        if (lastLeague == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastLeague.size)
            for (item in lastLeague) item.writeToParcel(dest, flags)
        }
        // currentLeague is non-null, so it has no presence flag, only the size followed by the
        // items.
        dest.writeInt(currentLeague.size)
        for (item in currentLeague) item.writeToParcel(dest, flags)
    }
    /**
     * Reads values in the same order writeToParcel wrote them; the !! calls throw if title,
     * remainingSeconds or color come back null.
     */
    private constructor(parcel: Parcel): this(
        id = parcel.readInt(),
        title = parcel.readString()!!,
        remainingSeconds = parcel.readParcelable(TriviaLeaderboard::class.java.classLoader)!!,
        color = parcel.readString()!!,
        prizes = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        } else null,
        lastLeague = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Item>(size).apply { repeat(size) { add(Item.CREATOR.createFromParcel(parcel)) } }
        } else null,
        currentLeague = parcel.readInt().let { size ->
            ArrayList<Item>(size).apply { repeat(size) { add(Item.CREATOR.createFromParcel(parcel)) } }
        },
    )
    @Keep
    class Creator: Parcelable.Creator<TriviaLeaderboard> {
        override fun createFromParcel(parcel: Parcel) = TriviaLeaderboard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TriviaLeaderboard>(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TriviaLeaderboard> = Creator()
    }
    //endregion

    //region PostProcessable
    override fun postProcess() {
        // Yields -1 if no row matches and the first index if several rows match.
        myIndex = currentLeague.indexOfFirst { it.isOwn() }
        // Gson skips constructor defaults, so rows without rank or prize arrive with null there.
        (lastLeague.orEmpty() + currentLeague).forEach {
            it.rank = it.rank ?: TriviaLeaderboardPlayerRank.LAST
            it.prize = it.prize ?: TriviaLeaderboardPlayerPrize.NO_PRIZE
        }
    }
    //endregion
}
