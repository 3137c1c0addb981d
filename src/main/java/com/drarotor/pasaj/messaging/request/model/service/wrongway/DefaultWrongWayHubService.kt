/*
 * Bridges the Quoridor hub's request and reply transport to suspend functions and flows for Wrong
 * Way games. Each request method builds a WebSocketRequest through Quoridor, stores a callback in
 * one of the pending slots, sends the request and suspends until a Presenter reply handler invokes
 * that slot with an id. Game start, update, end, chat and lobby notifications are merged into
 * currentState and republished on the state and shared flows. The lobby fields (search active,
 * match locked, pending config and tracked search ids) are shared by startLobby, cancelLobby,
 * clearActiveGame and handleQuoridorLobbyUpdate, and each request method installs its callback
 * before sending.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.games.wrongway.engine.WrongWayGameEngine
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayLobbyStatus
import com.drarotor.pasaj.model.games.wrongway.WrongWayWall
import kotlin.jvm.internal.Ref
import com.google.android.exoplayer2.n1_2
import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import com.drarotor.pasaj.model.games.wrongway.WrongWayUpdatedProfile
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import com.drarotor.pasaj.network.AuthHelper
import com.drarotor.pasaj.util.Config

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Default hub for Wrong Way games.
 *
 * It manages Quoridor hub presentation/transport and exposes typed Wrong Way state flows.
 */
internal object DefaultWrongWayHubService : WrongWayHubService, Quoridor.Presenter {

    /**
     * Sends every WebSocketRequest built here; it is constructed with this object as its owner.
     */
    internal val request = DefaultWrongWayHubServiceRequest(this)
    /**
     * Each pending slot holds one callback per request kind, so a new call replaces the previous
     * one and only the latest request of that kind can still be resumed by a reply.
     */
    internal var pendingProfileCallback: ((requestId: Long, response: Result<WrongWayProfile>) -> Unit)? = null
    /**
     * Declared lateinit and invoked by the leaderboards reply handlers without a null check, so
     * getLeaderboards must have assigned it first; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pendingLeaderboardsCallback: (requestId: Long, response: Result<BingoLeaderboards>) -> Unit
    /**
     * Same precondition as the leaderboards slot: getLeaderboard must run before its reply or
     * failure handler does.
     */
    internal lateinit var pendingLeaderboardCallback: (requestId: Long, response: Result<TriviaLeaderboard>) -> Unit
    internal var pendingCandidCallback: ((requestId: Long, response: Result<WrongWayFriendlyUsers>) -> Unit)? = null
    internal var pendingMoreCandidCallback: ((requestId: Long, response: Result<WrongWayFriendlyUsers>) -> Unit)? = null
    internal var pendingStartLobbyCallback: ((requestId: Long, response: Boolean) -> Unit)? = null
    internal var pendingCancelLobbyCallback: ((requestId: Long, response: Result<Boolean>) -> Unit)? = null
    internal var pendingDeclineCallback: ((requestId: Long, response: Result<Boolean>) -> Unit)? = null
    internal var pendingRematchCallback: ((requestId: Long, response: Boolean) -> Unit)? = null
    /**
     * True from startLobby until a game starts, the lobby is cancelled or clearActiveGame runs.
     */
    internal var lobbySearchActive: Boolean = false
    /**
     * Set once a match forms (STARTED, READY, VERSUS, or a full non-friend search); while true,
     * cancelLobby refuses without contacting the server.
     */
    internal var lobbyMatchLocked: Boolean = false
    /**
     * Copied from the lobby config; friend lobbies are never locked by player count during
     * SEARCHING.
     */
    internal var lobbyWithFriends: Boolean = false
    internal var pendingLobbyConfig: WrongWayGameConfig? = null
    internal var pendingRematchSigned: Pair<JSONObject, String>? = null
    internal var pendingIsRematch: Boolean = false
    /**
     * Latest tracked search request id; 0 means none. cancelLobby hands it to its cancel callback.
     */
    internal var pendingLobbyRequestId: Long = 0L
    /**
     * Ids of search requests sent so far, released and emptied together by
     * dropTrackedSearchRequests.
     */
    private val pendingSearchRequestIds = mutableSetOf<Long>()
    /**
     * Set by clearActiveGame and cleared only by startLobby.
     */
    internal var suppressGameEvents: Boolean = false
    /**
     * Last known game state. Every change made in this object also writes it to _gameState, so the
     * two stay equal.
     */
    var currentState: WrongWayGameState? = null
    var lastEndedGame: WrongWayEndedGame? = null

    /**
     * A StateFlow keeps only the latest value, so slow collectors skip intermediate states; null
     * means no active game.
     */
    internal val _gameState = MutableStateFlow<WrongWayGameState?>(null)
    override val gameStateFlow: Flow<WrongWayGameState?> = _gameState.asStateFlow()

    /**
     * With replay 0 and the default suspend overflow, emit drops the value when there are no
     * subscribers and suspends once a subscriber falls more than one value behind.
     */
    internal val _endedGame = MutableSharedFlow<WrongWayEndedGame>(extraBufferCapacity = 1)
    override val endedGameFlow: MutableSharedFlow<WrongWayEndedGame> = _endedGame

    internal val _chat = MutableSharedFlow<WrongWayChatEvent>(extraBufferCapacity = 16)
    override val chatFlow: MutableSharedFlow<WrongWayChatEvent> = _chat

    internal val _lobbySearch = MutableSharedFlow<WrongWaySearchResult>(extraBufferCapacity = 8)
    override val lobbySearchFlow: MutableSharedFlow<WrongWaySearchResult> = _lobbySearch

    /**
     * DROP_OLDEST makes tryEmit always succeed; when eight updates are unread the oldest is
     * discarded.
     */
    override val profileUpdatesFlow: MutableSharedFlow<WrongWayUpdatedProfile> =
        MutableSharedFlow(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val addedGameRequestsFlow: MutableSharedFlow<WrongWayGameRequest> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val removedGameRequestsFlow: MutableSharedFlow<Long> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * No buffer: emit suspends until every current subscriber has taken the value, and returns at
     * once when there are none.
     */
    override val errorMessage = MutableSharedFlow<Any?>()
    override val unauthorized = MutableStateFlow(false)

    override fun getConnectionStatus(): Byte = 0

    /**
     * Initial value is read from Config.isOnline once, when the object is first initialized.
     */
    override val connectionState: MutableStateFlow<Boolean> = MutableStateFlow(Config.isOnline())

    override fun destroy() = Unit

    //region Requests
    override suspend fun getProfile(): WrongWayProfile? = withContext(Dispatchers.IO) {
        // Built before suspending so the callback closure can compare replies against this
        // request's id.
        val wsRequest: WebSocketRequest = Quoridor.getProfile()
        suspendCoroutine<WrongWayProfile?> { continuation ->
            // Resumes only for the response that answers this request.
            pendingProfileCallback = { requestId, result ->
                if (wsRequest.id == requestId) {
                    // Cleared before resuming so a later reply with the same id cannot resume the
                    // continuation a second time.
                    pendingProfileCallback = null
                    // resumeWith forwards the Result as is, so a failure result makes the
                    // suspended call throw.
                    continuation.resumeWith(result)
                }
            }
            request.send(wsRequest)
        }
    }

    /** Requests the list of leaderboards and suspends until the reply arrives. */
    override suspend fun getLeaderboards(): BingoLeaderboards? = withContext(Dispatchers.IO) {
        val wsRequest = Quoridor.getLeaderboards()
        // The callback object wraps this request and continuation; calling again replaces the
        // slot.
        suspendCoroutine<BingoLeaderboards> { continuation -> pendingLeaderboardsCallback = BingoLeaderboardsCallback(wsRequest, continuation); request.send(wsRequest) }
    }

    /** Requests the leaderboard with the given [gameId] and suspends until the reply arrives. */
    override suspend fun getLeaderboard(gameId: Int): TriviaLeaderboard? = withContext(Dispatchers.IO) {
        val wsRequest = Quoridor.getLeaderboard(gameId)
        suspendCoroutine<TriviaLeaderboard> { continuation -> pendingLeaderboardCallback = LeaderboardCallback(wsRequest, continuation); request.send(wsRequest) }
    }

    /**
     * Requests the candidate opponents matching [search] and suspends until the reply arrives.
     */
    override suspend fun getFriendlyUsers(search: String?): WrongWayFriendlyUsers? = withContext(Dispatchers.IO) {
        // A null search is passed through unchanged as the search term.
        val wsRequest = Quoridor.getCandidOpponents(searchTerm = search)
        suspendCoroutine<WrongWayFriendlyUsers> { continuation ->
            val resumed = Ref.BooleanRef()
            // The request is sent after this callback is registered; only the latest registered
            // callback receives replies.
            pendingCandidCallback = FriendlyUsersCallback(wsRequest, resumed, continuation)
            request.send(wsRequest)
        }
    }

    /** Requests the next page of candidate opponents described by [payload]. */
    override suspend fun getMoreFriendlyUsers(payload: JSONObject): WrongWayFriendlyUsers? = withContext(Dispatchers.IO) {
        // The caller's payload is sent as the request parameters for the next page.
        val wsRequest = Quoridor.getCandidOpponents(params = payload)
        // Uses a separate slot from the first-page search, so a page load and a new search can
        // both be waiting.
        suspendCoroutine<WrongWayFriendlyUsers> { continuation -> pendingMoreCandidCallback = MoreFriendlyUsersCallback(wsRequest, continuation); request.send(wsRequest) }
    }

    /**
     * Sends without waiting for a reply; with no current state or no signed payload the request
     * carries null fields.
     */
    override suspend fun getState() {
        val state = currentState
        val payload = signedPayload()
        request.send(Quoridor.getState(state?.gameId, payload?.first, payload?.second))
    }

    /**
     * Resets the session's game state, sends a lobby-start request for [config] and suspends until
     * the server resolves it.
     */
    override suspend fun startLobby(config: WrongWayGameConfig) {
        // Wipes the previous match first so its state or ended game is not shown inside the new
        // lobby.
        lastEndedGame = null
        currentState = null
        _gameState.value = null
        // Releases search ids from an earlier lobby before this lobby's id is tracked.
        dropTrackedSearchRequests()
        clearPendingLobbyResume()
        lobbySearchActive = true
        lobbyMatchLocked = false
        lobbyWithFriends = config.withFriends
        // Re-enables the game event handlers that clearActiveGame switched off.
        suppressGameEvents = false
        pendingLobbyConfig = config
        pendingIsRematch = false
        val wsRequest = Quoridor.startLobby(config)
        // This id becomes pendingLobbyRequestId, which a later cancelLobby passes to its callback.
        trackSearchRequest(wsRequest.id)
        // Resumed by the callback once the server answers this request. The callback is installed
        // before send, so an answer arriving at once still finds it.
        suspendCoroutine<Boolean> {
            // Any of failedToStartQuoridorLobby, handleQuoridorLobbyUpdate or
            // handleQuoridorStartGame can invoke this slot.
            pendingStartLobbyCallback = StartLobbyCallback(wsRequest, it)
            request.send(wsRequest)
        }
    }

    override suspend fun cancelLobby(): Boolean {
        // A game counts as in progress only while it has no winner; an ended game does not block
        // cancelling.
        val gameInProgress = currentState != null && currentState?.winnerTeam == null
        if (lobbyMatchLocked || gameInProgress) return false
        dropTrackedSearchRequests()
        // Without an active search there is nothing to cancel on the server, so only local state
        // is reset.
        if (!lobbySearchActive) {
            clearLobbySearchState()
            return true
        }
        // Captured before suspending because lobby handlers reset pendingLobbyRequestId while the
        // cancel is in flight.
        val originalLobbyId = pendingLobbyRequestId
        val wsRequest = Quoridor.cancelLobby()
        // The slot is invoked with false by failedToCancelQuoridorLobby and with true by a
        // CANCELLED lobby update.
        val result = suspendCoroutine<Boolean> { continuation ->
            pendingCancelLobbyCallback = CancelLobbyOkCallback(wsRequest, originalLobbyId, continuation)
            request.send(wsRequest)
        }
        // On false the lobby state is kept, so the search can still be cancelled again.
        if (result) clearLobbySearchState()
        return result
    }

    override suspend fun rejectRequest(searchRequestId: Long): Boolean = RejectRequest(searchRequestId)

    override suspend fun chat(message: String) {
        // Without a signed payload the message is dropped silently.
        val signedPayload = signedPayload() ?: return
        // Falls back to 120 when the state has no limit; for example, a 200-character message
        // keeps its first 120 characters.
        val text = message.take(currentState?.maxChatLength ?: 120)
        // Checked after truncation, so a message of only spaces sends nothing.
        if (text.isBlank()) return
        request.send(Quoridor.chat(text, signedPayload.first, signedPayload.second))
    }

    override suspend fun rematch() = Rematch()

    /** Forfeits the current game, if a signed payload is available. */
    override suspend fun surrender() {
        val (payload, signature) = signedPayload() ?: return
        request.send(Quoridor.surrender(payload, signature))
    }

    override suspend fun movePawn(toRow: Int, toCol: Int): WrongWayMoveResult {
        // Fails without an error resource when no signed payload exists.
        val (payload, signature) = signedPayload() ?: return WrongWayMoveResult(success = false)
        request.send(Quoridor.movePawn(toRow, toCol, payload, signature))
        // Success means only that the move was sent; the returned state is currentState as it was,
        // without the move.
        return WrongWayMoveResult(success = true, state = currentState)
    }

    override suspend fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int): WrongWayMoveResult =
        PlaceWall(orientation, row, col)

    /**
     * Applies an item locally through [WrongWayGameEngine]; on success sends it to the server and
     * publishes the resulting state. Returns the local result.
     */
    override suspend fun useItem(
        type: Int,
        orientation: WrongWayWallOrientation?,
        row: Int?,
        col: Int?,
    ): WrongWayMoveResult {
        val (payload, signature) = signedPayload() ?: return WrongWayMoveResult(success = false)
        // Items need the current state for the local engine check, as well as the signed payload.
        val state = currentState ?: return WrongWayMoveResult(success = false)
        val result: WrongWayMoveResult =
            when (type) {
                // Explode a wall; needs the wall's orientation and cell.
                1 -> {
                    // Type 1 with any missing coordinate fails before the engine runs and before
                    // anything is sent.
                    if (orientation == null || row == null || col == null) {
                        return WrongWayMoveResult(success = false, errorRes = R.string.wrongway_invalid_wall)
                    }
                    WrongWayGameEngine.applyExplodeWall(
                        state = state,
                        wall = WrongWayWall(orientation = orientation, row = row, col = col),
                    )
                }
                // Types 2 and 3 need no coordinates, so any given orientation, row or column is
                // only forwarded in the request.
                2 -> WrongWayGameEngine.applyJumpWall(state)
                3 -> WrongWayGameEngine.applyExtraWall(state)
                else -> WrongWayMoveResult(success = false)
            }
        // A locally rejected item is never sent to the server.
        if (!result.success) return result
        request.send(
            Quoridor.useItem(
                itemType = type,
                payload = payload,
                signature = signature,
                orientation = orientation?.value(),
                row = row,
                col = col,
            ),
        )
        // Publishes the engine's result at once, without waiting for the server's confirmation.
        result.state?.let { optimistic ->
            val annotatedState = optimistic.annotateOwnPlayers()
            // Copies the signed payload and signature from the pre-item state so signedPayload
            // still returns a pair for the next action.
            annotatedState.payloadJson = state.payloadJson
            annotatedState.signature = state.signature
            currentState = annotatedState
            _gameState.value = annotatedState
        }
        return result
    }

    override fun peekGameState(): WrongWayGameState? = currentState

    override fun peekEndedGame(): WrongWayEndedGame? = lastEndedGame

    override fun clearActiveGame() {
        // handleQuoridorLobbyUpdate does not check this flag, so lobby updates keep arriving after
        // a clear.
        suppressGameEvents = true
        dropTrackedSearchRequests()
        currentState = null
        _gameState.value = null
        lastEndedGame = null
        lobbySearchActive = false
        lobbyMatchLocked = false
    }
    //endregion

    //region Replies and notifications
    override fun loadQuoridorProfile(gameId: Long, response: WrongWayProfile) {
        // The received id is passed as the request id; the profile callback ignores replies for
        // other requests.
        pendingProfileCallback?.invoke(gameId, Result.success(response))
    }

    override fun failedToLoadQuoridorProfile(gameId: Long) {
        pendingProfileCallback?.let { n1_2.invokeWithFailure(n1_2.ioFailure(), it, gameId) }
    }

    override fun updateQuoridorProfile(response: WrongWayUpdatedProfile) {
        // Cannot fail thanks to DROP_OLDEST, so this is safe to call from a non-suspending
        // handler.
        profileUpdatesFlow.tryEmit(response)
    }

    override fun loadQuoridorLeaderboards(gameId: Long, state: BingoLeaderboards) {
        pendingLeaderboardsCallback.invoke(gameId, Result.success(state))
    }

    override fun failedToLoadQuoridorLeaderboards(gameId: Long) {
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingLeaderboardsCallback, gameId)
    }

    override fun loadQuoridorLeaderboard(playerId: Long, response: TriviaLeaderboard) {
        pendingLeaderboardCallback.invoke(playerId, Result.success(response))
    }

    override fun failedToLoadQuoridorLeaderboard(playerId: Long) {
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingLeaderboardCallback, playerId)
    }

    override fun loadQuoridorCandidOpponents(gameId: Long, opponents: WrongWayFriendlyUsers) {
        // With no pending search the reply is ignored.
        pendingCandidCallback?.invoke(gameId, Result.success(opponents))
    }

    override fun loadMoreQuoridorCandidOpponents(gameId: Long, opponents: WrongWayFriendlyUsers) {
        pendingMoreCandidCallback?.invoke(gameId, Result.success(opponents))
    }

    override fun failedToLoadQuoridorCandidOpponents(gameId: Long) {
        // A failure is delivered to both the first-page and the next-page callbacks, whichever are
        // set.
        pendingCandidCallback?.let { n1_2.invokeWithFailure(n1_2.ioFailure(), it, gameId) }
        pendingMoreCandidCallback?.let { n1_2.invokeWithFailure(n1_2.ioFailure(), it, gameId) }
    }

    override fun failedToStartQuoridorLobby(gameId: Long) {
        // Resumes the startLobby path with false.
        pendingStartLobbyCallback?.invoke(gameId, false)
    }

    override fun failedToCancelQuoridorLobby(gameId: Long) {
        pendingCancelLobbyCallback?.invoke(gameId, Result.success(false))
        // Cleared after the invoke so a repeated failure or a later CANCELLED update is ignored.
        pendingCancelLobbyCallback = null
    }

    override fun onQuoridorGameRequestRemoved(playerId: Long, requestId: Long) {
        // Any removal notification resolves a pending decline with true, and the removed request
        // id is then published.
        pendingDeclineCallback?.invoke(playerId, Result.success(true))
        removedGameRequestsFlow.tryEmit(requestId)
    }

    override fun failedToRejectQuoridorGameRequest(gameId: Long, requestId: Long) {
        pendingDeclineCallback?.invoke(gameId, Result.success(false))
    }

    override fun failedToRematchQuoridor(gameId: Long) {
        pendingRematchCallback?.invoke(gameId, false)
    }

    override fun onQuoridorNewGameRequestAdded(request: WrongWayGameRequest) {
        addedGameRequestsFlow.tryEmit(request)
    }

    override fun onQuoridorUseItemRejected() {
        // runBlocking holds the calling thread until the suspend handler on the IO dispatcher
        // returns.
        runBlocking(Dispatchers.IO) { OnQuoridorUseItemRejected() }
    }

    override fun handleQuoridorStartGame(gameId: Long, game: WrongWayGameState) {
        // Once clearActiveGame sets this flag, game events are dropped until a new lobby starts.
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            // Chooses the state to publish. With no cached state, or when the cached game is
            // unfinished and the id differs, the incoming game is used. The same unfinished id
            // merges the two. Otherwise the incoming game wins if it has pawns; for example, a
            // finished cached game with pawns plus an incoming game without pawns keeps the cached
            // state.
            val incoming = currentState?.let { existing ->
                val sameGame = existing.winnerTeam == null && !existing.gameId.isBlank() && !game.gameId.isBlank() && existing.gameId == game.gameId
                val nextGame = existing.winnerTeam == null && !existing.gameId.isBlank() && !game.gameId.isBlank() && existing.gameId != game.gameId
                when {
                    nextGame -> game
                    sameGame -> existing.mergeUpdate(game)
                    else -> when {
                        game.pawns.isNotEmpty() -> game
                        existing.pawns.isNullOrEmpty() -> game
                        else -> existing
                    }
                }
            } ?: game
            // A started game ends the search and locks the match, so cancelLobby returns false
            // from here on.
            lobbySearchActive = false
            lobbyMatchLocked = true
            dropTrackedSearchRequests()
            clearPendingLobbyResume()
            currentState = incoming
            _gameState.value = incoming
            // Both the start and rematch slots are resumed with true; only the one that is set has
            // any effect.
            pendingStartLobbyCallback?.invoke(gameId, true)
            pendingRematchCallback?.invoke(gameId, true)
            _lobbySearch.emit(
                WrongWaySearchResult(
                    status = WrongWayLobbyStatus.STARTED,
                    players = incoming.players,
                    minPlayers = if (incoming.config.isTeamMode) 4 else 2,
                    remainingTimeout = RemainingSecondsEpoch(0),
                ),
            )
        }
    }

    /**
     * Merges a server update into the cached state (or annotates it when nothing could be merged)
     * and publishes the result.
     */
    override fun updateQuoridorGame(gameId: Long, game: WrongWayGameState) {
        // Once clearActiveGame sets this flag, game events are dropped until a new lobby starts.
        if (suppressGameEvents) return
        // With no cached state there is nothing to merge into, so the update is annotated instead.
        val next = currentState?.mergeUpdate(game) ?: game.annotateOwnPlayers()
        currentState = next
        _gameState.value = next
    }

    override fun handleQuoridorEndedGame(result: WrongWayEndedGame) {
        // Once clearActiveGame sets this flag, game events are dropped until a new lobby starts.
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            // Recorded even if the state copy below does not happen, so peekEndedGame sees it.
            lastEndedGame = result
            result.winningTeam?.let { team ->
                currentState?.takeIf { it.winnerTeam == null }
                    ?.copy(winnerTeam = team)
                    ?.let { winnerState ->
                        currentState = winnerState
                        _gameState.value = winnerState
                    }
            }
            // Emitted whether or not a cached state existed.
            _endedGame.emit(result)
        }
    }

    override fun handleQuoridorChat(message: WrongWayChatEvent) {
        // Once clearActiveGame sets this flag, game events are dropped until a new lobby starts.
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) { _chat.emit(message) }
    }

    /**
     * Unlike the game handlers, this one runs even while suppressGameEvents is set.
     */
    override fun handleQuoridorLobbyUpdate(gameId: Long, lobby: WrongWaySearchResult) {
        runBlocking(Dispatchers.IO) {
            when (lobby.status) {
                WrongWayLobbyStatus.STARTED -> {
                    lobbyMatchLocked = true
                    dropTrackedSearchRequests()
                    lobbySearchActive = false
                    clearPendingLobbyResume()
                }
                WrongWayLobbyStatus.READY,
                WrongWayLobbyStatus.VERSUS,
                -> {
                    // READY and VERSUS lock the match but leave the search marked active.
                    lobbyMatchLocked = true
                }
                WrongWayLobbyStatus.CANCELLED -> {
                    lobbyMatchLocked = false
                    lobbyWithFriends = false
                    dropTrackedSearchRequests()
                    clearLobbySearchState()
                    // Resolves a pending cancelLobby with true, then clears the slot so the answer
                    // is delivered once.
                    pendingCancelLobbyCallback?.invoke(gameId, Result.success(true))
                    pendingCancelLobbyCallback = null
                }
                WrongWayLobbyStatus.SEARCHING -> {
                    // A minPlayers below 2 is raised to 2; for example, 2 players in a non-friend
                    // lobby with minPlayers 0 locks the match.
                    val requiredPlayers = lobby.minPlayers.coerceAtLeast(2)
                    if (!lobbyWithFriends && lobby.players.size >= requiredPlayers) {
                        lobbyMatchLocked = true
                    }
                }
                else -> Unit
            }
            // Every lobby update, CANCELLED included, resumes a pending start or rematch with
            // true.
            pendingStartLobbyCallback?.invoke(gameId, true)
            pendingRematchCallback?.invoke(gameId, true)
            // Emitted after the lock and search flags are updated, so collectors read the new
            // values.
            _lobbySearch.emit(lobby)
        }
    }

    override fun onConnectionEstablished() {
        // Each connection handler blocks its caller until the matching suspend handler completes
        // on the IO dispatcher.
        runBlocking(Dispatchers.IO) { OnConnectionEstablished() }
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        runBlocking(Dispatchers.IO) { OnConnectionClosed() }
    }

    override fun onNetworkConnectivityChanged() {
        runBlocking(Dispatchers.IO) { OnNetworkConnectivityChanged() }
    }

    override fun refreshAuthorizationToken() {
        // Delegates the token refresh to AuthHelper and returns without waiting.
        AuthHelper.check()
    }

    override fun showErrorMessage(err: Any?) {
        runBlocking(Dispatchers.IO) { ShowErrorMessage(err) }
    }

    /**
     * Emits a one-shot signal that the session is no longer authorized.
     */
    override fun showUnauthorized() {
        // The value is always true; subscribers react to the emission itself.
        runBlocking(Dispatchers.IO) { unauthorized.emit(true) }
    }
    //endregion

    internal fun clearLobbySearchState() {
        lobbySearchActive = false
        lobbyWithFriends = false
        // Also drops the start callback, so a later lobby update cannot resume a startLobby call
        // that was already abandoned.
        pendingStartLobbyCallback = null
        clearPendingLobbyResume()
    }

    internal fun clearPendingLobbyResume() {
        pendingLobbyConfig = null
        pendingRematchSigned = null
        pendingIsRematch = false
        // 0 is the "no tracked lobby request" value, matching the check in trackSearchRequest.
        pendingLobbyRequestId = 0L
    }

    /**
     * Each tracked request is released in Quoridor before the set is cleared, so no stale search
     * keeps a pending entry. The release deletes the stored request from the database, so it runs
     * on the IO dispatcher, as the hub's handlers run it: a start or cancel comes from the main thread.
     */
    internal fun dropTrackedSearchRequests() {
        pendingSearchRequestIds.forEach { requestId ->
            runBlocking(Dispatchers.IO) { Quoridor.dropPendingRequest(requestId) }
        }
        // Cleared only after every release has returned, since each runBlocking call waits in
        // turn.
        pendingSearchRequestIds.clear()
    }

    /**
     * Returns null when there is no state, when the payload or signature is blank, or when the
     * payload is not valid JSON, in which case the JSONObject constructor throws and the catch
     * returns null.
     */
    internal fun signedPayload(): Pair<JSONObject, String>? {
        val state = currentState ?: return null
        if (state.payloadJson.isBlank() || state.signature.isBlank()) return null
        return try {
            Pair(
                JSONObject(state.payloadJson),
                state.signature
            )
        } catch (e: Exception) {
            null
        }
    }

    internal fun trackSearchRequest(requestId: Long) {
        // An id of 0 is ignored because 0 already means no pending lobby request.
        if (requestId == 0L) return
        pendingLobbyRequestId = requestId
        pendingSearchRequestIds.add(requestId)
    }
}
