/*
 * Loads one leaderboard by id from the repository and exposes it to the UI as LiveData, along with
 * a loading flag and the repository's error and unauthorized streams. Two state flows hold the
 * latest leaderboard and the loading flag, and combine merges them so a change to either emits a
 * new ViewState. getLeaderboard starts the suspending load in viewModelScope, which turns loading
 * on and then collects the repository flow.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.SnakesLeaderboardRepository
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class SnakesLeaderboardViewModel @Inject constructor(private val repository: SnakesLeaderboardRepository) : ViewModel() {
    private val leaderboard = MutableStateFlow<TriviaLeaderboard?>(null)
    private val loadingState = MutableStateFlow(false)
    /**
     * Both flows start with a value, so observers first get ViewState(null, false) before any
     * load.
     */
    val viewState: LiveData<ViewState> = combine(leaderboard, loadingState) { l, loadingState ->
        ViewState(l, loadingState)
    }.asLiveData()
    val errorMessage: LiveData<Any?> = repository.errorMessage.asLiveData()
    val unauthorized: LiveData<Boolean> = repository.unauthorized.asLiveData()

    fun getLeaderboard(leaderboard: TriviaLeaderboardDigest) {
        viewModelScope.launch { getLeaderboardSuspending(leaderboard.id) }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getLeaderboardSuspending(id: Int) {
        loadingState.emit(true)
        repository.getLeaderboard(id)
            .catch {
                // On failure, stop loading and clear the shown leaderboard
                loadingState.emit(false)
                leaderboard.emit(null)
            }
            .collect {
                loadingState.emit(false)
                leaderboard.emit(it)
            }
        // Turns loading off again after the flow finishes, which also covers a flow that completes
        // without emitting.
        loadingState.emit(false)
    }

    @Parcelize
    data class ViewState(var leaderboard: TriviaLeaderboard?, var isLoading: Boolean) : Parcelable
}
