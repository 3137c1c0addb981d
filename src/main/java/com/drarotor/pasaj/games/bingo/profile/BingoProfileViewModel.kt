/*
 * Holds the bingo profile screen's state and joins the profile, the loading flag and the
 * free-match flag into one ViewState stream for the view. The repository's request, error and
 * authorization flows are passed through as LiveData. Its profile updates are merged into the
 * profile already shown.
 */
package com.drarotor.pasaj.games.bingo.profile

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.profile.repository.BingoProfileRepository
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

/**
 * The bingo profile screen's state: the profile with its live updates, the loading and free match
 * progress, and the game requests that come and go.
 */
class BingoProfileViewModel @Inject constructor(
    private val repository: BingoProfileRepository
) : ViewModel() {

    /**
     * Seeded with null so that combine has a profile value from the start; viewState still waits
     * for the first loading flag, which getProfile emits from init.
     */
    internal val profile = MutableSharedFlow<BingoProfile?>(replay = 1).apply { tryEmit(null) }
    private val loadingState = MutableSharedFlow<Boolean>(replay = 1)
    private val isRequestingFreeMatch = MutableStateFlow(false)

    val viewState: LiveData<ViewState> = combine(profile, loadingState, isRequestingFreeMatch, ::ViewState).asLiveData()

    val addedRequests = repository.addedGameRequestsFlow.asLiveData()

    val removedRequests = repository.removedGameRequestsFlow.asLiveData()

    val errorMessage = repository.errorMessage.asLiveData()

    val unauthorized = repository.unauthorized.asLiveData()

    init {
        getProfile()
        viewModelScope.launch {
            repository.profileUpdatesFlow.collect {
                // An update is applied to the shown profile only.
                val profile = viewState.value?.profile ?: return@collect
                // The update changes the shown object in place, and the same instance is emitted
                // again to push the change out.
                profile.update(it)
                this@BingoProfileViewModel.profile.emit(profile)
            }
        }
    }

    suspend fun declineRequest(id: Long) = repository.declineRequest(id)

    fun getProfile() {
        viewModelScope.launch {
            loadingState.emit(true)
            // A failed load ends loading and clears the profile to null.
            repository.getProfile().catch {
                loadingState.emit(false)
                profile.emit(null)
            }.collect {
                loadingState.emit(false)
                profile.emit(it)
            }
        }
    }

    fun startFreeGame() {
        viewModelScope.launch {
            // The flag is true only while the repository call is suspended.
            isRequestingFreeMatch.emit(true)
            repository.startFreeGame()
            isRequestingFreeMatch.emit(false)
        }
    }

    @Parcelize
    data class ViewState(
        var profile: BingoProfile?,
        var isLoading: Boolean,
        var isRequestingFreeMatch: Boolean
    ) : Parcelable
}
