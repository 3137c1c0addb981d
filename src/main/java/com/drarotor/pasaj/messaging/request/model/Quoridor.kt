/*
 * Builds the outgoing WebSocket requests for a Quoridor game and turns the server's JSON replies
 * into presenter calls. The companion's factories name an action under the Quoridor class, add
 * short-keyed parameters from Api and set an initial timeout. Move-like actions send a payload
 * object and a signature alongside their own fields. Reply handlers on the instance parse JSON
 * with Gson into the WrongWay model types and return a Model.Caller that invokes the matching
 * Presenter methods when run. Success handlers clear the error handler registered for the request
 * id, and failure handlers build the error message before the Caller so the presenter gets only
 * ready values.
 */
package com.drarotor.pasaj.messaging.request.model

import androidx.annotation.Keep
import com.google.android.exoplayer2.n1_2
import com.google.gson.Gson
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayLobbyStatus
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayUpdatedProfile
import org.json.JSONArray
import org.json.JSONObject

@Keep
class Quoridor : Model<Quoridor.Presenter, Quoridor.NotificationOnlyPresenter>() {
    /**
     * Wire names of actions and their parameter keys. Some key strings repeat across actions:
     * PARAM_ROW, REJECT_REQUEST_PARAM_REQUEST_ID and START_LOBBY_PARAM_REQUEST_ID are all "r", and
     * PARAM_COL and START_LOBBY_PARAM_CLASS_ID are both "c". A key is therefore only unambiguous
     * within one action's parameters.
     */
    object Api {
        const val GET_STATE = "getState"
        const val GET_STATE_PARAM_GAME_ID = "gi"

        const val CHAT = "chat"
        const val CHAT_PARAM_TEXT = "tx"

        const val MOVE_PAWN = "movePawn"
        const val PARAM_ROW = "r"
        const val PLACE_WALL = "placeWall"
        const val PARAM_COL = "c"
        const val PARAM_ORIENTATION = "o"

        const val USE_ITEM = "useItem"
        const val USE_ITEM_PARAM_TYPE = "it"

        const val SURRENDER = "surrender"

        const val GET_CANDID_OPPONENTS = "getCandidOpponents"
        const val GET_CANDID_OPPONENTS_PARAM_SEARCH_TERM = "st"
        const val GET_CANDID_OPPONENTS_PARAM_LAST_SID = "lsi"

        const val CANCEL_LOBBY = "cancelLobby"

        const val REJECT_REQUEST = "rejectRequest"
        const val REJECT_REQUEST_PARAM_REQUEST_ID = "r"

        const val REMATCH = "rematch"

        const val GET_PROFILE = "getProfile"
        const val GET_LEADERBOARD = "getLeaderboard"
        const val GET_LEADERBOARD_PARAM_ID = "i"
        const val GET_LEADERBOARDS = "getLeaderboards"
        const val START_LOBBY = "startLobby"
        const val START_LOBBY_PARAM_OPPONENTS = "io"
        const val START_LOBBY_PARAM_ALLIES = "iw"
        const val START_LOBBY_PARAM_CLASS_ID = "c"
        const val START_LOBBY_PARAM_REQUEST_ID = "r"
        const val START_LOBBY_PARAM_WITH_FRIENDS = "wf"
        const val START_LOBBY_PARAM_BOARD_SIZE = "bs"
        const val START_LOBBY_PARAM_PLAYER_MODE = "pm"

        /**
         * Payload and signature keys are sent by chat, movePawn, placeWall, useItem, surrender,
         * rematch and getState, and parseGameState reads the same keys back from replies.
         */
        const val PARAM_PAYLOAD = "p"
        const val PARAM_SIGNATURE = "s"
    }

    companion object {
        /**
         * Takes no parameters. Like most factories here it uses a 4000 timeout, while
         * rejectRequest uses 16000 and startLobby and rematch use 32000.
         */
        fun cancelLobby(): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.CANCEL_LOBBY)
                .setInitialTimeout(4000)
                .build()

        /**
         * Unlike every other factory here, this one is built with withNoId rather than create or
         * with, and it sets no initial timeout.
         */
        fun chat(text: String, payload: JSONObject, signature: String): WebSocketRequest =
            WebSocketRequest.Builder.withNoId()
                .setAction(Quoridor::class, Api.CHAT)
                .addParameter(Api.CHAT_PARAM_TEXT, text)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .build()

        /**
         * Delegates to Model, so callers can drop a pending request by id through Quoridor alone.
         */
        fun dropPendingRequest(id: Long) {
            Model.dropPendingRequest(id)
        }

        fun getCandidOpponents(searchTerm: String? = null, lastSid: Int? = null, params: JSONObject? = null): WebSocketRequest {
            val builder = WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.GET_CANDID_OPPONENTS)
            // Explicit parameters replace the search term and paging cursor
            params?.let { builder.setParameters(it) } ?: run {
                builder.addParameter(Api.GET_CANDID_OPPONENTS_PARAM_SEARCH_TERM, searchTerm)
                // The paging cursor is sent only when given, so a call with lastSid null sends
                // just the search term.
                lastSid?.let { builder.addParameter(Api.GET_CANDID_OPPONENTS_PARAM_LAST_SID, it) }
            }
            return builder.setInitialTimeout(4000).build()
        }

        fun getLeaderboard(id: Int): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.GET_LEADERBOARD)
                .addParameter(Api.GET_LEADERBOARD_PARAM_ID, id)
                .setInitialTimeout(4000)
                .build()

        fun getLeaderboards(): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.GET_LEADERBOARDS)
                .setInitialTimeout(4000)
                .build()

        fun getProfile(): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.GET_PROFILE)
                .setInitialTimeout(4000)
                .build()

        fun getState(gameId: String? = null, payload: JSONObject? = null, signature: String? = null): WebSocketRequest {
            val builder = WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.GET_STATE)
            // The game id travels as a number. "42" is sent as 42L, while null or a non-numeric
            // string such as "abc" leaves the gi key out entirely.
            gameId?.toLongOrNull()?.let { builder.addParameter(Api.GET_STATE_PARAM_GAME_ID, it) }
            // Payload and signature are each optional and are added independently of each other
            // and of the game id.
            payload?.let { builder.addParameter(Api.PARAM_PAYLOAD, it) }
            signature?.let { builder.addParameter(Api.PARAM_SIGNATURE, it) }
            return builder.setInitialTimeout(4000).build()
        }

        /**
         * The target square is sent as separate row and column keys, with the payload and
         * signature alongside.
         */
        fun movePawn(row: Int, col: Int, payload: JSONObject, signature: String): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.MOVE_PAWN)
                .addParameter(Api.PARAM_ROW, row)
                .addParameter(Api.PARAM_COL, col)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()

        /**
         * This signature takes orientation before row and col, whereas movePawn starts with row.
         * The values go into the same PARAM_ORIENTATION, PARAM_ROW and PARAM_COL keys that useItem
         * uses.
         */
        fun placeWall(orientation: Int, row: Int, col: Int, payload: JSONObject, signature: String): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.PLACE_WALL)
                .addParameter(Api.PARAM_ORIENTATION, orientation)
                .addParameter(Api.PARAM_ROW, row)
                .addParameter(Api.PARAM_COL, col)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()

        /**
         * Uses a 16000 timeout, four times the usual 4000.
         */
        fun rejectRequest(requestId: Long): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.REJECT_REQUEST)
                .addParameter(Api.REJECT_REQUEST_PARAM_REQUEST_ID, requestId)
                .setInitialTimeout(16000)
                .build()

        /**
         * A null requestId and a zero requestId both fall back to create(). For example, requestId
         * = 7L reuses id 7 through Builder.with, while requestId = 0L gets a fresh request.
         */
        fun rematch(payload: JSONObject, signature: String, requestId: Long? = null): WebSocketRequest =
            (if (requestId != null && requestId != 0L) WebSocketRequest.Builder.with(requestId) else WebSocketRequest.Builder.create())
                .setAction(Quoridor::class, Api.REMATCH)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(32000)
                .build()

        fun startLobby(config: WrongWayGameConfig, requestId: Long? = null): WebSocketRequest {
            // Follows the same id rule as rematch: only a non-null, non-zero requestId is reused.
            // The invited collections are copied to lists before being wrapped in JSONArray, and
            // the player mode and board size are sent as their value() results.
            val builder = (if (requestId != null && requestId != 0L) WebSocketRequest.Builder.with(requestId) else WebSocketRequest.Builder.create())
                .setAction(Quoridor::class, Api.START_LOBBY)
                .addParameter(Api.START_LOBBY_PARAM_CLASS_ID, config.classId)
                .addParameter(Api.START_LOBBY_PARAM_PLAYER_MODE, config.playerMode.value())
                .addParameter(Api.START_LOBBY_PARAM_BOARD_SIZE, config.boardSize.value())
                .addParameter(Api.START_LOBBY_PARAM_WITH_FRIENDS, config.withFriends)
                .addParameter(Api.START_LOBBY_PARAM_ALLIES, JSONArray(config.invitedAllies.toList()))
                .addParameter(Api.START_LOBBY_PARAM_OPPONENTS, JSONArray(config.invitedOpponents.toList()))
            // config.gameRequestId is a parameter inside the request, separate from the requestId
            // used as the builder id above. It is sent only when non-null.
            config.gameRequestId?.let { builder.addParameter(Api.START_LOBBY_PARAM_REQUEST_ID, it) }
            return builder.setInitialTimeout(32000).build()
        }

        fun surrender(payload: JSONObject, signature: String): WebSocketRequest =
            WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.SURRENDER)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
                .setInitialTimeout(4000)
                .build()

        fun useItem(
            itemType: Int,
            payload: JSONObject,
            signature: String,
            orientation: Int? = null,
            row: Int? = null,
            col: Int? = null,
        ): WebSocketRequest {
            val builder = WebSocketRequest.Builder.create()
                .setAction(Quoridor::class, Api.USE_ITEM)
                .addParameter(Api.USE_ITEM_PARAM_TYPE, itemType)
                .addParameter(Api.PARAM_PAYLOAD, payload)
                .addParameter(Api.PARAM_SIGNATURE, signature)
            // The targeting fields are optional and independent. An item used with orientation 1,
            // row 2 and col null sends o and r but no c, and an item with none of them sends only
            // it, p and s.
            orientation?.let { builder.addParameter(Api.PARAM_ORIENTATION, it) }
            row?.let { builder.addParameter(Api.PARAM_ROW, it) }
            col?.let { builder.addParameter(Api.PARAM_COL, it) }
            return builder.setInitialTimeout(4000).build()
        }
    }

    /**
     * Parses the same WrongWayFriendlyUsers shape as loadCandidOpponents. It differs only in
     * calling loadMoreQuoridorCandidOpponents instead of loadQuoridorCandidOpponents.
     */
    fun appendToCandidOpponents(id: Long, response: JSONObject, playerMode: Long, withFriends: Boolean): Model.Caller<Presenter> {
        // Success handlers remove the error handler registered under id before parsing, so it is
        // already gone even if parsing then throws.
        Model.removeErrorHandler(id)
        val users = gson().fromJson(response.toString(), WrongWayFriendlyUsers::class.java)
        return Model.Caller<Presenter> { it.loadMoreQuoridorCandidOpponents(id, users) }
    }

    /**
     * Failure handlers share one shape: the message is built from request outside the Caller, and
     * then the specific failure callback runs before showErrorMessage.
     */
    fun cancelLobbyFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToCancelQuoridorLobby(id)
            it.showErrorMessage(errorMessage)
        }
    }

    /**
     * Chat, getState, movePawn, placeWall and surrender failures only show the message, with no
     * per-action failure callback.
     */
    fun chatFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> { it.showErrorMessage(errorMessage) }
    }

    fun getCandidOpponentsFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToLoadQuoridorCandidOpponents(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun getLeaderboardFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToLoadQuoridorLeaderboard(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun getLeaderboardsFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToLoadQuoridorLeaderboards(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun getProfileFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToLoadQuoridorProfile(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun getStateFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> { it.showErrorMessage(errorMessage) }
    }

    fun handleChat(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        // Gson errors here are not caught, unlike in handleNewRequest and loadProfile.
        val event = gson().fromJson(response.toString(), WrongWayChatEvent::class.java)
        return Model.Caller<Presenter> { it.handleQuoridorChat(event) }
    }

    fun handleEndedGame(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val game = gson().fromJson(response.toString(), WrongWayEndedGame::class.java)
        return Model.Caller<Presenter> { it.handleQuoridorEndedGame(game) }
    }

    fun handleLobbyUpdate(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        // Each player is passed through withOwnFlag, and the list is rebuilt as an ArrayList
        // inside a copy of the parsed result.
        val searchResult = gson().fromJson(response.toString(), WrongWaySearchResult::class.java).run {
            copy(players = ArrayList(players.map { it.withOwnFlag() }))
        }

        // The lobby is finished once it is cancelled or started
        if (searchResult.status == WrongWayLobbyStatus.CANCELLED || searchResult.status == WrongWayLobbyStatus.STARTED)
            // For any other status the error handler under id is left in place, and the Caller
            // below is returned in every case.
            Model.removeErrorHandler(id)

        return Model.Caller<Presenter> { it.handleQuoridorLobbyUpdate(id, searchResult) }
    }

    fun handleNewRequest(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        // A parse failure becomes an empty Caller, so the presenter hears nothing, and the error
        // handler has already been removed above.
        return try {
            val request = gson().fromJson(response.toString(), WrongWayGameRequest::class.java)
            Model.Caller<Presenter> { it.onQuoridorNewGameRequestAdded(request) }
        } catch (e: Exception) {
            Model.Caller<Presenter> { }
        }
    }

    /**
     * Counterpart of appendToCandidOpponents, calling loadQuoridorCandidOpponents with the same
     * parsed shape.
     */
    fun loadCandidOpponents(id: Long, response: JSONObject, playerMode: Long, withFriends: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val users = gson().fromJson(response.toString(), WrongWayFriendlyUsers::class.java)
        return Model.Caller<Presenter> { it.loadQuoridorCandidOpponents(id, users) }
    }

    /**
     * The reply is parsed as a TriviaLeaderboard. The id passed on to the presenter is the request
     * id, not the playerId argument.
     */
    fun loadLeaderboard(id: Long, response: JSONObject, playerId: Long, _unused: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val leaderboard = gson().fromJson(response.toString(), TriviaLeaderboard::class.java)
        return Model.Caller<Presenter> { it.loadQuoridorLeaderboard(id, leaderboard) }
    }

    fun loadLeaderboards(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        // Leaderboards are parsed into the BingoLeaderboards type.
        val leaderboards = gson().fromJson(response.toString(), BingoLeaderboards::class.java)
        return Model.Caller<Presenter> { it.loadQuoridorLeaderboards(id, leaderboards) }
    }

    fun loadProfile(id: Long, response: JSONObject, payload: Long, isMute: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        // Unlike most success handlers, a parse failure here is reported through
        // failedToLoadQuoridorProfile, with no error message shown.
        return try {
            val profile = gson().fromJson(response.toString(), WrongWayProfile::class.java)
            Model.Caller<Presenter> { it.loadQuoridorProfile(id, profile) }
        } catch (e: Exception) {
            Model.Caller<Presenter> { it.failedToLoadQuoridorProfile(id) }
        }
    }

    fun movePawnFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> { it.showErrorMessage(errorMessage) }
    }

    fun placeWallFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> { it.showErrorMessage(errorMessage) }
    }

    fun rejectRequestFailed(id: Long, payload: JSONObject, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        // The rejected request id is read back from the original payload's "r" key. org.json's
        // optLong gives 0 when the key is missing or unparseable, so the presenter then gets
        // requestId 0.
        val requestId = payload.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID)
        return Model.Caller<Presenter> {
            it.failedToRejectQuoridorGameRequest(id, requestId)
            it.showErrorMessage(errorMessage)
        }
    }

    fun rematchFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToRematchQuoridor(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun removeRequest(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        // Reads the removed request's id from the reply under the same "r" key that rejectRequest
        // sends. A reply without it yields 0.
        val requestId = response.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID)
        return Model.Caller<Presenter> { it.onQuoridorGameRequestRemoved(id, requestId) }
    }

    /**
     * startGame and updateGame both go through parseGameState, so both states carry the reply's
     * payload and signature.
     */
    fun startGame(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val state = parseGameState(response)
        return Model.Caller<Presenter> { it.handleQuoridorStartGame(id, state) }
    }

    fun startLobbyFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.failedToStartQuoridorLobby(id)
            it.showErrorMessage(errorMessage)
        }
    }

    fun surrenderFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> { it.showErrorMessage(errorMessage) }
    }

    fun updateGame(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val state = parseGameState(response)
        return Model.Caller<Presenter> { it.updateQuoridorGame(id, state) }
    }

    fun updateProfile(id: Long, response: JSONObject, notificationMid: Long, integrated: Boolean): Model.Caller<Presenter> {
        Model.removeErrorHandler(id)
        val profile = gson().fromJson(response.toString(), WrongWayUpdatedProfile::class.java)
        return Model.Caller<Presenter> { it.updateQuoridorProfile(profile) }
    }

    fun useItemFailed(id: Long, response: JSONObject?, request: JSONObject?): Model.Caller<Presenter> {
        val errorMessage = getErrorMessage(request)
        return Model.Caller<Presenter> {
            it.showErrorMessage(errorMessage)
            // The order here is reversed from the other failure handlers: the message is shown
            // before onQuoridorUseItemRejected, which does nothing unless the presenter overrides
            // it.
            it.onQuoridorUseItemRejected()
        }
    }

    /** Parses the game state and keeps its signed payload, which may arrive as an object or as a string. */
    private fun parseGameState(response: JSONObject): WrongWayGameState {
        // annotateOwnPlayers runs on the parsed state before the payload fields are set, and its
        // result is the object that gets returned.
        val state = gson().fromJson(response.toString(), WrongWayGameState::class.java).annotateOwnPlayers()
        // An object payload is stored as its JSON text, so {"p":{"m":1}} gives {"m":1}. A string
        // payload is stored as it is, and a missing key gives an empty string from optString.
        state.payloadJson = response.optJSONObject(Api.PARAM_PAYLOAD)?.toString() ?: response.optString(Api.PARAM_PAYLOAD) ?: ""
        state.signature = response.optString(Api.PARAM_SIGNATURE) ?: ""
        return state
    }

    /**
     * Every parse in this class obtains its Gson through this call.
     */
    private fun gson(): Gson = n1_2.createGson()

    /**
     * Receives the results of Quoridor replies. A Caller from this class calls at most two
     * methods: a specific callback, showErrorMessage inherited from Model.Presenter, or both.
     */
    interface Presenter : Model.Presenter {
        fun failedToCancelQuoridorLobby(gameId: Long)
        fun failedToLoadQuoridorCandidOpponents(gameId: Long)
        fun failedToLoadQuoridorLeaderboard(playerId: Long)
        fun failedToLoadQuoridorLeaderboards(gameId: Long)
        fun failedToLoadQuoridorProfile(gameId: Long)
        fun failedToRejectQuoridorGameRequest(gameId: Long, requestId: Long)
        fun failedToRematchQuoridor(gameId: Long)
        fun failedToStartQuoridorLobby(gameId: Long)
        fun handleQuoridorChat(message: WrongWayChatEvent)
        fun handleQuoridorEndedGame(result: WrongWayEndedGame)
        fun handleQuoridorLobbyUpdate(gameId: Long, lobby: WrongWaySearchResult)
        fun handleQuoridorStartGame(gameId: Long, game: WrongWayGameState)
        fun loadMoreQuoridorCandidOpponents(gameId: Long, opponents: WrongWayFriendlyUsers)
        fun loadQuoridorCandidOpponents(gameId: Long, opponents: WrongWayFriendlyUsers)
        fun loadQuoridorLeaderboard(playerId: Long, response: TriviaLeaderboard)
        fun loadQuoridorLeaderboards(gameId: Long, state: BingoLeaderboards)
        fun loadQuoridorProfile(gameId: Long, response: WrongWayProfile)
        fun onQuoridorGameRequestRemoved(playerId: Long, requestId: Long)
        fun onQuoridorNewGameRequestAdded(request: WrongWayGameRequest)
        // This is the only member with a default body, so implementers need not handle rejected
        // items.
        fun onQuoridorUseItemRejected() = Unit
        fun updateQuoridorGame(gameId: Long, game: WrongWayGameState)
        fun updateQuoridorProfile(response: WrongWayUpdatedProfile)
    }

    /**
     * Adds nothing to Presenter. It fills Model's second type parameter.
     */
    interface NotificationOnlyPresenter : Presenter
}
