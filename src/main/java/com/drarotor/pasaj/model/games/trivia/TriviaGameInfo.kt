/*
 * Holds the state of one trivia match against an opponent, with Gson mapping each constructor
 * property from a short JSON key. It is passed between Android components through a hand-written
 * Parcel format whose write order and read order must match field for field. The two update
 * overloads merge partial server data into the same instance, so existing references see the
 * change. Rewarded-video state sits in the class body. Equality, hashing, text output and
 * parceling all skip it, so extractValues has to carry it over whenever a replacement instance
 * takes this one's place.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.util.ad.TapsellVideoAd
import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, which Gson's
 * reflective field access depends on.
 */
@Keep
data class TriviaGameInfo(
    @SerializedName("i") var id: Long = 0L,
    @SerializedName("osi") var opponentSId: Int = 0,
    @SerializedName("on") var opponentName: String? = null,
    @SerializedName("op") var opponentPicture: String? = null,
    @SerializedName("ps") var playerScore: Int = 0,
    @SerializedName("os") var opponentScore: Int = 0,
    @SerializedName("pit") var playerIsTop: Boolean = false,
    @SerializedName("oit") var opponentIsTop: Boolean = false,
    @SerializedName("s") var state: TriviaGameState = TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT,
    @SerializedName("rc") var roundCount: Int = 0,
    @SerializedName("tr") var timeoutReputation: Int = 0,
    @SerializedName("dr") var drawReputation: Int = 0,
    @SerializedName("wr") var winReputation: Int = 0,
    @SerializedName("sc") var surrenderCost: Int = 0,
    @SerializedName("rvr") var rewardedVideoReputation: Int = 0,
    @SerializedName("_rewardedVideoProvider") var rewardedVideoProvider: AdProvider = AdProvider.TAPSELL,
    @SerializedName("nrs") var nextRoundSubjects: ArrayList<TriviaSubject>? = null,
    @SerializedName("scp") var subjectChangePrice: TriviaGameSubjectChangePrice = TriviaGameSubjectChangePrice.FREE,
    @SerializedName("r") var rounds: ArrayList<TriviaRoundDigest> = arrayListOf(),
) : Parcelable, TapsellVideoAd {
    /**
     * These ad fields are not constructor parameters, so createFromParcel gives them their
     * defaults and a parcel round trip loses them unless extractValues restores them.
     */
    override var adResponseId: String? = null
    /**
     * Starts at 0, so isExpired is true until setExpiryTime runs.
     */
    var expiryMillis: Long = 0
    override var isLoading = false
    override var isReady = false
    var isVerifying = false

    /**
     * A getter, so it is recomputed from the current opponentPicture on every read.
     */
    val opponentPictureFull: String? get() = Endpoints.bindContent(opponentPicture)

    override fun isAd() = true
    /**
     * With rewardedVideoReputation 5 in OPPONENTS_TURN_TO_PLAY this is true. With reputation 0 it
     * is false in every state, as it is in every player-turn state.
     */
    override val isEligibleToWatch get() =
        rewardedVideoReputation > 0 && state isOneOf arrayOf(
            TriviaGameState.OPPONENTS_TURN_TO_PLAY,
            TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT
        )
    override val isExpired get() = expiryMillis <= System.currentTimeMillis()
    /**
     * The default opponentSId of 0 also counts as a random opponent.
     */
    fun isRandomOpponent() = opponentSId <= 0

    override fun setExpiryTime() {
        // 595,000 ms is 9 min 55 s after the call, measured on the device's wall clock.
        expiryMillis = System.currentTimeMillis() + AD_EXPIRY_MILLIS
    }

    /**
     * Copies only the body-level ad fields; call it on a new instance that replaces this game so
     * the ad's loading, ready and verifying flags and its expiry survive.
     */
    fun extractValues(oldObject: TriviaGameInfo) {
        adResponseId = oldObject.adResponseId
        isLoading = oldObject.isLoading
        isReady = oldObject.isReady
        expiryMillis = oldObject.expiryMillis
        isVerifying = oldObject.isVerifying
    }

    /**
     * A null field in updatedGame means "unchanged" and leaves the current value alone; the lambda
     * parameters shadow the delta's properties, so the qualified this is needed to write to this
     * game.
     */
    fun update(updatedGame: TriviaUpdatedGame) {
        with(updatedGame) {
            // Name and picture are copied only together with a non-null opponentSId, and then
            // as-is, so a null name or picture in that delta clears the stored one.
            opponentSId?.let { opponentSId ->
                this@TriviaGameInfo.opponentSId = opponentSId
                this@TriviaGameInfo.opponentName = opponentName
                this@TriviaGameInfo.opponentPicture = opponentPicture
            }
            playerScore?.let { playerScore ->
                this@TriviaGameInfo.playerScore = playerScore
            }
            opponentScore?.let { opponentScore ->
                this@TriviaGameInfo.opponentScore = opponentScore
            }
            playerIsTop?.let { playerIsTop ->
                this@TriviaGameInfo.playerIsTop = playerIsTop
            }
            opponentIsTop?.let { opponentIsTop ->
                this@TriviaGameInfo.opponentIsTop = opponentIsTop
            }
            state?.let { state ->
                this@TriviaGameInfo.state = state
            }
            // Replaces rounds with the same round number, appends the rest
            changedRounds?.let { changed ->
                for (digest in changed) {
                    // With stored rounds numbered 1 and 2 and a delta holding rounds 2 and 3,
                    // round 2 is overwritten in place and round 3 is added at the end; nothing is
                    // re-sorted.
                    val index = this@TriviaGameInfo.rounds.indexOfFirst { it.roundNumber == digest.roundNumber }
                    if (index != -1) {
                        this@TriviaGameInfo.rounds[index] = digest
                    } else {
                        this@TriviaGameInfo.rounds.add(digest)
                    }
                }
            }
            // A null here keeps the old subjects, so this path cannot clear them.
            nextRoundSubjects?.let { subjects -> this@TriviaGameInfo.nextRoundSubjects = subjects }
            subjectChangePrice?.let { subjectChangePrice -> this@TriviaGameInfo.subjectChangePrice = subjectChangePrice }
        }
    }

    /**
     * Unlike the delta update, both fields are assigned with no null checks.
     */
    fun update(updatedSubjects: TriviaLoadedGameSubjects) {
        with(updatedSubjects) {
            nextRoundSubjects = subjects
            subjectChangePrice = changePrice
        }
    }

    /**
     * Every write here must stay in the same order and width as the reads in createFromParcel;
     * changing one side alone misaligns every field that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeInt(opponentSId)
            writeString(opponentName)
            writeString(opponentPicture)
            writeInt(playerScore)
            writeInt(opponentScore)
            // Booleans are stored as ints 1 or 0, which the reader turns back with != 0.
            writeInt(if (playerIsTop) 1 else 0)
            writeInt(if (opponentIsTop) 1 else 0)
            state.writeToParcel(dest, flags)
            writeInt(roundCount)
            writeInt(timeoutReputation)
            writeInt(drawReputation)
            writeInt(winReputation)
            writeInt(surrenderCost)
            writeInt(rewardedVideoReputation)
            writeParcelable(rewardedVideoProvider, flags)
            // A presence flag comes first. A list writes 1, then its size, then each item. Null
            // writes only 0, so an empty list (1, 0) stays distinct from null.
            nextRoundSubjects?.let { list ->
                writeInt(1)
                writeInt(list.size)
                for (subject in list) subject.writeToParcel(dest, flags)
            } ?: writeInt(0)
            subjectChangePrice.writeToParcel(dest, flags)
            // Rounds are non-null, so only the size is written, with no presence flag.
            writeInt(rounds.size)
            for (round in rounds) round.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriviaGameInfo) return false

        // Only constructor fields take part; two games that differ only in ad state are equal.
        return (id == other.id && opponentSId == other.opponentSId && opponentName == other.opponentName
            && opponentPicture == other.opponentPicture && playerScore == other.playerScore
            && opponentScore == other.opponentScore && playerIsTop == other.playerIsTop
            && opponentIsTop == other.opponentIsTop && state == other.state && roundCount == other.roundCount
            && timeoutReputation == other.timeoutReputation
            && drawReputation == other.drawReputation && winReputation == other.winReputation
            && surrenderCost == other.surrenderCost && rewardedVideoReputation == other.rewardedVideoReputation
            && rewardedVideoProvider == other.rewardedVideoProvider && nextRoundSubjects == other.nextRoundSubjects
            && subjectChangePrice == other.subjectChangePrice && rounds == other.rounds)
    }

    /**
     * Uses the usual multiply-by-31 fold over the same fields as equals; Kotlin's nullable
     * hashCode yields 0 for a null name, picture or subject list, so these calls cannot throw.
     */
    override fun hashCode() = run {
        var result = id.hashCode()
        result = 31 * result + opponentSId
        result = 31 * result + opponentName.hashCode()
        result = 31 * result + opponentPicture.hashCode()
        result = 31 * result + playerScore
        result = 31 * result + opponentScore
        result = 31 * result + playerIsTop.hashCode()
        result = 31 * result + opponentIsTop.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + roundCount
        result = 31 * result + timeoutReputation
        result = 31 * result + drawReputation
        result = 31 * result + winReputation
        result = 31 * result + surrenderCost
        result = 31 * result + rewardedVideoReputation
        result = 31 * result + rewardedVideoProvider.hashCode()
        result = 31 * result + nextRoundSubjects.hashCode()
        result = 31 * result + subjectChangePrice.hashCode()
        result = 31 * result + rounds.hashCode()
        result
    }

    override fun toString(): String {
        return "TriviaGameInfo(" +
            "id=$id, opponentSId=$opponentSId, opponentName=$opponentName, opponentPicture=$opponentPicture, " +
            "playerScore=$playerScore, opponentScore=$opponentScore, playerIsTop=$playerIsTop, opponentIsTop=$opponentIsTop, " +
            "state=$state, roundCount=$roundCount, timeoutReputation=$timeoutReputation, drawReputation=$drawReputation, " +
            "winReputation=$winReputation, surrenderCost=$surrenderCost, rewardedVideoReputation=$rewardedVideoReputation, " +
            "rewardedVideoProvider=$rewardedVideoProvider, nextRoundSubjects=$nextRoundSubjects, " +
            "subjectChangePrice=$subjectChangePrice, rounds=$rounds)"
    }

    @Keep
    companion object {
        /**
         * 595,000 ms, which setExpiryTime adds to the current time.
         */
        private const val AD_EXPIRY_MILLIS = 595000
        /**
         * The JvmField annotation exposes CREATOR as a static field, the form that Android's
         * Parcel looks up when it rebuilds a Parcelable.
         */
        @JvmField val CREATOR: Parcelable.Creator<TriviaGameInfo> = object : Parcelable.Creator<TriviaGameInfo> {
            // Named arguments are evaluated in the order written, which is what keeps each read
            // matched to its write.
            override fun createFromParcel(parcel: Parcel) = TriviaGameInfo(
                id = parcel.readLong(),
                opponentSId = parcel.readInt(),
                opponentName = parcel.readString(),
                opponentPicture = parcel.readString(),
                playerScore = parcel.readInt(),
                opponentScore = parcel.readInt(),
                playerIsTop = parcel.readInt() != 0,
                opponentIsTop = parcel.readInt() != 0,
                state = parcelableCreator<TriviaGameState>().createFromParcel(parcel),
                roundCount = parcel.readInt(),
                timeoutReputation = parcel.readInt(),
                drawReputation = parcel.readInt(),
                winReputation = parcel.readInt(),
                surrenderCost = parcel.readInt(),
                rewardedVideoReputation = parcel.readInt(),
                rewardedVideoProvider = parcel.readParcelable<AdProvider>(TriviaGameInfo::class.java.classLoader)!!,
                nextRoundSubjects = parcel.takeIf { it.readInt() != 0 }
                    ?.let {
                        // Reached only when the flag read by takeIf was non-zero; that flag int is
                        // consumed either way, so a null list leaves the parcel positioned at
                        // subjectChangePrice.
                        val count = it.readInt()
                        ArrayList<TriviaSubject>(count).apply {
                            repeat(count) { add(parcelableCreator<TriviaSubject>().createFromParcel(parcel)) }
                        }
                    },
                subjectChangePrice = parcelableCreator<TriviaGameSubjectChangePrice>().createFromParcel(parcel),
                rounds = parcel.readInt().let { count ->
                    ArrayList<TriviaRoundDigest>(count).apply {
                        // Reads exactly count digests, mirroring the size written just before the
                        // rounds.
                        repeat(count) { add(parcelableCreator<TriviaRoundDigest>().createFromParcel(parcel)) }
                    }
                }
            )

            // Returns a nullable array, as Parcelable.Creator requires for typed-array
            // unparceling.
            override fun newArray(size: Int) = arrayOfNulls<TriviaGameInfo?>(size)
        }
    }
}
