package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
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

    internal val request = object : WebSocketBaseRequest(this) {}
    internal var pendingProfileCallback: ((requestId: Long, response: Result<WrongWayProfile?>) -> Unit)? = null
    /**
     * These two callbacks are lateinit. A failure or load callback that arrives before the
     * matching get call would throw because the property is not initialized.
     */
    private lateinit var pendingLeaderboardsCallback: (requestId: Long, response: Result<BingoLeaderboards?>) -> Unit
    private lateinit var pendingLeaderboardCallback: (requestId: Long, response: Result<TriviaLeaderboard?>) -> Unit
    internal var pendingCandidCallback: ((requestId: Long, response: Result<WrongWayFriendlyUsers?>) -> Unit)? = null
    internal var pendingMoreCandidCallback: ((requestId: Long, response: Result<WrongWayFriendlyUsers?>) -> Unit)? = null
    internal var pendingStartLobbyCallback: ((requestId: Long, response: Boolean) -> Unit)? = null
    internal var pendingCancelLobbyCallback: ((requestId: Long, response: Result<Boolean?>) -> Unit)? = null
    private var pendingDeclineCallback: ((requestId: Long, response: Result<Boolean?>) -> Unit)? = null
    internal var pendingRematchCallback: ((requestId: Long, response: Boolean) -> Unit)? = null
    internal var lobbySearchActive: Boolean = false
    internal var lobbyMatchLocked: Boolean = false
    internal var lobbyWithFriends: Boolean = false
    internal var pendingLobbyConfig: WrongWayGameConfig? = null
    internal var pendingRematchSigned: Pair<JSONObject, String>? = null
    internal var pendingIsRematch: Boolean = false
    internal var pendingLobbyRequestId: Long = 0L
    private val pendingSearchRequestIds = mutableSetOf<Long>()
    internal var suppressGameEvents: Boolean = false
    var currentState: WrongWayGameState? = null
    var lastEndedGame: WrongWayEndedGame? = null

    internal val _gameState = MutableStateFlow<WrongWayGameState?>(null)
    override val gameStateFlow: Flow<WrongWayGameState?> = _gameState.asStateFlow()

    /**
     * The extra buffer lets tryEmit succeed when no collector is active. With the default SUSPEND
     * overflow, an emit into a full buffer returns false and the value is lost.
     */
    private val _endedGame = MutableSharedFlow<WrongWayEndedGame>(extraBufferCapacity = 1)
    override val endedGameFlow: MutableSharedFlow<WrongWayEndedGame> = _endedGame

    private val _chat = MutableSharedFlow<WrongWayChatEvent>(extraBufferCapacity = 16)
    override val chatFlow: MutableSharedFlow<WrongWayChatEvent> = _chat

    internal val _lobbySearch = MutableSharedFlow<WrongWaySearchResult>(extraBufferCapacity = 8)
    override val lobbySearchFlow: MutableSharedFlow<WrongWaySearchResult> = _lobbySearch

    /**
     * With DROP_OLDEST, tryEmit never fails. A burst larger than the buffer keeps only the newest
     * entries.
     */
    override val profileUpdatesFlow: MutableSharedFlow<WrongWayUpdatedProfile> =
        MutableSharedFlow(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val addedGameRequestsFlow: MutableSharedFlow<WrongWayGameRequest> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val removedGameRequestsFlow: MutableSharedFlow<Long> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * This flow has no buffer, so tryEmit succeeds only when a subscriber is waiting. Otherwise
     * the error is dropped.
     */
    override val errorMessage = MutableSharedFlow<Any>()
    override val unauthorized = MutableStateFlow(false)

    override val connectionStatus: Byte
        get() = 0

    override val connectionState: MutableStateFlow<Boolean> = MutableStateFlow(Config.isOnline())

    override fun destroy() = Unit

    /**
     * Only one profile request can be waiting at a time. A second call replaces the callback, and
     * the first caller is never resumed.
     */
    override suspend fun getProfile(): WrongWayProfile? {
        return withContext(Dispatchers.IO) {
            request.getProfile()
            suspendCoroutine { pendingProfileCallback = { _, response ->
                it.resume(response.getOrNull())
                pendingProfileCallback = null
            } }
        }
    }

    override fun loadQuoridorProfile(requestId: Long, profile: WrongWayProfile) {
        pendingProfileCallback?.invoke(requestId, Result.success(profile))
    }

    override fun updateQuoridorProfile(updated: WrongWayUpdatedProfile) {
        profileUpdatesFlow.tryEmit(updated)
    }

    override suspend fun getLeaderboards(): BingoLeaderboards? {
        return withContext(Dispatchers.IO) {
            request.getLeaderboards()
            // Unlike the other callbacks, this one is not cleared after resuming. A second
            // delivery would resume the same continuation again, which throws
            // IllegalStateException.
            suspendCoroutine { pendingLeaderboardsCallback = { _, response ->
                it.resume(response.getOrNull())
            } }
        }
    }

    override fun loadQuoridorLeaderboards(requestId: Long, leaderboards: BingoLeaderboards) {
        pendingLeaderboardsCallback.invoke(requestId, Result.success(leaderboards))
    }

    override fun failedToLoadQuoridorLeaderboards(requestId: Long) {
        n1_2.z(n1_2.s(), pendingLeaderboardsCallback, requestId)
    }

    override suspend fun getLeaderboard(type: Int): TriviaLeaderboard? {
        return withContext(Dispatchers.IO) {
            request.getLeaderboard(type)
            suspendCoroutine { pendingLeaderboardCallback = { _, response ->
                it.resume(response.getOrNull())
            } }
        }
    }

    override fun loadQuoridorLeaderboard(requestId: Long, leaderboard: TriviaLeaderboard) {
        pendingLeaderboardCallback.invoke(requestId, Result.success(leaderboard))
    }

    override fun failedToLoadQuoridorLeaderboard(requestId: Long) {
        n1_2.z(n1_2.s(), pendingLeaderboardCallback, requestId)
    }

    override fun loadQuoridorCandidOpponents(requestId: Long, users: WrongWayFriendlyUsers) {
        pendingCandidCallback?.invoke(requestId, Result.success(users))
    }

    override fun loadMoreQuoridorCandidOpponents(requestId: Long, users: WrongWayFriendlyUsers) {
        pendingMoreCandidCallback?.invoke(requestId, Result.success(users))
    }

    /**
     * A failure of candidate loading is passed to both the first-page and next-page callbacks,
     * whichever are pending.
     */
    override fun failedToLoadQuoridorCandidOpponents(requestId: Long) {
        pendingCandidCallback?.let { n1_2.z(n1_2.s(), it, requestId) }
        pendingMoreCandidCallback?.let { n1_2.z(n1_2.s(), it, requestId) }
    }

    override suspend fun startLobby(config: WrongWayGameConfig) {
        withContext(Dispatchers.IO) {
            // The request is sent before the lobby flags are set. A very fast reply could
            // therefore be checked against an older pendingLobbyRequestId.
            val requestId = request.startQuoridorLobby(config.hideViewerName, false, config.withFriends)
            lobbySearchActive = true
            lobbyMatchLocked = false
            lobbyWithFriends = config.withFriends
            pendingLobbyConfig = config
            pendingRematchSigned = null
            pendingIsRematch = false
            trackSearchRequest(requestId)
            // The call waits until pendingStartLobbyCallback is invoked with false on failure, or
            // is cleared when a game starts. In the cleared case the coroutine is never resumed.
            suspendCoroutine<Boolean> { pendingStartLobbyCallback = { _, response ->
                it.resume(response)
                pendingStartLobbyCallback = null
            } }
        }
    }

    override fun failedToStartQuoridorLobby(requestId: Long) {
        pendingStartLobbyCallback?.invoke(requestId, false)
    }

    override suspend fun cancelLobby(): Boolean? {
        return withContext(Dispatchers.IO) {
            val currentRequest = request
            // When a search or a locked match is in progress, the lobby is cancelled and all
            // resume data is reset. Otherwise the call is treated as rejecting a game request.
            if (lobbySearchActive || lobbyMatchLocked) {
                currentRequest.cancelQuoridorLobby()
                pendingLobbyRequestId = 0L
                lobbySearchActive = false
                pendingRematchSigned = null
                pendingIsRematch = false
                lobbyMatchLocked = false
                suspendCoroutine { pendingCancelLobbyCallback = { _, response ->
                    it.resume(response.getOrNull())
                    pendingCancelLobbyCallback = null
                } }
            } else {
                currentRequest.rejectQuoridorGameRequest()
                suspendCoroutine { pendingCancelLobbyCallback = { _, response ->
                    it.resume(response.getOrNull())
                    pendingCancelLobbyCallback = null
                } }
            }
        }
    }

    override fun failedToCancelQuoridorLobby(requestId: Long) {
        pendingCancelLobbyCallback?.invoke(requestId, Result.success(false))
        pendingCancelLobbyCallback = null
    }

    override suspend fun rejectRequest(requestId: Long): Boolean? {
        return withContext(Dispatchers.IO) {
            request.rejectQuoridorGameRequest(requestId)
            suspendCoroutine { pendingDeclineCallback = { _, response ->
                it.resume(response.getOrNull())
                pendingDeclineCallback = null
            } }
        }
    }

    /**
     * Removal both completes a pending decline with true and publishes the removed id to
     * observers.
     */
    override fun onQuoridorGameRequestRemoved(requestId: Long, removedId: Long) {
        pendingDeclineCallback?.invoke(requestId, Result.success(true))
        removedGameRequestsFlow.tryEmit(removedId)
    }

    override fun failedToRejectQuoridorGameRequest(requestId: Long, removedId: Long) {
        pendingDeclineCallback?.invoke(requestId, Result.success(false))
    }

    override suspend fun movePawn(row: Int, col: Int): WrongWayMoveResult? {
        return withContext(Dispatchers.IO) {
            // The result is always a success. A rejected action comes back later through
            // onQuoridorUseItemRejected or showErrorMessage instead.
            WrongWayMoveResult(true).also {
                request.movePawn(row, col, pendingIsRematch)
            }
        }
    }

    override suspend fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int): WrongWayMoveResult? {
        return withContext(Dispatchers.IO) {
            WrongWayMoveResult(true).also {
                request.placeWall(orientation.asQuoridor, row, col, pendingIsRematch)
            }
        }
    }

    override suspend fun useItem(
        item: Int,
        wallOrientation: WrongWayWallOrientation?,
        row: Int?,
        col: Int?
    ): WrongWayMoveResult? {
        return withContext(Dispatchers.IO) {
            // An item code that does not map to a WrongWayItem sends nothing and returns a failed
            // result.
            item.toWrongWayItemOrNull()?.let { targetItem ->
                when (targetItem) {
                    // Wall items send position and orientation, POISON and STUN send a position
                    // only, and LEAP and MOVE_WALL send neither.
                    WrongWayItem.DEPLOY_WALL,
                    WrongWayItem.DOUBLE_WALL -> {
                        request.sendQuoridorUseItem(targetItem.asQuoridor, row, col, wallOrientation?.asQuoridor, pendingIsRematch)
                    }

                    WrongWayItem.POISON,
                    WrongWayItem.STUN -> {
                        request.sendQuoridorUseItem(targetItem.asQuoridor, row, col, pendingIsRematch = pendingIsRematch)
                    }

                    WrongWayItem.LEAP,
                    WrongWayItem.MOVE_WALL -> {
                        request.sendQuoridorUseItem(targetItem.asQuoridor, pendingIsRematch = pendingIsRematch)
                    }
                }
                WrongWayMoveResult(true)
            } ?: WrongWayMoveResult(false)
        }
    }

    override fun onQuoridorUseItemRejected() {
        runBlocking(Dispatchers.IO) {
            errorMessage.tryEmit(Unit)
        }
    }

    override suspend fun chat(message: String) {
        withContext(Dispatchers.IO) {
            val signedMessage = request.signQuoridorGameMessage(message)
            request.submitQuoridorChat(
                signedMessage.payloadJson,
                signedMessage.signature
            )
        }
    }

    override suspend fun rematch() {
        withContext(Dispatchers.IO) {
            // A signed payload kept from an earlier lobby takes priority. Otherwise the payload is
            // signed from the current state. If neither exists, a fresh lobby is started with the
            // last config, and only when there is no config either is an error emitted.
            val signedRematch = if (pendingRematchSigned != null) pendingRematchSigned else signedPayload()
            if (signedRematch != null) {
                request.rematchQuoridor(signedRematch)
                return@withContext
            }
            val config = pendingLobbyConfig
            if (config != null) {
                startLobby(config)
                return@withContext
            }
            errorMessage.tryEmit(Unit)
        }
    }

    override fun failedToRematchQuoridor(requestId: Long) {
        pendingRematchCallback?.invoke(requestId, false)
    }

    override suspend fun surrender() {
        withContext(Dispatchers.IO) {
            val signed = signedPayload()
            if (signed == null) {
                errorMessage.tryEmit(Unit)
                return@withContext
            }

            request.surrenderQuoridor(signed)
        }
    }

    override suspend fun getState() {
        withContext(Dispatchers.IO) {
            request.getQuoridorState()
        }
    }

    override fun peekGameState(): WrongWayGameState? = currentState

    override fun peekEndedGame(): WrongWayEndedGame? = lastEndedGame

    /**
     * Tracked search requests are dropped and the game and lobby state are cleared. Game events
     * stay suppressed until a tracked lobby start, which needs a new startLobby.
     */
    override fun clearActiveGame() {
        suppressGameEvents = true
        dropTrackedSearchRequests()
        currentState = null
        _gameState.value = null
        lastEndedGame = null
        lobbySearchActive = false
        lobbyMatchLocked = false
    }

    override suspend fun getFriendlyUsers(name: String?): WrongWayFriendlyUsers? {
        return withContext(Dispatchers.IO) {
            request.getFriendlyUsers(name)
            suspendCoroutine { pendingCandidCallback = { _, response ->
                it.resume(response.getOrNull())
                pendingCandidCallback = null
            } }
        }
    }

    override suspend fun getMoreFriendlyUsers(json: JSONObject): WrongWayFriendlyUsers? {
        return withContext(Dispatchers.IO) {
            request.getMoreFriendlyUsers(json)
            suspendCoroutine { pendingMoreCandidCallback = { _, response ->
                it.resume(response.getOrNull())
                pendingMoreCandidCallback = null
            } }
        }
    }

    override fun onConnectionEstablished() {
        runBlocking(Dispatchers.IO) {
            connectionState.value = true
        }
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        runBlocking(Dispatchers.IO) {
            connectionState.value = false
        }
    }

    override fun onNetworkConnectivityChanged() {
        runBlocking(Dispatchers.IO) {
            connectionState.value = Config.isOnline()
        }
    }

    override fun refreshAuthorizationToken() {
        AuthHelper.check()
    }

    override fun handleQuoridorStartGame(requestId: Long, state: WrongWayGameState) {
        // Once clearActiveGame sets this flag, every start, update, end and chat event is dropped.
        // It is cleared only inside the start branch below, which this early return prevents from
        // running.
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            // Only the lobby search that is currently tracked may start a game
            if (requestId == 0L || requestId != pendingLobbyRequestId) return@runBlocking
            suppressGameEvents = false
            clearLobbySearchState()
            currentState = state
            lastEndedGame = null
            _gameState.value = state
            _lobbySearch.tryEmit(WrongWaySearchResult { prepareLobbyFoundState() })
        }
    }

    override fun updateQuoridorGame(requestId: Long, update: WrongWayGameState) {
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            val previousState = currentState
            currentState = update
            // A change of activeGameId means a new game replaced the old one, for example after a
            // rematch. The previous state is stored as the ended game so peekEndedGame can still
            // report its winner.
            if (previousState != null && previousState.activeGameId != update.activeGameId) {
                lastEndedGame = WrongWayEndedGame(
                    activeGameId = previousState.activeGameId,
                    isRematch = previousState.isRematch,
                    winner = previousState.winner
                )
            }
            _gameState.value = update
        }
    }

    /**
     * The end of a game clears the live state and keeps the result, both for peekEndedGame and for
     * the endedGameFlow emit.
     */
    override fun handleQuoridorEndedGame(result: WrongWayEndedGame) {
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            currentState = null
            lastEndedGame = result
            _gameState.value = null
            _endedGame.tryEmit(result)
        }
    }

    override fun handleQuoridorChat(chat: WrongWayChatEvent) {
        if (suppressGameEvents) return
        runBlocking(Dispatchers.IO) {
            _chat.tryEmit(chat)
        }
    }

    override fun handleQuoridorLobbyUpdate(requestId: Long, result: WrongWaySearchResult) {
        runBlocking(Dispatchers.IO) {
            // Updates from a lobby request other than the tracked one are dropped, so a stale
            // search cannot change the current lobby UI.
            if (requestId != pendingLobbyRequestId) return@runBlocking
            if (!lobbySearchActive) return@runBlocking

            // The match-locked flag decides what to emit. If it is set, the search state ends and
            // search-state data goes out. Otherwise lobby-found data goes out and the search stays
            // active.
            val wasFound = lobbyMatchLocked
            if (wasFound) {
                lobbyMatchLocked = false
                lobbySearchActive = false
                pendingLobbyRequestId = 0L
            }
            _lobbySearch.tryEmit(WrongWaySearchResult { if (wasFound) prepareSearchState() else prepareLobbyFoundState() })
        }
    }

    override fun failedToLoadQuoridorProfile(requestId: Long) {
        pendingProfileCallback?.let { n1_2.z(n1_2.s(), it, requestId) }
    }

    override fun onQuoridorNewGameRequestAdded(request: WrongWayGameRequest) {
        addedGameRequestsFlow.tryEmit(request)
    }

    override fun showErrorMessage(err: Any?) {
        runBlocking(Dispatchers.IO) { errorMessage.tryEmit(err ?: Unit) }
    }

    override fun showUnauthorized() {
        runBlocking(Dispatchers.IO) { unauthorized.value = true }
    }

    /**
     * A waiting startLobby callback is discarded here rather than invoked.
     */
    internal fun clearLobbySearchState() {
        lobbySearchActive = false
        lobbyWithFriends = false
        pendingStartLobbyCallback = null
        clearPendingLobbyResume()
    }

    internal fun clearPendingLobbyResume() {
        pendingLobbyConfig = null
        pendingRematchSigned = null
        pendingIsRematch = false
        pendingLobbyRequestId = 0L
    }

    /**
     * Each tracked request is released in Quoridor before the set is cleared, so no stale search
     * keeps a pending entry.
     */
    internal fun dropTrackedSearchRequests() {
        pendingSearchRequestIds.forEach { requestId ->
            Quoridor.dropPendingRequest(requestId)
        }
        pendingSearchRequestIds.clear()
    }

    /**
     * This returns null when there is no current state, when the payload or signature is blank, or
     * when the payload is not valid JSON. Callers treat null as "cannot send" and emit an error.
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

    /**
     * A request id of 0 is never tracked, because 0 is used throughout as "no lobby request".
     */
    internal fun trackSearchRequest(requestId: Long) {
        if (requestId == 0L) return
        // Every id is kept in the set so dropTrackedSearchRequests can cancel all of them. Only
        // the latest id becomes the one that lobby events must match.
        pendingLobbyRequestId = requestId
        pendingSearchRequestIds.add(requestId)
    }
}
