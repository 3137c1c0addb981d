/*
 * Tracks one active bingo game for the screen. It narrows the repository's shared update and
 * result streams to this game's id, turning them into updated game info and LiveData. Player
 * actions raise a waiting flag and send the game's payload JSON and signature to the repository on
 * the IO dispatcher. A matching update, a final result or an error clears the flag. info must be
 * assigned before any stream is collected or any action is called, because every filter and action
 * reads it.
 */
package com.drarotor.pasaj.games.bingo.game

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.game.repository.BingoGameRepository
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class BingoGameViewModel @Inject constructor(private val repository: BingoGameRepository) : ViewModel() {
    lateinit var info: BingoGameInfo

    private val gameUpdatesFlow = repository.gameUpdatesFlow
    val gameUpdates = gameUpdatesFlow.filterNotNull().filter {
        it.payload.gameId == info.payload.gameId // make sure that the game update is for the same game that is currently active here
    }.transform {
        // A matching update counts as the reply to a pending action, so the flag is cleared before
        // the merged info is emitted.
        waitingForActionUpdateResponseState.value = false
        emit(info.update(it))
    }

    var result: BingoFinishedGameResult? = null
    val gameResult = repository.gameResultFlow.filterNotNull().filter {
        it.gameId == info.payload.gameId
    }.onEach {
        // Zeroing the id means later updates and results carrying the finished game's id no longer
        // pass the filters.
        info.payload.gameId = 0
        waitingForActionUpdateResponseState.value = false
    }.asLiveData()

    private val connectionState = repository.connectionState
    private val waitingForActionUpdateResponseState = MutableStateFlow(false)
    /**
     * A null connection value counts as disconnected, since only true yields isConnected.
     */
    val viewState = combine(connectionState, waitingForActionUpdateResponseState) { isConnected, isWaitingForActionUpdateResponse ->
        ViewState(isConnected == true, isWaitingForActionUpdateResponse)
    }.asLiveData()

    val errorMessage = repository.errorMessage.onEach {
        waitingForActionUpdateResponseState.value = false
    }.asLiveData()

    val unauthorized = repository.unauthorized.asLiveData()

    /**
     * Each action sends a fresh JSONObject built from immutablePayload, alongside the signature
     * from the same info.
     */
    private fun getPayloadJson(game: BingoGameInfo) = JSONObject(game.immutablePayload)

    fun setMarkings(markings: ArrayList<Boolean>) {
        waitingForActionUpdateResponseState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            info.let {
                val markings = JSONArray(markings)
                repository.setMarkings(markings, getPayloadJson(it), it.signature)
            }
        }
    }

    fun surrender() {
        waitingForActionUpdateResponseState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            info.let { repository.surrender(getPayloadJson(it), it.signature) }
        }
    }

    @Parcelize
    data class ViewState(var isConnected: Boolean,
                         var isWaitingForActionUpdateResponse: Boolean): Parcelable
}
