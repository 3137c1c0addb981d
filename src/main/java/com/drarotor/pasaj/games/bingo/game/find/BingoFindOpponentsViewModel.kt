/*
 * Copies each new-game result from the repository into the result state flow, using a collector
 * started when the view model is built. Each result is then wrapped in a ViewState and exposed as
 * LiveData. startGame either puts a known result straight into that flow or asks the repository to
 * start a game.
 */
package com.drarotor.pasaj.games.bingo.game.find

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.game.find.repository.BingoFindOpponentsRepository
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class BingoFindOpponentsViewModel @Inject constructor(private val repository: BingoFindOpponentsRepository) : ViewModel() {
    @Parcelize
    data class ViewState(var result: BingoNewGameResult?) : Parcelable {
        /**
         * Recomputed on every access. The stable descending sort puts entries with isOwn true
         * first and keeps the others in order, so [A, Me, B] becomes [Me, A, B].
         */
        val users: ArrayList<BingoNewGameResult.User>?
            get() = result?.users?.bringMeUp()

        // Moves the current user's own entry to the front of the list
        private fun ArrayList<BingoNewGameResult.User>.bringMeUp() = sortedByDescending { it.isOwn }.let(::ArrayList)

        override fun describeContents() = 0
    }

    var result = MutableStateFlow<BingoNewGameResult?>(null)
    private val _newGame = repository.newGame
    val viewState = result.transform { emit(ViewState(it)) }.asLiveData()
    val newGame = _newGame.asLiveData()

    init {
        setupSharedResultCollector()
    }

    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    private fun setupSharedResultCollector() {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled.
            repository.newGameResult.collect { result.emit(it) }
        }
    }

    /**
     * A null reply from the repository counts as failure.
     */
    suspend fun cancelNewGame(): Boolean = repository.cancelNewGame() ?: false

    /**
     * Returns true without calling the repository when initialResult is given or
     * savedInstanceState is non-null. Otherwise it returns the repository's answer, with null
     * giving false.
     */
    suspend fun startGame(bingoClass: BingoClass, ids: IntArray?, gameRequestId: Long?, initialResult: BingoNewGameResult?, savedInstanceState: Bundle?): Boolean {
        Log.w("webSocket", "BingoStart Game Test :${"gameRequestId=$gameRequestId : initialResult=$initialResult"} ")
        return if (initialResult == null) {
            when {
                savedInstanceState == null -> repository.startGame(bingoClass, ids, gameRequestId) ?: false
                else -> true.also { Log.e("webSocket", "REJECT startGame: ") }
            }
        } else result.emit(initialResult).let { true }
    }
}
