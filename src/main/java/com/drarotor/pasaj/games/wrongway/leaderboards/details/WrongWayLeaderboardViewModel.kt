/*
 * Loads one leaderboard through the repository and exposes it to the UI as LiveData that pairs the
 * current leaderboard with a loading flag. getLeaderboard starts a coroutine in viewModelScope,
 * which clears the old leaderboard, raises the loading flag, then collects the repository flow;
 * any error caught from that flow resets both states. Error messages and unauthorized signals pass
 * straight through from the repository.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.WrongWayLeaderboardRepository
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class WrongWayLeaderboardViewModel @Inject constructor(
    private val repository: WrongWayLeaderboardRepository,
) : ViewModel() {

    @Parcelize
    data class ViewState(
        var leaderboard: TriviaLeaderboard?,
        var isLoading: Boolean,
    ) :
        Parcelable

    private val leaderboard = MutableStateFlow<TriviaLeaderboard?>(null)
    private val loadingState = MutableStateFlow(false)

    /**
     * Each change to either state flow yields a new ViewState, so a load can show ViewState(null,
     * true) before its result arrives.
     */
    val viewState =
        leaderboard.combine(loadingState) { leaderboard, isLoading ->
            ViewState(leaderboard, isLoading)
        }.asLiveData()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    fun getLeaderboard(leaderboard: TriviaLeaderboardDigest) {
        viewModelScope.launch {
            getLeaderboardSuspending(leaderboard.id)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getLeaderboardSuspending(leaderboardId: Int) {
        // Clearing first keeps a previous leaderboard from showing while the new id loads.
        leaderboard.emit(null)
        loadingState.emit(true)
        repository.getLeaderboard(leaderboardId).catch {
            loadingState.emit(false)
            leaderboard.emit(null)
        }.collect {
            loadingState.emit(false)
            leaderboard.emit(it)
        }
        // Resets loading after the flow completes, even when it emitted nothing.
        loadingState.emit(false)
    }

    fun clearLeaderboard() {
        viewModelScope.launch {
            leaderboard.emit(null)
        }
    }
}
