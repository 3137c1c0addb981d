/*
 * Loads the user list for a friendly snakes game from the repository and exposes it, together with
 * a loading flag, as one ViewState; further pages are fetched on request and emitted separately.
 * getUsers and getMoreUsers launch on the IO dispatcher and call suspending variants that tests
 * can call directly. The first load starts at construction unless the app runs in its testing
 * environment.
 */
package com.drarotor.pasaj.games.snakes.game.friendly

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.games.snakes.game.friendly.repository.SnakesFriendlyGameUsersRepository
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUser
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class SnakesFriendlyGameUsersViewModel @Inject constructor(private val repository: SnakesFriendlyGameUsersRepository) : ViewModel() {
    private val users = MutableStateFlow<SnakesFriendlyGameUsers?>(null)
    private val _moreUsers = MutableStateFlow<SnakesFriendlyGameMoreUsers?>(null)
    private val loadingState = MutableStateFlow(false)
    private val _loadMoreState = MutableLiveData(false)
    val loadMoreState: LiveData<Boolean> get() = _loadMoreState
    /**
     * The 5 is only the set's initial capacity, not a limit on how many users can be selected.
     */
    val selectedUsers = HashSet<SnakesFriendlyGameUser>(5)

    /**
     * Emits a new ViewState whenever either flow changes, so one load yields (old users, true),
     * then (old users, false), then (new users, false).
     */
    val viewState = combine(users, loadingState, ::ViewState).asLiveData()
    val moreUsers: Flow<SnakesFriendlyGameMoreUsers?> get() = _moreUsers
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    @Parcelize
    data class ViewState(
        var users: SnakesFriendlyGameUsers?,
        var isLoading: Boolean
    ) : Parcelable

    init {
        if (!MainApplication.isOnTestingEnvironment)
            getUsers()
    }

    fun getUsers(searchTerm: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            getUsersSuspending(searchTerm)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getUsersSuspending(searchTerm: String? = null) {
        loadingState.emit(true)
        runCatching {
            repository.getUsers(searchTerm)
        }.onSuccess {
            loadingState.emit(false)
            // Hands the previous list to the new response before the new response replaces it.
            it?.extract(users.value)
            users.emit(it)
        }.onFailure {
            loadingState.emit(false)
            // Any failure clears the list rather than keeping the previous one.
            users.emit(null)
        }
    }

    fun getMoreUsers(users: SnakesFriendlyGameUsers) {
        viewModelScope.launch(Dispatchers.IO) {
            getMoreUsersSuspending(users)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getMoreUsersSuspending(users: SnakesFriendlyGameUsers) {
        // postValue is used because this runs off the main thread.
        _loadMoreState.postValue(true)
        // A missing nextObject throws inside runCatching, so it ends as a null emission like any
        // other failure.
        val response = runCatching { repository.getMoreUsers(users.nextObject!!.json) }
        _loadMoreState.postValue(false)
        _moreUsers.emit(response.getOrNull())
    }
}
