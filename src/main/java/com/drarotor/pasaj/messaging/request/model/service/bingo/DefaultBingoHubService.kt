package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import android.util.Log
import com.drarotor.pasaj.messaging.request.model.Bingo
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedGame
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.network.AuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

object DefaultBingoHubService : BingoHubService, Bingo.Presenter {
    /**
     * The request sender for this game
     */
    internal val request = object : WebSocketBaseRequest(this) {}

    /**
     * The pending start game callback which should be called when a new game is received or explicitly failed
     */
    internal var pendingStartGameCallback: ((Long, Boolean) -> Unit)? = null

    /**
     * The pending profile callback which should be called when the profile is received or explicitly failed
     */
    internal lateinit var pendingProfileCallback: (Long, Result<BingoProfile?>) -> Unit

    /**
     * Request id of the pending game update. If this value is not 0 then there's a pending request waiting for a game update
     */
    internal var pendingGameUpdateRequestId = 0L

    /**
     * The pending players search callback which should be called when new users are received or explicitly failed
     */
    internal var pendingCandidOpponentsCallback: ((Long, Result<BingoFriendlyGameUsers>) -> Unit)? = null

    internal var pendingMoreCandidOpponentsCallback: ((Long, Result<BingoFriendlyGameMoreUsers>) -> Unit)? = null

    /**
     * The pending request callback which should be called when a request is received or explicitly failed
     */
    internal var pendingDeclineRequestCallback: ((Long, Result<Boolean>) -> Unit)? = null

    internal var pendingCancelNewGameCallback: ((Long, Result<Boolean>) -> Unit)? = null

    /**
     * The pending leaderboards callback which should be called when leaderboards are received or explicitly failed
     */
    internal lateinit var pendingLeaderboardsCallback: (Long, Result<BingoLeaderboards>) -> Unit

    /**
     * The pending leaderboard callback which should be called when a leaderboard is received or explicitly failed
     */
    internal lateinit var pendingLeaderboardCallback: (Long, Result<TriviaLeaderboard?>) -> Unit

    /**
     * The pending classes callback which should be called when classes are received or explicitly failed
     */
    internal lateinit var pendingClassesCallback: (Long, Result<BingoClasses?>) -> Unit

    /**
     * Flow of the connection state.
     */
    override val connectionState = MutableStateFlow(false)

    /**
     * Status of the socket connection.
     */
    override fun getConnectionStatus(): Byte = 0

    /**
     * Whether the socket is waiting for a game update or not.
     */
    override fun isWaitingForUpdateGame() = pendingGameUpdateRequestId != 0L

    /**
     * The flow of error messages regarding the game which should be shown the user.
     */
    override val errorMessage = MutableSharedFlow<Any?>()

    /**
     * The flow of updated profile of the user for the game which should be obtained each time a change occurs
     */
    override val profileUpdatesFlow = MutableSharedFlow<BingoUpdatedProfile>()

    /**
     * The flow of unauthorized state of the user
     */
    override val unauthorized = MutableStateFlow(false)

    /**
     * The flow of game requests for the user which should be obtained each time a new request is added
     */
    override val addedGameRequestsFlow = MutableSharedFlow<BingoGameRequest>()

    /**
     * The flow of removed game requests ids for the user which should be obtained each time a request is removed
     */
    override val removedGameRequestsFlow = MutableSharedFlow<Long>()

    /**
     * The flow of game results for the user which should be obtained each time a new game result is received
     */
    override val newGameResult = MutableSharedFlow<BingoNewGameResult>()

    /**
     * The flow of new games for the user which should be obtained each time a new game is received
     */
    override val newGame = MutableSharedFlow<BingoGameInfo>()

    /**
     * The flow of game updates for the user which should be obtained each time a game update is received
     */
    override val gameUpdatesFlow = MutableSharedFlow<BingoUpdatedGame>()

    /**
     * The flow of game results for the user which should be obtained each time a game result is received
     */
    override val gameResultFlow = MutableSharedFlow<BingoFinishedGameResult>()

    override suspend fun getLeaderboards(): BingoLeaderboards?  {
        // Requests are sent and callbacks stored on the main thread, so the pending callback
        // fields are read and written from one thread as long as the presenter callbacks also run
        // on it.
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.getLeaderboards()
            // The callback is stored inside the suspend block, before send, so a reply arriving at
            // once still finds it. Only one leaderboards request can be awaited at a time: a
            // second call overwrites the field, so replies for the first are never delivered to
            // it.
            suspendCoroutine { continuation ->
                val callback : (Long, Result<BingoLeaderboards>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                // A reply whose id differs from this request's id is ignored here, so a stale
                // reply for an earlier request cannot resume this continuation. The callback is
                // never cleared after resuming, so a second reply with the same id would resume
                // twice and throw.
                pendingLeaderboardsCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun getLeaderboard(classId: Int): TriviaLeaderboard?  {
        return withContext(Dispatchers.Main) {
            val wsRequest = Bingo.getLeaderboard(classId)
            suspendCoroutine { continuation ->
                val callback: (Long, Result<TriviaLeaderboard?>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingLeaderboardCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun getProfile(): BingoProfile? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.getProfile()
            suspendCoroutine { continuation ->
                val callback : (Long, Result<BingoProfile?>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingProfileCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun getClasses(classIds: IntArray?): BingoClasses?  {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.getClasses(classIds?.let { JSONArray(it.toList()) })
            suspendCoroutine { continuation ->
                val callback : (Long, Result<BingoClasses?>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingClassesCallback = callback
                request.send(wsRequest)
            }
        }
    }

    /**
     * lastResult is passed through as the paging cursor; the reply arrives through
     * loadMoreBingoCandidOpponents, separate from the first-page search.
     */
    override suspend fun getMoreFriendlyGameUsers(lastResult: JSONObject): BingoFriendlyGameMoreUsers? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.getCandidOpponents(searchParameters = lastResult)
            suspendCoroutine { continuation ->
                val callback : (Long, Result<BingoFriendlyGameMoreUsers>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingMoreCandidOpponentsCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun getFriendlyGameUsers(query: String?): BingoFriendlyGameUsers? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.getCandidOpponents(query)
            suspendCoroutine { continuation ->
                val callback : (Long, Result<BingoFriendlyGameUsers>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingCandidOpponentsCallback = callback
                request.send(wsRequest)
            }
        }
    }

    /**
     * Unlike the other requests, the start callback takes a plain Boolean: true when a new game
     * result arrives with the matching id, false when starting fails, so this call never throws
     * for a server-side failure.
     */
    override suspend fun startGame(classId: Int, playingCardIds: IntArray?, opponentId: Long?): Boolean? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.startGame(classId, playingCardIds?.let { JSONArray(it.toList()) }, opponentId)
            suspendCoroutine { continuation ->
                val callback : (Long, Boolean) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else {
                        // Cleared before resuming, so a repeated result for the request cannot resume it twice.
                        pendingStartGameCallback = null
                        continuation.resume(result)
                    }
                }
                pendingStartGameCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun cancelNewGame(): Boolean? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.cancelNewGame()
            suspendCoroutine { continuation ->
                val callback : (Long, Result<Boolean>) -> Unit = { id, result ->
                    if (wsRequest.id != id)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingCancelNewGameCallback = callback
                request.send(wsRequest)
            }
        }
    }

    override suspend fun declineRequest(id: Long): Boolean? {
        return withContext(Dispatchers.Main){
            val wsRequest = Bingo.rejectRequest(id)
            suspendCoroutine { continuation ->
                val callback : (Long, Result<Boolean>) -> Unit = { requestId, result ->
                    if (wsRequest.id != requestId)
                        Unit
                    else
                        continuation.resumeWith(result)
                }
                pendingDeclineRequestCallback = callback
                request.send(wsRequest)
            }
        }
    }

    /**
     * Fire-and-forget: nothing waits for a reply, so no pending callback is set.
     */
    override suspend fun setMarkings(markings: JSONArray, cards: JSONObject, opponentAddress: String) {
        withContext(Dispatchers.Main){ request.send(Bingo.setMarkings(markings, cards, opponentAddress)) }
    }

    override suspend fun surrender(cards: JSONObject, opponentAddress: String) {
        withContext(Dispatchers.Main){ request.send(Bingo.surrender(cards, opponentAddress)) }
    }

    /**
     * Triggered when the connection is established.
     */
    override fun onConnectionEstablished() {
        // Each event handler starts a new Main-dispatcher scope so emits, which suspend on a
        // SharedFlow with no buffer until collectors take the value, never block the caller
        // thread. Order between two quickly following events is not guaranteed by this.
        CoroutineScope(Dispatchers.Main).launch { connectionState.value = true }
    }

    /**
     * Triggered when the connection to the socket is closed for some reason.
     */
    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        CoroutineScope(Dispatchers.Main).launch { connectionState.value = false }
    }

    /**
     * Triggered when a network connection change happens.
     */
    override fun onNetworkConnectivityChanged() {
        // Do nothing
    }

    /**
     * Primarily called to indicate game errors that should be shown to the user
     */
    override fun showErrorMessage(error: Any?) {
        // The error flow has no replay, so errors emitted while nothing collects are lost.
        CoroutineScope(Dispatchers.Main).launch { errorMessage.emit(error) }
    }

    /**
     * Called when the user is unauthorized
     */
    override fun showUnauthorized() {
        // Unauthorized is a StateFlow and is only ever set to true here, so once raised it stays
        // true for the life of this object.
        CoroutineScope(Dispatchers.Main).launch { unauthorized.value = true }
    }

    /**
     * Called when an updated profile of the user is received
     */
    override fun updateBingoProfile(updatedProfile: BingoUpdatedProfile) {
        CoroutineScope(Dispatchers.Main).launch { profileUpdatesFlow.emit(updatedProfile) }
    }

    /**
     * Called when a new game request has been added for the user
     */
    override fun onBingoNewGameRequestAdded(request: BingoGameRequest) {
        CoroutineScope(Dispatchers.Main).launch { addedGameRequestsFlow.emit(request) }
    }

    /**
     * Called when a game request for the user has been removed
     */
    override fun onBingoGameRequestRemoved(requestId: Long, removedGameId: Long) {
        // The removed game id is emitted, not the request id, so collectors of
        // removedGameRequestsFlow receive game ids.
        CoroutineScope(Dispatchers.Main).launch { removedGameRequestsFlow.emit(removedGameId) }
    }

    /**
     * Called when a new game has started
     */
    override fun handleNewBingoGame(requestId: Long, info: BingoGameInfo) {
        CoroutineScope(Dispatchers.Main).launch { newGame.emit(info) }
    }

    /**
     * Called when a new game request creation finished
     */
    override fun handleNewBingoGameResult(requestId: Long, result: BingoNewGameResult) {
        // Both the start-game and cancel-new-game callbacks are invoked with the same request id;
        // each checks the id against its own request, so only the one whose request produced this
        // result resumes.
        CoroutineScope(Dispatchers.Main).launch {
            newGameResult.emit(result)
            pendingStartGameCallback?.invoke(requestId, true)
            pendingCancelNewGameCallback?.invoke(requestId, Result.success(true))
        }
    }

    /**
     * Called when a game has finished
     */
    override fun handleFinishedBingoGame(result: BingoFinishedGameResult) {
        CoroutineScope(Dispatchers.Main).launch { gameResultFlow.emit(result) }
    }

    /**
     * Called when a updated game info is received for the current game
     */
    override fun updateBingoGame(requestId: Long, updatedGame: BingoUpdatedGame) {
        CoroutineScope(Dispatchers.Main).launch {
            gameUpdatesFlow.emit(updatedGame)
            // The pending id is cleared only when the update answers that exact request; updates
            // for other ids are still emitted but leave the waiting state unchanged. Nothing here
            // sets this id, so isWaitingForUpdateGame is true only if it is assigned elsewhere.
            if (pendingGameUpdateRequestId == requestId)
                pendingGameUpdateRequestId = 0L
        }
    }

    override fun destroy() { }

    /**
     * Called when the profile is received from the server
     */
    override fun loadBingoProfile(requestId: Long, profile: BingoProfile) {
        // This field is lateinit; a profile reply received before any getProfile call throws
        // UninitializedPropertyAccessException. The same applies to the leaderboards, leaderboard
        // and classes handlers below.
        pendingProfileCallback.invoke(requestId, Result.success(profile))
    }

    /**
     * Called to indicate that failure happened while trying to load the profile (e.g. connection problems)
     */
    override fun failedToLoadBingoProfile(requestId: Long) {
        pendingProfileCallback.invoke(requestId, Result.failure(Exception()))
    }

    /**
     * Called when new opponents for the user is received from the server
     */
    override fun loadBingoCandidOpponents(requestId: Long, users: BingoFriendlyGameUsers) {
        pendingCandidOpponentsCallback?.invoke(requestId, Result.success(users))
    }

    override fun loadBingoClasses(requestId: Long, classes: BingoClasses) {
        Log.i(BINGO_HUB_TAG, "receive: loadBingoClasses ")
        pendingClassesCallback.invoke(requestId, Result.success(classes))
    }

    override fun loadBingoLeaderboards(requestId: Long, leaderboards: BingoLeaderboards) {
        pendingLeaderboardsCallback.invoke(requestId, Result.success(leaderboards))
    }

    override fun loadBingoLeaderboard(requestId: Long, leaderboard: TriviaLeaderboard) {
        pendingLeaderboardCallback.invoke(requestId, Result.success(leaderboard))
    }

    override fun loadMoreBingoCandidOpponents(requestId: Long, users: BingoFriendlyGameMoreUsers) {
        pendingMoreCandidOpponentsCallback?.invoke(requestId, Result.success(users))
    }

    /**
     * Called to indicate that failure happened while trying to load opponents (e.g. connection problems)
     */
    override fun failedToLoadBingoCandidOpponents(requestId: Long) {
        // Both search callbacks receive the failure because one failure event covers both the
        // first page and further pages; the id check inside each callback decides which caller is
        // resumed.
        pendingCandidOpponentsCallback?.invoke(requestId, Result.failure(Exception()))
        pendingMoreCandidOpponentsCallback?.invoke(requestId, Result.failure(Exception()))
    }

    override fun failedToLoadBingoLeaderboards(requestId: Long) {
        pendingLeaderboardsCallback.invoke(requestId, Result.failure(Exception()))
    }

    override fun failedToLoadBingoLeaderboard(requestId: Long) {
        pendingLeaderboardCallback.invoke(requestId, Result.failure(Exception()))
    }

    override fun failedToLoadBingoClasses(requestId: Long) {
        pendingClassesCallback.invoke(requestId, Result.failure(Exception()))
    }

    /**
     * Called when the request to start a game has failed
     */
    override fun failedToStartNewBingoGame(requestId: Long) {
        pendingStartGameCallback?.invoke(requestId, false)
    }

    /**
     * Called when the request to reject a game request has failed
     */
    override fun failedToRejectBingoGameRequest(requestId: Long, yourDeclinedGameId: Long) {
        // A failed decline is reported as a successful Result holding false rather than as a
        // failure, so the caller gets false instead of an exception. Cancel failures below follow
        // the same rule.
        pendingDeclineRequestCallback?.invoke(requestId, Result.success(false))
    }

    /**
     * Called when the request to cancel a new game has failed
     */
    override fun failedToCancelNewBingoGame(requestId: Long) {
        pendingCancelNewGameCallback?.invoke(requestId, Result.success(false))
    }

    /**
     * Called by the request layer when the token needs renewing; the check itself is done by
     * AuthHelper.
     */
    override fun refreshAuthorizationToken(): Unit {
        AuthHelper.check()
    }

    const val BINGO_HUB_TAG: String = "BINGO_HUB_TAG"
}
