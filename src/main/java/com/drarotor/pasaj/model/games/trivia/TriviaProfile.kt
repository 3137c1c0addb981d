/*
 * Holds a player's trivia profile read from JSON with short keys. Scores default to -1 until
 * loaded, and name, username and picture default to stored preferences. After deserialization,
 * postProcess sorts the three game lists: requests, ongoing and finished. update applies a
 * TriviaUpdatedGame by adjusting scores, finding the game by id and updating its digest. It then
 * moves the digest between lists according to its new state and re-sorts them, returning the list
 * and index the game left and, when it moved, where it landed.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.util.prefs.SharedPreference

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaProfile(
    @SerializedName("n") var name: String = SharedPreference.Default.getInstance().getUserFullName()!!,
    @SerializedName("u") var username: String = SharedPreference.Default.getInstance().getUsername()!!,
    @SerializedName("p") var picture: String? = SharedPreference.Default.getInstance().getUserPicture(),
    @SerializedName("ci") var cover: String? = null,
    @SerializedName("ds") var dailyScore: Int = -1,
    @SerializedName("ws") var weeklyScore: Int = -1,
    @SerializedName("ts") var totalScore: Int = -1,
    @SerializedName("rc") var roundsCount: Int = -1,
    @SerializedName("wr") var winReputation: Int = -1,
    @SerializedName("ccq") var canCreateQuestion: Boolean = false,
    @SerializedName("r") var record: Int = -1,
    @SerializedName("ugt") var unlimitedGamesTill: RemainingSecondsEpoch = RemainingSecondsEpoch(0),
    @SerializedName("gr") var gameRequests: ArrayList<TriviaGameDigest> = arrayListOf(),
    @SerializedName("og") var ongoingGames: ArrayList<TriviaGameDigest> = arrayListOf(),
    @SerializedName("fg") var finishedGames: ArrayList<TriviaGameDigest> = arrayListOf(),
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * Excluded from parcelling and marked transient, so it is false again after the profile is
     * restored or deserialized.
     */
    @IgnoredOnParcel
    @Transient
    var isClearingHistory = false

    val coverFull get() = Endpoints.bindContent(cover)
    val pictureFull get() = Endpoints.bindContent(picture)

    val finishedCount get() = finishedGames.size
    val ongoingCount get() = ongoingGames.size
    val requestsCount get() = gameRequests.size

    fun hasUnlimitedGames() = unlimitedGamesTill.remainingSeconds > 0

    /**
     * A dailyScore of -1, the default, means the scores have not been loaded yet.
     */
    fun isLoaded() = dailyScore >= 0

    /**
     * Relies on the natural ordering of TriviaGameDigest, and update re-sorts after each change to
     * keep this order.
     */
    override fun postProcess() {
        gameRequests.sort()
        ongoingGames.sort()
        finishedGames.sort()
    }

    // Applies the update and reports the list and position the game was in and where it ended up.
    fun update(updatedGame: TriviaUpdatedGame): UpdateResult? {
        // A score delta, when present, is added to all three totals, for example dailyScore 10
        // plus change 5 gives 15. Only without a delta are the absolute scores copied.
        updatedGame.playerScoreChange?.toInt()?.let {
            dailyScore += it
            weeklyScore += it
            totalScore += it
        } ?: run {
            updatedGame.dailyScore?.toInt()?.let { dailyScore = it }
            updatedGame.weeklyScore?.toInt()?.let { weeklyScore = it }
            updatedGame.totalScore?.toInt()?.let { totalScore = it }
        }
        updatedGame.record?.toInt()?.let { record = it }
        updatedGame.unlimitedGamesTill?.let { unlimitedGamesTill = it }
        // A non-positive id changes only scores and falls through to null.
        if (updatedGame.id > 0) {
            gameRequests.forEachIndexed { index, digest ->
                if (digest.id == updatedGame.id) {
                    digest.update(updatedGame)
                    // A request still awaiting acceptance stays in the requests list. Any other
                    // state moves it to ongoing. Removing inside forEachIndexed works only because
                    // each branch returns immediately.
                    if (digest.state == TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST) {
                        gameRequests.sort()
                        val to = gameRequests.indexOf(digest)
                        // For example, a request at index 2 that sorts to 0 yields from REQUESTS 2
                        // and to REQUESTS 0. If it stays at 2, only from is set.
                        return if (to != index) UpdateResult(UpdateResult.Info.info(UpdateResult.Info.REQUESTS, index), UpdateResult.Info.info(UpdateResult.Info.REQUESTS, to)) else UpdateResult(UpdateResult.Info.info(UpdateResult.Info.REQUESTS, index))
                    }
                    gameRequests.removeAt(index)
                    ongoingGames.add(digest)
                    ongoingGames.sort()
                    return UpdateResult(UpdateResult.Info.info(UpdateResult.Info.REQUESTS, index), UpdateResult.Info.info(UpdateResult.Info.ONGOING, ongoingGames.indexOf(digest)))
                }
            }
            ongoingGames.forEachIndexed { index, digest ->
                if (digest.id == updatedGame.id) {
                    digest.update(updatedGame)
                    // These four turn states keep the game ongoing. Any other state moves it to
                    // finished.
                    return when (digest.state) {
                        TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT,
                        TriviaGameState.PLAYERS_TURN_TO_PLAY,
                        TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT,
                        TriviaGameState.OPPONENTS_TURN_TO_PLAY -> {
                            ongoingGames.sort()
                            val to = ongoingGames.indexOf(digest)
                            if (to != index) UpdateResult(UpdateResult.Info.info(UpdateResult.Info.ONGOING, index), UpdateResult.Info.info(UpdateResult.Info.ONGOING, to)) else UpdateResult(UpdateResult.Info.info(UpdateResult.Info.ONGOING, index))
                        }
                        else -> {
                            ongoingGames.removeAt(index)
                            // The insertion index does not matter, because the sort decides the
                            // final position.
                            finishedGames.add(0, digest)
                            finishedGames.sort()
                            UpdateResult(UpdateResult.Info.info(UpdateResult.Info.ONGOING, index), UpdateResult.Info.info(UpdateResult.Info.FINISHED, finishedGames.indexOf(digest)))
                        }
                    }
                }
            }
        }
        // Reached when the id is not positive or the game is in neither the requests nor the
        // ongoing list.
        return null
    }

    /**
     * A null to means the game kept its index in the same list.
     */
    class UpdateResult(val from: Info, val to: Info? = null) {
        /**
         * Created only through info. type is one of REQUESTS, ONGOING or FINISHED.
         */
        class Info private constructor(val type: Int, val index: Int) {

            companion object {
                const val REQUESTS = 0
                const val ONGOING = 1
                const val FINISHED = 2

                internal fun info(type: Int, index: Int) = Info(type, index)
            }
        }
    }
}
