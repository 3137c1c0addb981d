/*
 * Loads bingo leaderboards from the repository and exposes them with a loading flag as one
 * LiveData view state. Two state flows hold the latest leaderboards and the loading flag, and
 * combine rebuilds a ViewState whenever either changes. A load starts on construction and can be
 * rerun through getLeaderboards, while error and unauthorized signals pass straight through from
 * the repository.
 */
package com.drarotor.pasaj.games.bingo.leaderboards

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.leaderboards.repository.BingoLeaderboardsRepository
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class BingoLeaderboardsViewModel @Inject constructor(
    private val repository: BingoLeaderboardsRepository
) : ViewModel() {
    /**
     * Starts null, so the first ViewState has no leaderboards and isLoading false until the load
     * begins.
     */
    private val leaderboards: MutableStateFlow<BingoLeaderboards?> = MutableStateFlow(null)
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val viewState: LiveData<ViewState> = combine(
        leaderboards,
        loadingState,
        ::ViewState
    ).asLiveData()
    val errorMessage: LiveData<Any?> = repository.errorMessage.asLiveData()
    val unauthorized: LiveData<Boolean> = repository.unauthorized.asLiveData()

    init {
        getLeaderboards()
    }

    fun getLeaderboards() {
        viewModelScope.launch {
            getLeaderboardsSuspending()
        }
    }

    @VisibleForTesting
    suspend fun getLeaderboardsSuspending() {
        // Set before collecting, so the view shows loading for the whole fetch.
        loadingState.emit(true)
        repository.getLeaderboards()
            .catch {
                // On failure, stop loading and clear any shown leaderboards
                loadingState.emit(false)
                leaderboards.emit(null)
            }
            .collect {
                // Cleared on each emission, so loading ends at the first value even if the flow
                // keeps emitting.
                loadingState.emit(false)
                leaderboards.emit(it)
            }
    }

    /**
     * Parcelize generates the Parcelable code, so this state can be written into a Parcel.
     */
    @Parcelize
    data class ViewState(var leaderboards: BingoLeaderboards?, var isLoading: Boolean) : Parcelable
}
