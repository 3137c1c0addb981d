/*
 * Loads the castle invasions list as soon as the ViewModel is created and exposes a loading flag
 * and the latest list as LiveData. The error and unauthorized flows of the repository are turned
 * into LiveData for the screen to observe. Attack and withdraw are passed to the repository in
 * viewModelScope and do not reload the list here.
 */
package com.drarotor.pasaj.games.castle.invasions

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.castle.repository.CastleGameRepository
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CastleInvasionsViewModel @Inject constructor(private val repository: CastleGameRepository) :
    ViewModel() {
    val mldLoading = MutableLiveData<Boolean>()
    val mldInvasionsResponse = MutableLiveData<InvasionsListModel>()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    init {
        Log.i("CASTLE_HUB_TAG", " INIT CALLED ")
        getInvasions()
    }

    fun attack(castleId: Int, soldierCount: Int) {
        viewModelScope.launch {
            repository.attack(castleId, soldierCount)
        }
    }

    fun getInvasions() {
        Log.i("CASTLE_HUB_TAG", "INVASTION VIEW MODEL : get INVASIONS Called ")
        viewModelScope.launch {
            getInvasionsSuspending()
        }
    }

    /**
     * Suspends until the repository flow completes; postValue lets emissions from any thread reach
     * observers on the main thread.
     */
    @VisibleForTesting
    suspend fun getInvasionsSuspending() {
        mldLoading.postValue(true)
        // On an upstream failure only the loading flag is cleared, so the last posted list stays
        // on screen.
        repository.getInvasions().catch {
            mldLoading.postValue(false)
        }.collect {
            mldInvasionsResponse.postValue(it)
            mldLoading.postValue(false)
        }
    }

    fun withdrawSoldiers(castleId: Int, soldierCount: Int) {
        viewModelScope.launch {
            repository.withdrawSoldiers(castleId, soldierCount)
        }
    }
}
