package com.drarotor.pasaj.messaging.request.model

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResults
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.util.prefs.SharedPreference
import org.json.JSONArray
import org.json.JSONObject

/**
 * This class is kept whole for reflective lookup, since actions are registered by class through
 * setAction(Bingo::class, ...). Companion functions build outgoing requests, and member functions
 * turn responses or errors into presenter callers.
 */
@Keep
class Bingo : Model<Bingo.Presenter, Bingo.NotificationOnlyPresenter>() {
    companion object {
        /**
         * Returns the given request data needed for the [Api.REJECT_REQUEST] action as the [WebSocketRequest] data
         * @param requestId the id of the target request
         * @return the rejectRequest request data
         */
        fun rejectRequest(requestId: Long): WebSocketRequest {
            // The timeout here is 16000, four times the 4000 used by most other actions. Changing
            // it affects how long the failure handler waits.
            return WebSocketRequest.Builder.create()
                .setAction(Bingo::class, Api.REJECT_REQUEST)
                .addParameter(Api.REJECT_REQUEST_PARAM_REQUEST_ID, requestId)
                .setInitialTimeout(16000)
                .build()
        }

        /**
         * Returns the given data needed for the [Api.CANCEL_NEW_GAME] action as the [WebSocketRequest] data
         * @return the cancelNewGame request data
         */
        fun cancelNewGame(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Bingo::class, Api.CANCEL_NEW_GAME)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Returns the given data needed for the [Api.START_GAME] action as the [WebSocketRequest] data
         * @param metaClassId the id of the game class
         * @param opponentSids optional array of opponent sids that are required only in friendly games
         * @param gameRequestId the optional game request id to be used for search matching
         * @return the startGame request data
         */
        fun startGame(metaClassId: Int, opponentSids: JSONArray?, gameRequestId: Long?): WebSocketRequest {
            // This has the longest timeout of the builders here, 32000 against 4000 for most
            // others. A null opponentSids or gameRequestId is passed to the builder as-is.
            return WebSocketRequest.Builder.create()
                .setAction(Bingo::class, Api.START_GAME)
                .addParameter(Api.START_GAME_PARAM_CLASS_ID, metaClassId)
                .addParameter(Api.START_GAME_PARAM_OPPONENT_SIDS, opponentSids)
                .addParameter(Api.START_GAME_PARAM_GAME_REQUEST_ID, gameRequestId)
                .setInitialTimeout(32000)
                .build()
        }

        /**
         * Returns the given data needed for the [Api.SURRENDER] action as the [WebSocketRequest] data
         * @param payload the signed payload supplied with the game's information
         * @param signature the signature of the payload
         * @return the surrender request data
         */
        fun surrender(payload: JSONObject, signature: String): WebSocketRequest {
            // The payload and signature are sent as received. A surrender failure only shows a
            // message, with no separate presenter callback.
            return WebSocketRequest.Builder.create()
                .setAction(Bingo::class, Api.SURRENDER)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Returns the given request to set the markings for the game
         * @param markings the marked locations of the board
         * @param payload the JSONObject signed payload supplied with the game's information
         * @param signature the signature that should be used for processing the payload
         * @return the setMarking request data
         */
        fun setMarkings(markings: JSONArray, payload: JSONObject, signature: String): WebSocketRequest {
            // The payload and signature must be the pair received with the game's information, and
            // markings go alongside them in the same request.
            return WebSocketRequest.Builder.create()
                    .setAction(Bingo::class, Api.SET_MARKING)
                    .addParameter(Api.PARAM_PAYLOAD, payload)
                    .addParameter(Api.PARAM_SIGNATURE, signature)
                    .addParameter(Api.PARAM_MARKINGS, markings)
                    .setInitialTimeout(4000)
                    .build()
        }

        /**
         * Returns the given data needed for the [Api.GET_GAME_CLASSES] action as the [WebSocketRequest] data
         * @param opponentSids optional array of opponent sids that are required only in friendly games
         * @return the getGameClasses request data
         */
        fun getClasses(opponentSids: JSONArray?): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Bingo::class, Api.GET_GAME_CLASSES)
                .addParameter(Api.GET_GAME_CLASSES_PARAM_OPPONENT_SID, opponentSids)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Gets the request related to retrieving the user's profile
         * @return the getProfile request data
         */
        fun getProfile(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                    .setAction(Bingo::class, Api.GET_PROFILE)
                    .setInitialTimeout(4000)
                    .build()
        }

        /**
         * Gets the request related to retrieving the bingo leaderboards
         * @return the getLeaderboards request data
         */
        fun getLeaderboards(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                    .setAction(Bingo::class, Api.GET_LEADERBOARDS)
                    .setInitialTimeout(4000)
                    .build()
        }

        /**
         * Gets the request related to retrieving bingo leaderboard with the given id
         * @return the getLeaderboard request data
         */
        fun getLeaderboard(id: Int): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                    .setAction(Bingo::class, Api.GET_LEADERBOARD)
                    .addParameter(Api.GET_LEADERBOARD_PARAM_ID, id)
                    .setInitialTimeout(4000)
                    .build()
        }

        /**
         * Returns the given data needed for the [Api.GET_CANDID_OPPONENTS] action as the [WebSocketRequest] data
         * @param seachTerm optional search term to search with
         * @param searchParameters optional a JSONObject of the search parameters to be used when retrieving more users
         * @return the getCandidOpponents request data
         */
        fun getCandidOpponents(seachTerm: String? = null, searchParameters: JSONObject? = null): WebSocketRequest {
            val builder = WebSocketRequest.Builder.create().setAction(Bingo::class, Api.GET_CANDID_OPPONENTS)
            // A search term is sent only when no search parameters are given, or when
            // setParameters returns null for them. Otherwise the given parameters replace it, so
            // paging requests reuse the parameters from the previous page rather than the term.
            if (searchParameters == null || builder.setParameters(searchParameters) == null) {
                builder.addParameter(Api.GET_CANDID_OPPONENTS_PARAM_SERACH_TERM, seachTerm)
            }
            return builder.setInitialTimeout(4000).build()
        }

        /**
         * Builds a removal notification locally, with no server response. The error handler for
         * the id is cleared first, so a failure callback for this request is not delivered
         * afterwards.
         */
        fun removeRequest(requestId: Long, gameId: Long): Caller<Presenter> {
            removeErrorHandler(requestId)
            return Caller<Presenter> { presenter -> presenter.onBingoGameRequestRemoved(requestId, gameId) }
        }
    }

    /**
     * Action names and short parameter keys form the wire format, so renaming a value changes what
     * the server receives.
     */
    internal object Api {
        /**
         *  Actions
         */
        const val CANCEL_NEW_GAME = "cancelNewGame"
        const val CHAT = "chat"
        const val CHOOSE_DICE = "chooseDice"
        const val GET_CANDID_OPPONENTS = "getCandidOpponents"
        const val GET_GAME_CLASSES = "getGameClasses"
        const val GET_LEADERBOARD = "getLeaderboard"
        const val GET_LEADERBOARDS = "getLeaderboards"
        const val GET_PROFILE = "getProfile"
        const val GET_STATE = "getState"
        const val REJECT_REQUEST = "rejectRequest"
        const val REROLL_DICE = "rerollDice"
        const val SET_MARKING = "setMarking"
        const val START_GAME = "startGame"
        const val SURRENDER = "surrender"

        /**
         * Params
         */
        const val CHAT_PARAM_PHRASE_ID = "ph"
        const val CHOOSE_DICE_PARAM_CHOSEN_DICE = "cd"
        const val GET_CANDID_OPPONENTS_PARAM_SERACH_TERM = "st"
        /**
         * Keys are scoped per action, so "o" here and START_GAME_PARAM_OPPONENT_SIDS never meet in
         * one request.
         */
        const val GET_GAME_CLASSES_PARAM_OPPONENT_SID = "o"
        const val GET_LEADERBOARD_PARAM_ID = "i"
        const val PARAM_MARKINGS = "m"
        const val PARAM_PAYLOAD = "p"
        const val PARAM_SIGNATURE = "s"
        const val REJECT_REQUEST_PARAM_REQUEST_ID = "r"
        const val START_GAME_PARAM_CLASS_ID = "c"
        /**
         * Shares "o" with GET_GAME_CLASSES_PARAM_OPPONENT_SID. Both carry opponent sids, but for
         * different actions.
         */
        const val START_GAME_PARAM_OPPONENT_SIDS = "o"
        /**
         * Shares "r" with REJECT_REQUEST_PARAM_REQUEST_ID, which is safe only because the two
         * never appear in the same action.
         */
        const val START_GAME_PARAM_GAME_REQUEST_ID = "r"
    }

    /**
     * Handles the error when retrieving the game classes fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun getGameClassesFailed(requestId:Long, request: JSONObject?, response: JSONObject?) : Caller<Presenter> {
        // The response may be null here, so getErrorMessage is called on a nullable receiver.
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadBingoClasses(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loads the game classes
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun loadGameClasses(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        // The handler is cleared before parsing. If fromJson throws, this request no longer has a
        // failure handler registered.
        removeErrorHandler(requestId)
        // A new Gson instance is created per response. The whole response object is mapped onto
        // the model class.
        val classes = GsonBuilder().create().fromJson(response.toString(), BingoClasses::class.java)
        return Caller<Presenter> { presenter -> presenter.loadBingoClasses(requestId, classes) }
    }

    /**
     * Handles the error when retrieving the profile fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun getProfileFailed(requestId:Long, request: JSONObject?, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadBingoProfile(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loads the profile
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun loadProfile(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val profile = GsonBuilder().create().fromJson(response.toString(), BingoProfile::class.java)
        return Caller<Presenter> { presenter -> presenter.loadBingoProfile(requestId, profile) }
    }

    fun getCandidOpponentsFailed(requestId:Long, request: JSONObject?, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadBingoCandidOpponents(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loads the candid opponents
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun loadCandidOpponents(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val users = GsonBuilder().create().fromJson(response.toString(), BingoFriendlyGameUsers::class.java)
        return Caller<Presenter> { presenter -> presenter.loadBingoCandidOpponents(requestId, users) }
    }

    /**
     * Loads more candid opponents
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun appendToCandidOpponents(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val users = GsonBuilder().create().fromJson(response.toString(), BingoFriendlyGameMoreUsers::class.java)
        return Caller<Presenter> { presenter -> presenter.loadMoreBingoCandidOpponents(requestId, users) }
    }

    /**
     * Handles the error when cancelling a new game fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun cancelNewGameFailed(requestId:Long, request: JSONObject?, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToCancelNewBingoGame(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loads the leaderboards
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun loadLeaderboards(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val leaderboards = GsonBuilder().create().fromJson(response.toString(), BingoLeaderboards::class.java)
        return Caller<Presenter> { presenter -> presenter.loadBingoLeaderboards(requestId, leaderboards) }
    }

    /**
     * Handles a new game request
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun handleNewRequest(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val updatedRequest = GsonBuilder().create().fromJson(response.toString(), BingoGameRequest::class.java)
        // requestId is cleared but not passed to the presenter. Only the parsed request reaches
        // it.
        return Caller<Presenter> { presenter -> presenter.onBingoNewGameRequestAdded(updatedRequest) }
    }

    /**
     * Starts a new game
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun startGame(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val info = GsonBuilder().create().fromJson(response.toString(), BingoGameInfo::class.java)
        // The payload is kept as the raw text from the response instead of being rebuilt from the
        // parsed object. Gson re-serialization would not promise identical text, and the payload
        // travels with its signature in later requests.
        info.immutablePayload = response.optString(Api.PARAM_PAYLOAD)
        // the game started the given amount of time before now
        val startGameTime = System.currentTimeMillis() - info.timePast
        // The start time is stored both in the shared static field and in settings, so a later
        // reader that only sees the settings still gets the same value.
        BingoGameInfo.startGameTime = startGameTime
        SharedPreference.BingoSettings.getInstance().setStartGameTime(startGameTime).commit()
        return Caller<Presenter> { presenter -> presenter.handleNewBingoGame(requestId, info) }
    }

    /**
     * Handles the error when starting a new game fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun startGameFailed(requestId:Long, payload: JSONObject, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToStartNewBingoGame(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Handles the error when surrendering fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun surrenderFailed(requestId:Long, request: JSONObject?, error: JSONObject) : Caller<Presenter> {
        // Unlike the other failure handlers, this one receives a non-null error and gives the
        // presenter no state callback, only the message.
        val errorMessage = getErrorMessage(error)
        return Caller<Presenter> { presenter -> presenter.showErrorMessage(errorMessage) }
    }

    /**
     * Handles the error when retrieving the leaderboards fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun getLeaderboardsFailed(requestId:Long, request: JSONObject?, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadBingoLeaderboards(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Updates the game
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun updateGame(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val updatedGame = GsonBuilder().create().fromJson(response.toString(), BingoUpdatedGame::class.java).apply {
            // As in startGame, the raw payload string is attached after parsing, so signed
            // follow-up requests can send it unchanged.
            immutablePayload = response.optString(Api.PARAM_PAYLOAD)
        }
        return Caller<Presenter> { presenter -> presenter.updateBingoGame(requestId, updatedGame) }
    }

    /**
     * Updates the profile
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun updateProfile(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val updatedProfile = GsonBuilder().create().fromJson(response.toString(), BingoUpdatedProfile::class.java)
        // The request id is dropped here, and the presenter only receives the parsed update.
        return Caller<Presenter> { presenter -> presenter.updateBingoProfile(updatedProfile) }
    }

    /**
     * Handles the finished game
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun handleEndedGame(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        val stages = GsonBuilder().create().fromJson(response.toString(), BingoFinishedGameResult::class.java)
        // The finished-game result is passed without the request id.
        return Caller<Presenter> { presenter -> presenter.handleFinishedBingoGame(stages) }
    }


    /**
     * Handles the error when retrieving the leaderboard fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun getLeaderboardFailed(requestId:Long, payload: JSONObject, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        return Caller<Presenter> { presenter ->
            presenter.failedToLoadBingoLeaderboard(requestId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loads the leaderboard
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun loadLeaderboard(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        // Bingo leaderboard responses are parsed into the trivia leaderboard model, so both games
        // must share that response shape.
        val leaderboard = GsonBuilder().create().fromJson(response.toString(), TriviaLeaderboard::class.java)
        return Caller<Presenter> { presenter -> presenter.loadBingoLeaderboard(requestId, leaderboard) }
    }

    /**
     * Handles the result of a new game request
     * @param requestId the request id
     * @param response the response object
     * @return the caller object
     */
    fun handleNewGameResult(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        // The response is parsed before the handler decision because that decision depends on the
        // parsed result value.
        val result = GsonBuilder().create().fromJson(response.toString(), BingoNewGameResult::class.java)
        // While the result is still SEARCHING_FOR_OPPONENTS, the error handler stays registered,
        // because more results for the same request id are still to come. Any later failure can
        // then still reach the presenter. Every other result ends the request and drops the
        // handler.
        if (!result.results.`is`(BingoNewGameResults.SEARCHING_FOR_OPPONENTS))
            removeErrorHandler(requestId)
        return Caller<Presenter> { presenter -> presenter.handleNewBingoGameResult(requestId, result) }
    }

    /**
     * Handles the error when rejecting a game request fails
     * @param requestId the request id that failed
     * @return the request failed caller object
     */
    fun rejectRequestFailed(requestId:Long, payload: JSONObject, response: JSONObject?) : Caller<Presenter> {
        val errorMessage = getErrorMessage(response)
        // The id is read back from the sent request payload under the reject key and reported as
        // gameId. This lets the presenter tell which request the failure belongs to.
        val gameId = payload.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID)
        return Caller<Presenter> { presenter ->
            presenter.failedToRejectBingoGameRequest(requestId, gameId)
            presenter.showErrorMessage(errorMessage)
        }
    }

    /**
     * Removes the game request
     * @param requestId the request id
     * @return the caller object
     */
    fun removeRequest(requestId:Long, response: JSONObject, requestTime: Long, definedRequest: Boolean) : Caller<Presenter> {
        removeErrorHandler(requestId)
        // The response is expected to echo the id under the same key used when rejecting. optLong
        // gives 0 when the key is absent.
        val gameId = response.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID)
        return Caller<Presenter> { presenter -> presenter.onBingoGameRequestRemoved(requestId, gameId) }
    }

    /**
     * This adds nothing to Presenter. It exists as a distinct type for the model's second
     * presenter slot.
     */
    interface NotificationOnlyPresenter : Presenter

    interface Presenter : Model.Presenter {
        /**
         * Called when the new request is added
         */
        fun onBingoNewGameRequestAdded(request: BingoGameRequest)

        /**
         * Called when the given game request is removed
         */
        fun onBingoGameRequestRemoved(requestId: Long, gameId: Long)

        /**
         * Called to load the profile
         */
        fun loadBingoProfile(requestId:Long, profile: BingoProfile)

        /**
         * Called to load (refresh) the game classes
         */
        fun loadBingoClasses(requestId:Long, classes: BingoClasses)

        /**
         * Called when leaderboards are ready to be updated
         */
        fun loadBingoLeaderboards(requestId:Long, leaderboards: BingoLeaderboards)

        /**
         * Called when a leaderboard is ready to be updated
         */
        fun loadBingoLeaderboard(requestId:Long, leaderboard: TriviaLeaderboard)

        /**
         * Called when failed to load the leaderboards
         */
        fun failedToLoadBingoLeaderboards(requestId:Long)

        /**
         * Called when failed to load the leaderboard
         */
        fun failedToLoadBingoLeaderboard(requestId:Long)

        /**
         * Called when failed to load the game classes
         */
        fun failedToLoadBingoClasses(requestId:Long)

        /**
         * Called when failed to load the profile
         */
        fun failedToLoadBingoProfile(requestId:Long)

        /**
         * Called to load more game opponent candidates
         */
        fun loadMoreBingoCandidOpponents(requestId:Long, opponents: BingoFriendlyGameMoreUsers)

        /**
         * Called to load (refresh) the game opponent candidates
         */
        fun loadBingoCandidOpponents(requestId:Long, opponents: BingoFriendlyGameUsers)

        /**
         * No handler in this class calls this, so candid opponent failures are reported only if
         * raised elsewhere.
         */
        fun failedToLoadBingoCandidOpponents(requestId:Long)

        /**
         * Called when a new Bingo game starts
         */
        fun handleNewBingoGame(requestId:Long, info: BingoGameInfo)

        /**
         * Called with the result of a new game request
         */
        fun handleNewBingoGameResult(requestId:Long, result: BingoNewGameResult)

        /**
         * Called when rejecting a game request failed
         */
        fun failedToRejectBingoGameRequest(requestId:Long, gameId: Long)

        /**
         * Called when starting a new game failed
         */
        fun failedToStartNewBingoGame(requestId:Long)

        /**
         * Called when a Bingo game has finished
         */
        fun handleFinishedBingoGame(result: BingoFinishedGameResult)

        /**
         * Called when cancelling a new game failed
         */
        fun failedToCancelNewBingoGame(requestId:Long)

        /**
         * Called to update the profile
         */
        fun updateBingoProfile(updatedProfile: BingoUpdatedProfile)

        /**
         * Called to update the game
         */
        fun updateBingoGame(requestId:Long, updatedGame: BingoUpdatedGame)
    }
}
