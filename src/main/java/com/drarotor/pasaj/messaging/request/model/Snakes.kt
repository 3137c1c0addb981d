/*
 * Translates the Snakes game's server traffic in both directions: the companion builds outgoing
 * WebSocketRequest objects, and the instance methods turn each incoming response or error into a
 * Model.Caller lambda that is run against a Presenter. Success handlers first drop the error
 * handler registered for the request id, then parse the whole response JSON with Gson into one
 * model type and pass it to a single Presenter callback. Failure handlers derive the error text
 * before building the lambda, so the Caller captures a plain string rather than the error JSON,
 * and most also tell the presenter which request id failed. The Api object holds the action names
 * and short parameter keys that both sides use.
 */
package com.drarotor.pasaj.messaging.request.model

import android.util.Log

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResults
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard

import org.json.JSONArray
import org.json.JSONObject

/**
 * Binds both presenter slots of Model; NotificationOnlyPresenter adds no members, so the same
 * callbacks serve both.
 */
@Keep
class Snakes : Model<Snakes.Presenter, Snakes.NotificationOnlyPresenter>() {

    /**
     * Handles a failed cancelNewGame call: the presenter is told which request id failed, then
     * shown the text getErrorMessage derived from the error JSON; payload is not read.
     */
    fun cancelNewGameFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToCancelNewSnakesGame(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Same pattern for a failed getCandidOpponents call, routed to
     * failedToLoadSnakesCandidOpponents with the request id.
     */
    fun getCandidOpponentsFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToLoadSnakesCandidOpponents(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * No per-request failure callback exists for chooseDice, so the presenter only shows the error
     * text.
     */
    fun chooseDiceFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter -> presenter.showErrorMessage(message) }
    }

    /**
     * Notification that a game request was withdrawn; the request's own id comes from the "r" key,
     * and optLong gives 0 when that key is missing or not numeric.
     */
    fun removeRequest(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        // Dropped before the lambda is built, so the handler is gone for this id whether or not
        // the Caller is ever run.
        removeErrorHandler(id)
        val requestId = response.optLong("r")
        return Model.Caller { presenter: Presenter ->
            presenter.onSnakesGameRequestRemoved(
                id, requestId
            )
        }
    }

    /**
     * Failed getProfile call: failedToLoadSnakesProfile gets the request id, then the error text
     * is shown.
     */
    fun getProfileFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToLoadSnakesProfile(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Failed getLeaderboard call; payload is declared non-null here but is not read.
     */
    fun getLeaderboardFailed(
        id: Long,
        payload: JSONObject,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToLoadSnakesLeaderboard(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Failed getLeaderboards call, routed to failedToLoadSnakesLeaderboards.
     */
    fun getLeaderboardsFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToLoadSnakesLeaderboards(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Failed getGameClasses call, routed to failedToLoadSnakesClasses.
     */
    fun getGameClassesFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToLoadSnakesClasses(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Failed rejectRequest call; the presenter gets both the outgoing request id and the game
     * request id.
     */
    fun rejectRequestFailed(
        id: Long,
        payload: JSONObject,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        // Read under the same "r" key that rejectRequest sends the game request id with; optLong
        // yields 0 if the key is absent.
        val requestId = payload.optLong("r")
        return Model.Caller { presenter: Presenter ->
            presenter.failedToRejectSnakesGameRequest(id, requestId)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Like chooseDiceFailed, only the error text reaches the presenter.
     */
    fun rerollDiceFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter -> presenter.showErrorMessage(message) }
    }

    /**
     * Failed startGame call, routed to failedToStartNewSnakesGame before the error text is shown.
     */
    fun startGameFailed(
        id: Long,
        payload: JSONObject,
        error: JSONObject?,
    ): Model.Caller<Presenter> {
        val message = getErrorMessage(error)
        return Model.Caller { presenter: Presenter ->
            presenter.failedToStartNewSnakesGame(id)
            presenter.showErrorMessage(message)
        }
    }

    /**
     * Unlike the other failure handlers, error is non-null here; the raw error and the derived
     * message are both written to the info log before the message is shown.
     */
    fun surrenderFailed(
        id: Long,
        payload: JSONObject?,
        error: JSONObject,
    ): Model.Caller<Presenter> {
        Log.i("ComonHandleErrorTag", "surrenderFailed: SNA?KES error=" + error)
        val message = getErrorMessage(error)
        Log.i("ComonHandleErrorTag", "surrenderFailed: SNA?message error=$message")
        return Model.Caller { presenter: Presenter ->
            presenter.showErrorMessage(
                message
            )
        }
    }

    /**
     * Next page of candidate opponents; the id lets the presenter match the page to the request
     * that asked for it.
     */
    fun appendToCandidOpponents(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        // A fresh Gson with default settings is built on each call, so field names in the model
        // classes must match the JSON keys as sent.
        val json = GsonBuilder().create()
        val opponents =
            json.fromJson(response.toString(), SnakesFriendlyGameMoreUsers::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.loadMoreSnakesCandidOpponents(id, opponents!!)
        }
    }

    /**
     * Chat messages reach the presenter without the request id, only the parsed SnakesChat.
     */
    fun handleChat(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val chat = json.fromJson(response.toString(), SnakesChat::class.java)
        return Model.Caller { presenter: Presenter -> presenter.handleSnakesChat(chat!!) }
    }

    /**
     * End-of-game result; like handleChat, the presenter gets only the parsed result.
     */
    fun handleEndedGame(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val gameResult =
            json.fromJson(response.toString(), SnakesFinishedGameResult::class.java)
        return Model.Caller { presenter: Presenter -> presenter.handleFinishedSnakesGame(gameResult!!) }
    }

    /**
     * Result of a new-game request, which can arrive more than once for the same id while matching
     * is in progress.
     */
    fun handleNewGameResult(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        // Parsed before the error handler decision, because that decision depends on the parsed
        // results value.
        val newGameResult =
            GsonBuilder().create().fromJson(response.toString(), SnakesNewGameResult::class.java)
        // The error handler stays registered while the opponent search is still running
        if (!newGameResult.results
                .`is`(SnakesNewGameResults.SEARCHING_FOR_OPPONENTS)
        ) {
            // For example, a SEARCHING_FOR_OPPONENTS result keeps the handler so a later failure
            // for this id is still reported; any other result removes it.
            removeErrorHandler(id)
        }
        return Model.Caller { presenter: Presenter ->
            presenter.handleNewSnakesGameResult(id, newGameResult!!)
        }
    }

    /**
     * Incoming game request from another player, passed on as SnakesGameRequest with no request
     * id.
     */
    fun handleNewRequest(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val snakesGameRequest = json.fromJson(response.toString(), SnakesGameRequest::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.onSnakesNewGameRequestAdded(snakesGameRequest!!)
        }
    }

    /**
     * First page of candidate opponents, whereas appendToCandidOpponents handles later pages with
     * a different model type.
     */
    fun loadCandidOpponents(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val opponents =
            json.fromJson(response.toString(), SnakesFriendlyGameUsers::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.loadSnakesCandidOpponents(id, opponents!!)
        }
    }

    /**
     * Game classes on offer, keyed by the request id so the presenter can match the reply.
     */
    fun loadGameClasses(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val classes = json.fromJson(response.toString(), SnakesClasses::class.java)
        return Model.Caller { presenter: Presenter -> presenter.loadSnakesClasses(id, classes!!) }
    }

    /**
     * The response is parsed as TriviaLeaderboard, the type that Presenter.loadSnakesLeaderboard
     * accepts.
     */
    fun loadLeaderboard(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val leaderboard = json.fromJson(response.toString(), TriviaLeaderboard::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.loadSnakesLeaderboard(id, leaderboard!!)
        }
    }

    /**
     * The list of available leaderboards; a single one is loaded through loadLeaderboard.
     */
    fun loadLeaderboards(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val leaderboards =
            json.fromJson(response.toString(), SnakesLeaderboards::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.loadSnakesLeaderboards(
                id,
                leaderboards!!
            )
        }
    }

    /**
     * The player's Snakes profile, answered for the getProfile request.
     */
    fun loadProfile(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val profile = GsonBuilder().create()
            .fromJson(response.toString(), SnakesProfile::class.java)
        return Model.Caller { presenter: Presenter -> presenter.loadSnakesProfile(id, profile!!) }
    }

    /**
     * Reply to a started game; the parsed SnakesGameInfo is handed over together with the request
     * id.
     */
    fun startGame(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val gameInfo = json.fromJson(response.toString(), SnakesGameInfo::class.java)
        // The "p" value is kept as the raw string from the response, alongside the Gson-parsed
        // fields; optString yields an empty string, not null, when the key is missing. The key
        // matches PARAM_PAYLOAD used by the signed requests.
        gameInfo.immutablePayload = response.optString("p")
        return Model.Caller { presenter: Presenter -> presenter.handleNewSnakesGame(id, gameInfo!!) }
    }

    /**
     * Game state change for a running game, handled like startGame.
     */
    fun updateGame(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val updatedGame = json.fromJson(response.toString(), SnakesUpdatedGame::class.java)
        // Same raw "p" capture as in startGame, so SnakesUpdatedGame carries the unparsed payload
        // string too.
        updatedGame.immutablePayload = response.optString("p")
        return Model.Caller { presenter: Presenter -> presenter.updateSnakesGame(id, updatedGame!!) }
    }

    /**
     * Profile change pushed to the client; no request id is passed on.
     */
    fun updateProfile(
        id: Long,
        response: JSONObject,
        responseId: Long,
        isNotification: Boolean,
    ): Model.Caller<Presenter> {
        removeErrorHandler(id)
        val json = GsonBuilder().create()
        val updatedProfile = json.fromJson(response.toString(), SnakesUpdatedProfile::class.java)
        return Model.Caller { presenter: Presenter ->
            presenter.updateSnakesProfile(updatedProfile!!)
        }
    }

    /**
     * Callbacks the Caller lambdas above invoke; each failure callback takes the request id, and
     * showErrorMessage comes from Model.Presenter.
     */
    interface Presenter : Model.Presenter {
        fun failedToLoadSnakesCandidOpponents(id: Long)
        fun failedToCancelNewSnakesGame(id: Long)
        fun failedToLoadSnakesClasses(id: Long)
        fun failedToLoadSnakesLeaderboard(id: Long)
        fun failedToLoadSnakesLeaderboards(id: Long)
        fun failedToLoadSnakesProfile(id: Long)
        /**
         * Takes both the outgoing request id and the id of the game request that could not be
         * rejected.
         */
        fun failedToRejectSnakesGameRequest(id: Long, snakesGameRequestId: Long)
        fun failedToStartNewSnakesGame(id: Long)
        fun handleFinishedSnakesGame(finishedGameResult: SnakesFinishedGameResult)
        fun handleNewSnakesGame(id: Long, newGameInfo: SnakesGameInfo)
        fun handleNewSnakesGameResult(entityId: Long, newGameResult: SnakesNewGameResult)
        fun handleSnakesChat(chat: SnakesChat)
        fun loadMoreSnakesCandidOpponents(id: Long, opponents: SnakesFriendlyGameMoreUsers)
        fun loadSnakesCandidOpponents(id: Long, opponents: SnakesFriendlyGameUsers)
        fun loadSnakesClasses(id: Long, classes: SnakesClasses)
        fun loadSnakesLeaderboard(id: Long, leaderboard: TriviaLeaderboard)
        fun loadSnakesLeaderboards(id: Long, leaderboards: SnakesLeaderboards)
        fun loadSnakesProfile(id: Long, profile: SnakesProfile)
        fun onSnakesGameRequestRemoved(entityId: Long, snakesGameRequestId: Long)
        fun onSnakesNewGameRequestAdded(snakesGameRequest: SnakesGameRequest)
        fun updateSnakesGame(id: Long, updatedGame: SnakesUpdatedGame)
        fun updateSnakesProfile(updatedProfile: SnakesUpdatedProfile)
    }

    /**
     * Adds nothing to Presenter, so any implementation of it takes every Snakes callback.
     */
    interface NotificationOnlyPresenter : Presenter

    /**
     * Action names are sent through setAction together with the Snakes class; parameter keys are
     * single letters, and the same letter may mean different things in different actions.
     */
    object Api {
        const val GET_PROFILE = "getProfile"
        const val GET_STATE = "getState"
        const val GET_CANDID_OPPONENTS = "getCandidOpponents"
        /**
         * Key for the free-text search term of getCandidOpponents.
         */
        const val GET_CANDID_OPPONENTS_PARAM_SERACH_TERM = "st"
        const val GET_GAME_CLASSES = "getGameClasses"
        /**
         * getGameClasses and startGame both use "o" for the opponent ids array.
         */
        const val GET_GAME_CLASSES_PARAM_OPPONENT_SID = "o"
        const val START_GAME = "startGame"
        const val START_GAME_PARAM_CLASS_ID = "c"
        const val START_GAME_PARAM_OPPONENT_SIDS = "o"
        /**
         * startGame and rejectRequest both use "r" for a game request id, the same key
         * removeRequest and rejectRequestFailed read back.
         */
        const val START_GAME_PARAM_GAME_REQUEST_ID = "r"
        const val GET_LEADERBOARDS = "getLeaderboards"
        const val GET_LEADERBOARD = "getLeaderboard"
        const val GET_LEADERBOARD_PARAM_ID = "i"
        const val CHAT = "chat"
        const val CHAT_PARAM_PHRASE_ID = "ph"
        const val REJECT_REQUEST = "rejectRequest"
        const val REJECT_REQUEST_PARAM_REQUEST_ID = "r"
        const val CANCEL_NEW_GAME = "cancelNewGame"
        const val CHOOSE_DICE = "chooseDice"
        const val CHOOSE_DICE_PARAM_CHOSEN_DICE = "cd"
        const val REROLL_DICE = "rerollDice"
        const val SURRENDER = "surrender"
        /**
         * Payload and signature go together: getState, chat, chooseDice, rerollDice and surrender
         * each send both.
         */
        const val PARAM_PAYLOAD = "p"
        const val PARAM_SIGNATURE = "s"
    }

    /**
     * Builders for each outgoing action; most use Builder.create() and an initial timeout of 4000.
     */
    companion object {
        /**
         * Profile request with no parameters; its reply is handled by loadProfile or
         * getProfileFailed.
         */
        fun getProfile(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.GET_PROFILE)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * State request sent with the payload and signature pair.
         */
        fun getState(payload: JSONObject, signature: String): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.GET_STATE)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Either a search term or a caller-supplied parameter object is sent; both default to
         * null.
         */
        fun getCandidOpponents(searchTerm: String? = null, parameters: JSONObject? = null): WebSocketRequest {
            val builder =
                WebSocketRequest.Builder.create().setAction(Snakes::class, Api.GET_CANDID_OPPONENTS)
            // Paging parameters take precedence over the search term
            if (parameters == null || builder.setParameters(parameters) == null) builder.addParameter(
                Api.GET_CANDID_OPPONENTS_PARAM_SERACH_TERM,
                searchTerm
            )
            // The timeout is set after the parameter choice, so it applies whichever branch ran.
            return builder.setInitialTimeout(4000)
                .build()
        }

        /**
         * Opponent ids go as one JSON array under "o"; a null array is passed straight to
         * addParameter.
         */
        fun getClasses(ids: JSONArray?): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.GET_GAME_CLASSES)
                .addParameter(Api.GET_GAME_CLASSES_PARAM_OPPONENT_SID, ids)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * The longest timeout here, 32000, eight times the usual 4000; requestId is nullable and
         * is added as given.
         */
        fun startGame(classId: Int, ids: JSONArray?, requestId: Long?): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.START_GAME)
                .addParameter(Api.START_GAME_PARAM_CLASS_ID, classId)
                .addParameter(Api.START_GAME_PARAM_OPPONENT_SIDS, ids)
                .addParameter(Api.START_GAME_PARAM_GAME_REQUEST_ID, requestId)
                .setInitialTimeout(32000)
                .build()
        }

        fun getLeaderboards(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.GET_LEADERBOARDS)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Loads one leaderboard by its integer id under "i".
         */
        fun getLeaderboard(id: Int): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.GET_LEADERBOARD)
                .addParameter(Api.GET_LEADERBOARD_PARAM_ID, id)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * The phrase id is sent under "ph"; withNoId() and no timeout set this request apart from
         * the others.
         */
        fun chat(
            phaseId: Int,
            payload: JSONObject,
            signature: String,
        ): WebSocketRequest {
            // Built with withNoId() instead of create(), and no initial timeout is set.
            return WebSocketRequest.Builder.withNoId()
                .setAction(Snakes::class, Api.CHAT)
                .addParameter(Api.CHAT_PARAM_PHRASE_ID, phaseId)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .build()
        }

        /**
         * Uses 16000, four times the usual 4000.
         */
        fun rejectRequest(snakesGameRequestId: Long): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.REJECT_REQUEST)
                .addParameter(Api.REJECT_REQUEST_PARAM_REQUEST_ID, snakesGameRequestId)
                .setInitialTimeout(16000)
                .build()
        }

        /**
         * Sends no parameters, only the action name.
         */
        fun cancelNewGame(): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.CANCEL_NEW_GAME)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * The chosen die value goes under "cd" together with the signed payload.
         */
        fun chooseDice(
            chosenDice: Int,
            payload: JSONObject,
            signature: String,
        ): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.CHOOSE_DICE)
                .addParameter(Api.CHOOSE_DICE_PARAM_CHOSEN_DICE, chosenDice)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Reroll sends only the signed payload pair.
         */
        fun rerollDice(
            payload: JSONObject,
            signature: String,
        ): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.REROLL_DICE)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Surrender sends only the signed payload pair; failures go to surrenderFailed, which logs
         * the error.
         */
        fun surrender(
            payload: JSONObject,
            signature: String,
        ): WebSocketRequest {
            return WebSocketRequest.Builder.create()
                .setAction(Snakes::class, Api.SURRENDER)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()
        }

        /**
         * Static form of the instance removeRequest: both ids are given directly instead of being
         * read from a response, and Model.removeErrorHandler is called before the Caller is built.
         */
        fun removeRequest(id: Long, requestId: Long): Model.Caller<Presenter> {
            Model.removeErrorHandler(id)
            return Model.Caller { presenter: Presenter ->
                presenter.onSnakesGameRequestRemoved(id, requestId)
            }
        }
    }
}
