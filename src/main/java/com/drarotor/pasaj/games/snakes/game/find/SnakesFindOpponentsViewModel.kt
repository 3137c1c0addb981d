/*
 * Connects the opponent-finding repository to the UI by exposing its flows as LiveData. New-game
 * results from the repository are copied into a shared state flow, and each value of that flow
 * becomes a view state. startGame either asks the repository to start a game or emits a result it
 * was given, so the screen shows that result without a new request.
 */
package com.drarotor.pasaj.games.snakes.game.find

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.snakes.game.find.repository.SnakesFindOpponentsRepository
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class SnakesFindOpponentsViewModel @Inject constructor(private val repository: SnakesFindOpponentsRepository) : ViewModel() {
    /**
     * Starts as null and is written both by the collector and by startGame.
     */
    var result = MutableStateFlow<SnakesNewGameResult?>(null)

    val viewState = flow { result.collect { emit(ViewState(it)) } }
        .asLiveData()

    val newGame: LiveData<SnakesGameInfo?> = repository.newGame.asLiveData()

    init {
        setupSharedResultCollector()
    }

    val errorMessage = repository.errorMessage.asLiveData()

    val unauthorized = repository.unauthorized.asLiveData()


    // Initialization methods.
    private fun setupSharedResultCollector() {
        // Runs for the life of viewModelScope and forwards every repository result into the shared
        // flow.
        viewModelScope.launch { repository.newGameResult.collect { result.emit(it) } }
    }


    suspend fun cancelNewGame() = repository.cancelNewGame()

    suspend fun startGame(challengeLevel: SnakesClass, users: IntArray?, challengeSessionId: Long?, result: SnakesNewGameResult?, savedState: Bundle? = null): Boolean {
        // A saved state without a result means the screen is being restored, so the current result is kept.
        if (result == null && savedState != null) return true

        // Without a result, the answer comes from the repository. With a result, the answer is
        // always true.
        return if (result == null) repository.startGame(challengeLevel, users, challengeSessionId)
        else true.also { this.result.emit(result) }
    }


    @Parcelize
    data class ViewState(var result: SnakesNewGameResult?) : Parcelable {
        val users: ArrayList<SnakesNewGameResult.User>?
            get() = result?.users?.bringMeUp()

        // Puts the own user first.
        private fun ArrayList<SnakesNewGameResult.User>.bringMeUp() = ArrayList(sortedByDescending { it.isOwn })
    }
}
