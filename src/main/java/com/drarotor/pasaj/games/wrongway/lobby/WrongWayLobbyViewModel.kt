/*
 * Exposes the lobby repository's flows to the UI as LiveData and forwards lobby actions. Start and
 * rematch run in viewModelScope, so they are cancelled when the ViewModel is cleared. Cancel
 * suspends, so the caller awaits its result.
 */
package com.drarotor.pasaj.games.wrongway.lobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.wrongway.lobby.repository.WrongWayLobbyRepository
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWaySearchResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class WrongWayLobbyViewModel @Inject constructor(
    private val repository: WrongWayLobbyRepository
) : ViewModel() {

    /**
     * asLiveData collects each flow only while observers are active, and stops shortly after the
     * last one leaves.
     */
    val searchResult: LiveData<WrongWaySearchResult> = repository.lobbySearchFlow
        .asLiveData()
    val gameState: LiveData<WrongWayGameState> = repository.gameStateFlow
        .asLiveData()
    val errorMessage: LiveData<Any?> = repository.errorMessage
        .asLiveData()
    val unauthorized: LiveData<Boolean> = repository.unauthorized
        .asLiveData()
    val connectionState: LiveData<Boolean> = repository.connectionState
        .asLiveData()

    fun startLobby(config: WrongWayGameConfig) {
        viewModelScope.launch {
            repository.startLobby(config)
        }
    }

    /**
     * Suspends rather than launching, so the caller gets the repository's Boolean answer.
     */
    suspend fun cancelLobby(): Boolean = repository.cancelLobby()

    fun rematch() {
        viewModelScope.launch {
            repository.rematch()
        }
    }

}
