/*
 * Connects the game repository to the screen. On creation it fills the game state and ended game
 * from the repository's current values, then keeps both updated from the repository's flows. It
 * also forwards incoming chat events, dropping the player's own messages and repeats. Each user
 * action is launched in the view-model scope and passed to the repository. Error, authorization
 * and connection status are exposed as LiveData converted from the repository's flows.
 */
package com.drarotor.pasaj.games.wrongway.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.wrongway.play.repository.WrongWayPlayRepository
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import kotlinx.coroutines.launch
import java.util.HashMap
import javax.inject.Inject

class WrongWayPlayViewModel @Inject constructor(
    private val repository: WrongWayPlayRepository,
) : ViewModel() {
    private val _gameState = MutableLiveData<WrongWayGameState?>()
    val gameState: MutableLiveData<WrongWayGameState?> = _gameState

    private val _endedGame = MutableLiveData<WrongWayEndedGame?>()
    val endedGame: MutableLiveData<WrongWayEndedGame?> = _endedGame

    private val _chat = MutableLiveData<WrongWayChatEvent?>()
    val chatEvent: MutableLiveData<WrongWayChatEvent?> = _chat

    /**
     * Maps "sender|text" to the time that message was last accepted; only isDuplicateChat reads or
     * writes it.
     */
    private val lastIncomingChatAt = HashMap<String, Long>()

    init {
        viewModelScope.launch {
            // Peeking first gives observers the current values before either flow emits.
            _gameState.value = repository.peekGameState()
            _endedGame.value = repository.peekEndedGame()

            // Each collector runs in its own child coroutine so that one long-running collect does
            // not block the others.
            launch {
                repository.gameStateFlow.collect {
                    _gameState.value = it
                }
            }

            launch {
                repository.endedGameFlow.collect {
                    _endedGame.value = it
                }
            }

            launch {
                repository.chatFlow.collect { event ->
                    if (event.isOwn()) return@collect
                    if (isDuplicateChat(event)) return@collect
                    // Set on the main thread so each event is dispatched to active observers
                    // before the next one arrives.
                    _chat.value = event
                }
            }
        }
    }

    val errorMessage: LiveData<Any?> = repository.errorMessage.asLiveData()
    val unauthorized: LiveData<Boolean?> = repository.unauthorized.asLiveData()
    val connectionState: LiveData<Boolean?> = repository.connectionState.asLiveData()

    // Same sender and text seen again within the dedup window counts as a duplicate.
    private fun isDuplicateChat(event: WrongWayChatEvent): Boolean {
        // Uses the event's own timestamp when it is positive, otherwise the local clock. For
        // example, the same text at 10000 and again at 21000 differs by 11000 (< 12000), so it is
        // a duplicate. The stored time stays 10000, so a third copy at 23000 is accepted.
        val now = if (event.timestamp > 0) event.timestamp else System.currentTimeMillis()
        val key = "${event.senderSId}|${event.text}"
        val last = lastIncomingChatAt[key]
        // abs makes an out-of-order copy with an earlier timestamp count as a duplicate too.
        if (last != null && kotlin.math.abs(now - last) < CHAT_DEDUP_WINDOW_MS) {
            return true
        }
        // Only accepted messages refresh the stored time; duplicates leave it unchanged.
        lastIncomingChatAt[key] = now
        return false
    }

    /**
     * Orientation, row and col default to null for items that take no target.
     */
    fun useItem(itemType: Int, orientation: WrongWayWallOrientation? = null, row: Int? = null, col: Int? = null) {
        viewModelScope.launch { repository.useItem(itemType, orientation, row, col) }
    }

    fun chat(text: String) {
        viewModelScope.launch { repository.chat(text) }
    }

    fun clearActiveGame() {
        repository.clearActiveGame()
    }

    fun movePawn(row: Int, col: Int) {
        viewModelScope.launch { repository.movePawn(row, col) }
    }

    fun placeWall(orientation: WrongWayWallOrientation, row: Int, col: Int) {
        viewModelScope.launch { repository.placeWall(orientation, row, col) }
    }

    fun rematch() {
        viewModelScope.launch { repository.rematch() }
    }

    fun requestStateResync() {
        viewModelScope.launch { repository.requestStateResync() }
    }

    fun surrender() {
        viewModelScope.launch { repository.surrender() }
    }

    companion object {
        /**
         * A twelve-second window, compared against event timestamps in milliseconds.
         */
        private const val CHAT_DEDUP_WINDOW_MS: Long = 12000
    }
}
