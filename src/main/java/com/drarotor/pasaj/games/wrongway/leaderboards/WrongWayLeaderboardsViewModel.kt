package com.drarotor.pasaj.games.wrongway.leaderboards

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.WrongWayLeaderboardsRepository
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class WrongWayLeaderboardsViewModel @Inject constructor(private val repository: WrongWayLeaderboardsRepository) : ViewModel() {
    /**
     * Both flows start in a combined state, so viewState emits once immediately with no
     * leaderboards and not loading.
     */
    private val leaderboards = MutableStateFlow<BingoLeaderboards?>(null)
    private val loadingState = MutableStateFlow(false)

    /** The state of this view subscribed for receiving updates as [ViewState] */
    val viewState = leaderboards.combine(loadingState) { leaderboards, isLoading ->
        ViewState(leaderboards, isLoading)
    }.asLiveData()

    /** Subscribe to receive error message updates */
    val errorMessage = repository.errorMessage.asLiveData()
    /** Subscribe to receive unauthorized callbacks */
    val unauthorized = repository.unauthorized.asLiveData()

    /**
     * Runs after the flows above are initialised, since it emits into them.
     */
    init {
        getLeaderboards() // get the latest leaderboards when the viewmodel is created
    }

    /** Get the latest leaderboards. */
    fun getLeaderboards() { viewModelScope.launch { getLeaderboardsSuspending() } }
    /**
     * The suspending form lets tests await the whole load instead of a launched job.
     */
    @VisibleForTesting suspend fun getLeaderboardsSuspending() {
        // Loading is set before the request starts and cleared on each emitted result or on
        // failure.
        loadingState.emit(true)
        // The catch clears any previously shown leaderboards as well as stopping the spinner, so a
        // failed refresh leaves the view empty rather than stale.
        repository.getLeaderboards().catch {
            loadingState.emit(false)
            leaderboards.emit(null)
        }.collect { leaderboards ->
            loadingState.emit(false)
            // The qualified name is needed because the collect parameter shadows the leaderboards
            // property.
            this@WrongWayLeaderboardsViewModel.leaderboards.emit(leaderboards)
        }
    }

    /**
     * The view state of the this [WrongWayLeaderboardsViewModel]
     * @param isLoading Will be `true` if it's loading the leaderboards otherwise it'll be `false`
     * @param leaderboards Can be either `null` or non-null.
     *                     If the value is not null, the available [BingoLeaderboards] will be present and the ui should show them.
     *                     This value is meant to be used from [WrongWayLeaderboardsViewModel.viewState].
     */
    @Parcelize
    data class ViewState(
        var leaderboards: BingoLeaderboards?,
        var isLoading: Boolean
    ) : Parcelable
}
