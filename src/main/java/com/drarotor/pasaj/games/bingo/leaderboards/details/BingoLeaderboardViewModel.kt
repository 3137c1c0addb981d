/*
 * Loads one bingo leaderboard through the repository and exposes it with a loading flag as a
 * single LiveData of ViewState, while repository error and unauthorized flows pass through
 * unchanged. getLeaderboard starts the suspending load, which raises the loading flag and then
 * lowers it on each result or on failure, clearing the leaderboard when the load fails.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.BingoLeaderboardRepository
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class BingoLeaderboardViewModel @Inject constructor(
    private val repository: BingoLeaderboardRepository,
) : ViewModel() {
    /**
     * Starts as null, so viewState shows no leaderboard until the first result arrives.
     */
    internal val leaderboard = MutableStateFlow<TriviaLeaderboard?>(null)
    internal val loadingState = MutableStateFlow(false)

    /**
     * Both sources are state flows with initial values, so the first ViewState emitted is (null,
     * false).
     */
    val viewState = leaderboard
        .combine(loadingState) { leaderboard, loadingState -> ViewState(leaderboard, loadingState) }
        .asLiveData()

    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    fun getLeaderboard(leaderboard: TriviaLeaderboardDigest) {
        // Running in viewModelScope cancels the collection when the ViewModel is cleared.
        viewModelScope.launch { getLeaderboardSuspending(leaderboard.id) }
    }

    @VisibleForTesting
    suspend fun getLeaderboardSuspending(leaderboardId: Int) {
        loadingState.emit(true)
        repository
            .getLeaderboard(leaderboardId)
            .catch {
                // On failure, stop loading and clear the leaderboard
                loadingState.emit(false)
                leaderboard.emit(null)
            }
            .collect {
                loadingState.emit(false)
                leaderboard.emit(it)
            }
        // Clears loading even when the flow completes without emitting any leaderboard.
        loadingState.emit(false)
    }

    @Parcelize
    data class ViewState(
        /** The loaded leaderboard, or null if none is available. */
        var leaderboard: TriviaLeaderboard?,

        /** Indicates whether the leaderboard is currently loading. */
        var isLoading: Boolean,
    ) : Parcelable
}
