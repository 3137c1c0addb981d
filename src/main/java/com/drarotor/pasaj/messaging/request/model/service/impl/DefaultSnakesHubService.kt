/*
 * A singleton serves both as the snakes hub API and as the presenter that receives replies and
 * pushes from the socket layer. Each request method builds a message with Snakes, installs a
 * callback for that message's id, sends it through request, and suspends until a presenter method
 * invokes the callback. Unrequested pushes such as profile updates, game requests, game updates,
 * finished games and chat are emitted on shared flows from short IO coroutines. The game actions
 * getState, chooseDice and surrender only record their id in pendingGameUpdateRequestId, which
 * updateSnakesGame clears when the matching update arrives. Each request kind has a single
 * callback slot, and a new call replaces it.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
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
import com.drarotor.pasaj.network.AuthHelper
import com.google.android.exoplayer2.n1_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * As a Kotlin object, every callback slot and flow here is process-wide and shared by all callers.
 */
internal object DefaultSnakesHubService : SnakesHubService, Snakes.Presenter {
    /**
     * The lateinit slots are invoked directly by the presenter methods, so the matching get call
     * must have assigned one before any reply for that kind is delivered. Reading an unassigned
     * lateinit property throws.
     */
    internal lateinit var pendingProfileCallback: (Long, Result<SnakesProfile>) -> Unit
    /**
     * Nullable slots are invoked with ?., so a reply that arrives when no request of that kind was
     * ever made is ignored.
     */
    internal var pendingDeclineRequestCallback: ((Long, Result<Boolean>) -> Unit)? = null
    internal var pendingMoreCandidOpponentsCallback: ((Long, Result<SnakesFriendlyGameMoreUsers>) -> Unit)? = null
    internal lateinit var pendingClassesCallback: (Long, Result<SnakesClasses>) -> Unit
    internal lateinit var pendingLeaderboardCallback: (Long, Result<TriviaLeaderboard>) -> Unit
    internal var pendingCandidOpponentsCallback: ((Long, Result<SnakesFriendlyGameUsers>) -> Unit)? = null
    internal lateinit var pendingLeaderboardsCallback: (Long, Result<SnakesLeaderboards>) -> Unit
    internal var pendingCancelNewGameCallback: ((Long, Result<Boolean>) -> Unit)? = null
    /**
     * Constructed with this object, and every outgoing message in this file goes through its send.
     */
    internal val request = DefaultSnakesHubServiceRequest(this)

    /**
     * With default arguments the flow has no replay and no buffer. A value emitted with no
     * subscriber is dropped, and with subscribers emit suspends until each of them has received
     * it.
     */
    override val errorMessage = MutableSharedFlow<Any>()

    /**
     * Starts false, and only showUnauthorized writes to it here, so once it is true nothing in
     * this object sets it back.
     */
    override val unauthorized = MutableStateFlow(false)

    override val profileUpdatesFlow = MutableSharedFlow<SnakesUpdatedProfile>()

    override val addedGameRequestsFlow = MutableSharedFlow<SnakesGameRequest>()

    override val removedGameRequestsFlow = MutableSharedFlow<Long>()

    override val newGameResult = MutableSharedFlow<SnakesNewGameResult>()

    override val newGame = MutableSharedFlow<SnakesGameInfo>()

    override val gameUpdatesFlow = MutableSharedFlow<SnakesUpdatedGame>()

    override val gameResultFlow = MutableSharedFlow<SnakesFinishedGameResult>()

    override val chatFlow = MutableSharedFlow<SnakesChat>()

    override val connectionState = MutableStateFlow(false)

    override fun showErrorMessage(message: Any?) {
        // A null message ends the coroutine without emitting. The emit runs in a new IO scope, so
        // the caller never waits on slow collectors.
        CoroutineScope(Dispatchers.IO).launch { errorMessage.emit(message ?: return@launch) }
    }

    override fun showUnauthorized() {
        CoroutineScope(Dispatchers.IO).launch { unauthorized.emit(true) }
    }

    override fun loadSnakesProfile(id: Long, profile: SnakesProfile) {
        // The reply goes to whatever callback getProfile installed last, and that callback
        // discards ids other than its own request's.
        pendingProfileCallback(id, Result.success(profile))
    }

    override fun failedToLoadSnakesProfile(id: Long) {
        // The failure carries the same id, so the callback's id check filters failures exactly as
        // it filters successes.
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingProfileCallback, id)
    }

    override fun updateSnakesProfile(updatedProfile: SnakesUpdatedProfile) {
        CoroutineScope(Dispatchers.IO).launch { profileUpdatesFlow.emit(updatedProfile) }
    }

    override suspend fun getProfile() = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.getProfile()
        // The callback is installed before send, so a reply arriving right after send still finds
        // it; replies for other ids are dropped by the id check.
        val profile = CompletableDeferred<SnakesProfile>()
        pendingProfileCallback = { id, result ->
            if (wsRequest.id == id) result.fold({ profile.complete(it) }, { profile.completeExceptionally(it) })
        }
        request.send(wsRequest)
        profile.await()
    }

    override fun loadSnakesClasses(id: Long, classes: SnakesClasses) {
        pendingClassesCallback(id, Result.success(classes))
    }

    override fun loadSnakesLeaderboard(id: Long, leaderboard: TriviaLeaderboard) {
        pendingLeaderboardCallback(id, Result.success(leaderboard))
    }

    override fun failedToLoadSnakesLeaderboard(id: Long) {
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingLeaderboardCallback, id)
    }

    override fun failedToLoadSnakesLeaderboards(id: Long) {
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingLeaderboardsCallback, id)
    }

    override fun failedToLoadSnakesClasses(id: Long) {
        n1_2.invokeWithFailure(n1_2.ioFailure(), pendingClassesCallback, id)
    }

    override fun loadSnakesCandidOpponents(id: Long, users: SnakesFriendlyGameUsers) {
        pendingCandidOpponentsCallback?.invoke(id, Result.success(users))
    }

    override fun loadSnakesLeaderboards(id: Long, leaderboards: SnakesLeaderboards) {
        pendingLeaderboardsCallback(id, Result.success(leaderboards))
    }

    override fun failedToLoadSnakesCandidOpponents(id: Long) {
        // One failure notice is offered to both the first-page and the more-results waiters. Each
        // waiter compares ids, so only the one whose request id matches is resumed.
        pendingCandidOpponentsCallback?.let { n1_2.invokeWithFailure(n1_2.ioFailure(), it, id) }
        pendingMoreCandidOpponentsCallback?.let { n1_2.invokeWithFailure(n1_2.ioFailure(), it, id) }
    }

    override fun loadMoreSnakesCandidOpponents(id: Long, users: SnakesFriendlyGameMoreUsers) {
        pendingMoreCandidOpponentsCallback?.invoke(id, Result.success(users))
    }

    override fun failedToCancelNewSnakesGame(id: Long) {
        // A cancel failure arrives as success(false) rather than as a failed Result, so
        // cancelNewGame returns false instead of throwing.
        pendingCancelNewGameCallback?.invoke(id, Result.success(false))
    }

    override fun failedToRejectSnakesGameRequest(id: Long, requestId: Long) {
        // As with cancel, a rejected decline makes declineRequest return false rather than throw.
        pendingDeclineRequestCallback?.invoke(id, Result.success(false))
    }

    override suspend fun cancelNewGame() = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.cancelNewGame()
        // resumeWith hands the Result straight to the caller. A success value is returned, and a
        // failure is rethrown from cancelNewGame. Sending inside the block ensures that the
        // callback exists before any reply.
        suspendCoroutine<Boolean> { continuation ->
            pendingCancelNewGameCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override suspend fun startGame(
        gameId: Int,
        selectedUserIds: IntArray?,
        betExpect: Long?
    ) = withContext(Dispatchers.IO) {
        // The ids are boxed into a list and wrapped as a JSONArray, so intArrayOf(3, 7) becomes
        // [3,7]. A null array stays null.
        val wsRequest = Snakes.startGame(gameId, selectedUserIds?.let { JSONArray(it.toList()) }, betExpect)
        // Completes with a plain Boolean because start outcomes are never a failure Result.
        // Cleared before completing, so a later result for the request (an invitation declined)
        // cannot complete it twice.
        val outcome = CompletableDeferred<Boolean>()
        pendingStartGameCallback = { id, started ->
            if (wsRequest.id == id) {
                pendingStartGameCallback = null
                outcome.complete(started)
            }
        }
        request.send(wsRequest)
        outcome.await()
    }

    override suspend fun getClasses(gameIds: IntArray?) = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.getClasses(gameIds?.let { JSONArray(it.toList()) })
        suspendCoroutine<SnakesClasses> { continuation ->
            pendingClassesCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override suspend fun getState(payload: JSONObject, signature: String) {
        withContext(Dispatchers.IO) {
            val wsRequest = Snakes.getState(payload, signature)
            // The lock is needed because updateSnakesGame clears this field from another
            // coroutine. The id is recorded before send, so an update that comes back quickly
            // still matches it.
            synchronized(this@DefaultSnakesHubService) { pendingGameUpdateRequestId = wsRequest.id }
            request.send(wsRequest)
        }
    }

    override suspend fun rerollDice(payload: JSONObject, signature: String) {
        // Fire-and-forget. The function returns before the send happens and leaves
        // pendingGameUpdateRequestId untouched, so isWaitingForUpdateGame does not reflect a
        // reroll.
        CoroutineScope(Dispatchers.IO).launch { request.send(Snakes.rerollDice(payload, signature)) }
    }

    override fun handleNewSnakesGameResult(id: Long, result: SnakesNewGameResult) {
        CoroutineScope(Dispatchers.IO).launch {
            // The startGame waiter is released with true before the result is broadcast. The id
            // check inside the callback ignores results for other requests.
            pendingStartGameCallback?.invoke(id, true)
            newGameResult.emit(result)
        }
    }

    override suspend fun chooseDice(dice: Int, payload: JSONObject, signature: String) {
        withContext(Dispatchers.IO) {
            val wsRequest = Snakes.chooseDice(dice, payload, signature)
            synchronized(this@DefaultSnakesHubService) { pendingGameUpdateRequestId = wsRequest.id }
            request.send(wsRequest)
        }
    }

    override fun handleNewSnakesGame(id: Long, info: SnakesGameInfo) {
        CoroutineScope(Dispatchers.IO).launch { newGame.emit(info) }
    }

    override fun updateSnakesGame(id: Long, updatedGame: SnakesUpdatedGame) {
        // UNDISPATCHED runs the locked clear on the calling thread before launch returns, so
        // isWaitingForUpdateGame is already false when this method returns. Only the emit can
        // suspend and continue on IO.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            synchronized(this@DefaultSnakesHubService) {
                // The field is cleared only when the update answers the latest recorded action. If
                // 42 is pending and an update for 41 arrives, the field stays 42.
                if (pendingGameUpdateRequestId == id) pendingGameUpdateRequestId = 0L
            }
            gameUpdatesFlow.emit(updatedGame)
        }
    }

    override fun handleFinishedSnakesGame(result: SnakesFinishedGameResult) {
        CoroutineScope(Dispatchers.IO).launch { gameResultFlow.emit(result) }
    }

    override suspend fun getFriendlyGameUsers(query: String?) = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.getCandidOpponents(query)
        suspendCoroutine<SnakesFriendlyGameUsers> { continuation ->
            pendingCandidOpponentsCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override suspend fun getLeaderboard(gameId: Int) = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.getLeaderboard(gameId)
        suspendCoroutine<TriviaLeaderboard> { continuation ->
            pendingLeaderboardCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override suspend fun getLeaderboards() = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.getLeaderboards()
        suspendCoroutine<SnakesLeaderboards> { continuation ->
            pendingLeaderboardsCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override suspend fun surrender(payload: JSONObject, signature: String) {
        withContext(Dispatchers.IO) {
            val wsRequest = Snakes.surrender(payload, signature)
            synchronized(this@DefaultSnakesHubService) { pendingGameUpdateRequestId = wsRequest.id }
            request.send(wsRequest)
        }
    }

    override suspend fun declineRequest(requestId: Long) = withContext(Dispatchers.IO) {
        val wsRequest = Snakes.rejectRequest(requestId)
        suspendCoroutine<Boolean> { continuation ->
            pendingDeclineRequestCallback = { id, result ->
                if (wsRequest.id == id) continuation.resumeWith(result)
            }
            request.send(wsRequest)
        }
    }

    override fun chat(requestId: Int, payload: JSONObject, signature: String) {
        CoroutineScope(Dispatchers.IO).launch { request.send(Snakes.chat(requestId, payload, signature)) }
    }

    override fun handleSnakesChat(chat: SnakesChat) {
        CoroutineScope(Dispatchers.IO).launch { chatFlow.emit(chat) }
    }

    override fun destroy() {
        /* no-op */
    }

    /**
     * Always reports 0, independent of connectionState.
     */
    override fun getConnectionStatus(): Byte = 0

    override fun refreshAuthorizationToken() {
        AuthHelper.check()
    }

    override fun onConnectionEstablished() {
        // connectionState is a StateFlow, so repeated identical states are conflated. It is set
        // directly so open and close apply in call order.
        connectionState.value = true
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        // Set synchronously, like onConnectionEstablished, so the later of the two calls decides
        // the state.
        connectionState.value = false
    }

    override fun onNetworkConnectivityChanged() {
        /* no-op */
    }

    override fun onSnakesNewGameRequestAdded(request: SnakesGameRequest) {
        CoroutineScope(Dispatchers.IO).launch { addedGameRequestsFlow.emit(request) }
    }

    override fun onSnakesGameRequestRemoved(id: Long, requestId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // A removal also completes a pending decline with true before the removed request id
            // is broadcast. The decline callback still ignores removals whose id is not its own
            // request's.
            pendingDeclineRequestCallback?.invoke(id, Result.success(true))
            removedGameRequestsFlow.emit(requestId)
        }
    }

    override fun failedToStartNewSnakesGame(id: Long) {
        // Settles startGame with false. That callback clears itself, so a later true for the same
        // id is ignored.
        pendingStartGameCallback?.invoke(id, false)
    }

    /**
     * Carries a plain Boolean rather than a Result. handleNewSnakesGameResult invokes it with
     * true, and failedToStartNewSnakesGame invokes it with false.
     */
    internal var pendingStartGameCallback: ((Long, Boolean) -> Unit)? = null

    /**
     * 0L is the idle value, so any non-zero id means a getState, chooseDice or surrender is still
     * waiting for its game update.
     */
    override fun isWaitingForUpdateGame() = pendingGameUpdateRequestId != 0L

    /**
     * Writes happen under the object's monitor, in the three game actions and in updateSnakesGame.
     */
    internal var pendingGameUpdateRequestId = 0L

    /**
     * This argument-less overload emits false from a coroutine, so unlike the override above it
     * applies after the call returns. On a StateFlow, emit has the same effect as setting value.
     */
    fun onConnectionClosed() {
        CoroutineScope(Dispatchers.IO).launch {
            connectionState.emit(false)
        }
    }

    /**
     * Same effect as the overload that takes an id, which the broadcast does not use either.
     */
    fun handleNewSnakesGame(info: SnakesGameInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            newGame.emit(info)
        }
    }

    fun handleNewSnakesGameResult(
        result: SnakesNewGameResult,
        requestId: Long,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A CANCELLED result doubles as the answer to cancelNewGame. requestId must equal the
            // id cancelNewGame sent, or its callback ignores it.
            if (result.results == SnakesNewGameResults.CANCELLED)
                pendingCancelNewGameCallback?.invoke(requestId, kotlin.Result.success(true))
            // Every new-game result, cancelled or not, also releases a startGame waiter whose
            // request id matches.
            pendingStartGameCallback?.invoke(requestId, true)
            newGameResult.emit(result)
        }
    }

    override suspend fun getMoreFriendlyGameUsers(
        nextObject: JSONObject,
    ): SnakesFriendlyGameMoreUsers = withContext(Dispatchers.IO) {
        // Uses the parameters overload, passing the next-page object through as the request body.
        Snakes
            .getCandidOpponents(parameters = nextObject)
            .let { candidOpponentsRequest ->
                suspendCoroutine { continuation ->
                    pendingMoreCandidOpponentsCallback = { requestId, result ->
                        if (candidOpponentsRequest.id == requestId) {
                            continuation.resumeWith(result)
                            // Cleared after resuming, so a second reply with the same id cannot
                            // resume the already-finished continuation.
                            pendingMoreCandidOpponentsCallback = null
                        }
                    }
                    request.send(candidOpponentsRequest)
                }
            }
    }
}
