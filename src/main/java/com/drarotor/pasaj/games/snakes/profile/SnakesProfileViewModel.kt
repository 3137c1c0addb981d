/*
 * Builds the snakes game profile screen's state as LiveData from three flows: the loaded profile,
 * a loading flag and a free-match request flag. On creation it loads the profile from the
 * repository and starts folding repository profile updates into the profile last shown. The
 * repository's request, error and authorization streams pass straight through as LiveData.
 */
package com.drarotor.pasaj.games.snakes.profile

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.snakes.profile.repository.SnakesProfileRepository
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class SnakesProfileViewModel @Inject constructor(
    private val repository: SnakesProfileRepository
) : ViewModel() {

    internal val profile = MutableSharedFlow<SnakesProfile?>(replay = 1).apply { tryEmit(null) }
    /**
     * Every profile update is applied for as long as the view model is alive.
     */
    private val profileUpdates = repository.profileUpdatesFlow
    /**
     * Has no seed value, so viewState stays silent until getProfileSuspending, launched from init,
     * emits true here.
     */
    internal val loadingState = MutableSharedFlow<Boolean>(replay = 1)
    private val isRequestingFreeMatch = MutableStateFlow(false)
    /**
     * combine emits nothing until profile and loadingState have each emitted once. Both replay
     * their latest value, the profile starting at null, so the loading shows before the LiveData
     * has an observer and nothing is lost while it has none.
     */
    val viewState: LiveData<ViewState> = combine(profile, loadingState, isRequestingFreeMatch, ::ViewState).asLiveData()

    val addedRequests = repository.addedGameRequestsFlow.asLiveData()

    val removedRequests = repository.removedGameRequestsFlow.asLiveData()

    val errorMessage = repository.errorMessage.asLiveData()

    val unauthorized = repository.unauthorized.asLiveData()

    init {
        getProfile()
        setupProfileUpdatesCollector()
    }

    private fun setupProfileUpdatesCollector() {
        viewModelScope.launch {
            profileUpdates.collect {
                // Updates are dropped while viewState has no value yet or its profile is null,
                // since there is nothing to merge them into.
                val profile = viewState.value?.profile ?: return@collect
                // The same instance is changed in place and emitted again; a MutableSharedFlow
                // does not skip repeated values, so combine still produces a new ViewState.
                profile.update(it)
                this@SnakesProfileViewModel.profile.emit(profile)
            }
        }
    }

    suspend fun declineRequest(id: Long) = repository.declineRequest(id)

    fun getProfile() {
        viewModelScope.launch {
            getProfileSuspending()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getProfileSuspending() {
        loadingState.emit(true)
        // A failed load is not rethrown: loading ends and the profile is cleared to null.
        repository.getProfile().catch {
            loadingState.emit(false)
            profile.emit(null)
        }.collect {
            loadingState.emit(false)
            profile.emit(it)
        }
    }

    fun startFreeGame() {
        viewModelScope.launch {
            startFreeGameSuspending()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun startFreeGameSuspending(): Boolean {
        // The flag is set around the repository call so the view can show a request in progress;
        // startFreeGame discards the returned result.
        isRequestingFreeMatch.emit(true)
        val result = repository.startFreeGame()
        isRequestingFreeMatch.emit(false)
        return result
    }


    @Parcelize
    data class ViewState(
        var profile: SnakesProfile?,
        var isLoading: Boolean,
        var isRequestingFreeMatch: Boolean
    ) : Parcelable
}
