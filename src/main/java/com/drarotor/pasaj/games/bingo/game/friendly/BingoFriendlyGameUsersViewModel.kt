/*
 * Loads the user list for a friendly bingo game through the repository and exposes it to the UI.
 * getUsers and getMoreUsers launch coroutines on the main dispatcher that run the suspending
 * variants. Each variant raises a loading flag, calls the repository, and publishes the result, or
 * null if the call fails. The first page and its loading flag are combined into one ViewState
 * LiveData. Follow-up pages go to a separate moreUsers flow, which has its own LiveData flag.
 */
package com.drarotor.pasaj.games.bingo.game.friendly

import android.os.Parcelable
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.game.friendly.repository.BingoFriendlyGameUsersRepository
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUser
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class BingoFriendlyGameUsersViewModel @Inject constructor(private val repository: BingoFriendlyGameUsersRepository) : ViewModel() {
    private val users = MutableStateFlow<BingoFriendlyGameUsers?>(null)
    private val _moreUsers = MutableStateFlow<BingoFriendlyGameMoreUsers?>(null)
    private val loadingState = MutableStateFlow(false)

    private val _loadMoreState = MutableLiveData(false)
    val loadMoreState: LiveData<Boolean> = _loadMoreState

    val selectedUsers = HashSet<BingoFriendlyGameUser>(5)
    /**
     * Emits a new ViewState whenever either the users or the loading flag changes, and collects
     * only while the LiveData is observed.
     */
    val viewState: LiveData<ViewState> = combine(users, loadingState, ::ViewState).asLiveData()
    val moreUsers = _moreUsers.asStateFlow()

    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    init {
        // Starts an unfiltered load (null search term) as soon as the ViewModel is created.
        getUsers()
    }

    @VisibleForTesting
    suspend fun getUsersSuspending(searchTerm: String? = null) {
        Log.i("FriendlyBingoTag", "getUsersSuspending: Called")
        loadingState.emit(true)
        // Any exception from the repository is caught here, and the failure path clears the list
        // instead of keeping the previous result.
        runCatching { repository.getUsers(searchTerm) }.onSuccess {
            Log.i("FriendlyBingoTag", "SUCCESS")
            loadingState.emit(false)
            // The new result receives the previously held users before replacing them; a null
            // result skips this and is emitted as null.
            it?.extract(users.value)
            users.emit(it)
        }.onFailure {
            Log.i("FriendlyBingoTag", "onFailure")
            loadingState.emit(false)
            users.emit(null)
        }
    }

    @VisibleForTesting
    suspend fun getMoreUsersSuspending(users: BingoFriendlyGameUsers) {
        _loadMoreState.postValue(true)
        // If nextObject is null, the !! throws inside runCatching, so the call ends on the failure
        // path and moreUsers becomes null.
        runCatching { repository.getMoreUsers(users.nextObject!!.json) }.onSuccess {
            _loadMoreState.postValue(false)
            _moreUsers.emit(it)
        }.onFailure {
            _loadMoreState.postValue(false)
            _moreUsers.emit(null)
        }
    }

    fun getUsers(searchTerm: String? = null) {
        viewModelScope.launch(Dispatchers.Main) { getUsersSuspending(searchTerm) }
    }

    fun getMoreUsers(users: BingoFriendlyGameUsers) {
        viewModelScope.launch(Dispatchers.Main) { getMoreUsersSuspending(users) }
    }

    @Parcelize
    data class ViewState(var users: BingoFriendlyGameUsers?, var isLoading: Boolean) : Parcelable
}
