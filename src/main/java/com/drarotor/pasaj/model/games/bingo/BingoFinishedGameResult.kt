/*
 * Holds the outcome of a finished bingo game, filled by Gson from short JSON keys and passed
 * between Android components as a Parcelable. The write and read paths must use the same field
 * order: game id, winner id, player count, each player's fields, then the current class. Several
 * properties compare stored ids with the signed-in user id from MainApplication, so their values
 * depend on who is logged in when they are read.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

@Keep
data class BingoFinishedGameResult(
    @SerializedName("i") var gameId: Long = 0L,
    @SerializedName("w") var winnerSId: Int = 0,
    @SerializedName("p") var players: ArrayList<Player> = arrayListOf(),
    @SerializedName("cc") var currentClass: BingoClass = BingoClass(),
) : Parcelable {

    /**
     * Created once per instance on first use, with the device locale, so 1234 may be shown as
     * "1,234" or "1.234" depending on the device.
     */
    private val numberFormat by lazy { NumberFormat.getInstance(Locale.getDefault()) }

    /**
     * Builds result rows for the current user. After a win, membership and coin rows are added
     * only when their amounts are above zero, and two reputation rows always follow. After a loss,
     * a single reputation row is added.
     */
    fun getResultList() {
        val items = mutableListOf<ResultItem>()
        // Reading me throws NoSuchElementException when no player matches the signed-in user,
        // because first with a predicate throws when nothing matches.
        with(me) {
            if (isWon) {
                if (awardedMembership > 0) {
                    val memberShipCount = numberFormat.format(awardedMembership)
                    items.add(ResultItem(R.drawable.ic_awarded_vip, memberShipCount, R.string.rep))
                }

                if (awardedCoins > 0) {
                    val coinsCount = numberFormat.format(awardedCoins)
                    items.add(ResultItem(R.drawable.battleship_reputation, coinsCount, R.string.rep))
                }

                val activePointsCount = numberFormat.format(awardedReputation)
                items.add(ResultItem(R.drawable.battleship_reputation, activePointsCount, R.string.rep))

                val reputationCount = numberFormat.format(awardedReputation)
                items.add(ResultItem(R.drawable.battleship_reputation, reputationCount, R.string.rep))
            } else {
                val activePointsCount = numberFormat.format(awardedReputation)
                items.add(ResultItem(R.drawable.battleship_reputation, activePointsCount, R.string.rep))
            }
        }
    }
    /**
     * The delegate field is transient, so Gson skips it. The lazy value is cached on first access,
     * so later changes to players do not update it.
     */
    @delegate:Transient
    val me: Player by lazy {
        players.first { it.isOwn }
    }
    /**
     * Recomputed on every read. It keeps, in list order, every player whose id differs from the
     * signed-in user id.
     */
    val otherPlayers: List<Player> get() = mutableListOf<Player>().also {
        for (player in players) {
            if (player.sId != MainApplication.getUserSId()) it.add(player)
        }
    }
    @delegate:Transient
    val winner: Player? by lazy { players.firstOrNull { it.sId == winnerSId } }
    val isWon get() = winnerSId == MainApplication.getUserSId()
    /**
     * A winner id of 0, which is also the default when "w" is absent, counts as no winner.
     */
    val isLeft get() = winnerSId == 0

    @Keep
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String = "",
        @SerializedName("p") var picture: String? = null,
        @SerializedName("iv") var isVip: Boolean = false,
        @SerializedName("r") var rank: Int = -1,
        @SerializedName("it") var isTop: Boolean = false,
        @SerializedName("ar") var awardedReputation: Int = 0,
        @SerializedName("am") var awardedMembership: Int = 0,
        @SerializedName("ac") var awardedCoins: Int = 0,
    ) : Parcelable {
        val pictureFull: String? get() = Endpoints.bindContent(picture)
        val isOwn get() = sId == MainApplication.getUserSId()

        @Keep
        class Creator : Parcelable.Creator<Player> {
            // Arguments are read in constructor order, matching writeToParcel. Booleans travel as
            // ints, and any nonzero value reads as true.
            override fun createFromParcel(parcel: Parcel) = Player(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Player?>(size)
        }

        override fun describeContents() = 0
        /**
         * Changing this order, or adding a field here without a matching read in createFromParcel,
         * shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sId)
            dest.writeString(name)
            dest.writeString(picture)
            dest.writeInt(if (isVip) 1 else 0)
            dest.writeInt(rank)
            dest.writeInt(if (isTop) 1 else 0)
            dest.writeInt(awardedReputation)
            dest.writeInt(awardedMembership)
            dest.writeInt(awardedCoins)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Player> = Creator()
        }
    }

    @Keep
    class Creator : Parcelable.Creator<BingoFinishedGameResult> {
        override fun createFromParcel(parcel: Parcel): BingoFinishedGameResult {
            val gameId = parcel.readLong()
            val winnerSId = parcel.readInt()
            // Players are stored as a count followed by each entry
            val size = parcel.readInt()
            val players = ArrayList<Player>(size)
            var index = 0
            while (index != size) {
                players.add(Player.CREATOR.createFromParcel(parcel))
                index++
            }
            return BingoFinishedGameResult(
                gameId,
                winnerSId,
                players,
                BingoClass.CREATOR.createFromParcel(parcel)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BingoFinishedGameResult?>(size)
    }

    override fun describeContents() = 0
    /**
     * run makes dest the receiver, so each bare write call goes to dest, and flags are passed on
     * to the nested writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(gameId)
        writeInt(winnerSId)
        writeInt(players.size)
        for (player in players) {
            player.writeToParcel(this, flags)
        }
        currentClass.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoFinishedGameResult> = Creator()
    }
}
