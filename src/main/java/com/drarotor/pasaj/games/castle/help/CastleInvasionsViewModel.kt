/*
 * Starts loading the castle invasions list as soon as the view model is built and exposes it, with
 * a loading flag, through LiveData. The repository's error and unauthorized flows are also exposed
 * as LiveData. Attack and withdrawal requests run in viewModelScope, and their results are not
 * posted here.
 */
package com.drarotor.pasaj.games.castle.help

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.castle.repository.CastleGameRepository
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

class CastleInvasionsViewModel @Inject constructor(private val repository: CastleGameRepository) : ViewModel() {
    val mldLoading = MutableLiveData<Boolean>()
    val mldInvasionsResponse = MutableLiveData<InvasionsListModel>()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()
    init {
        Log.i("CASTLE_HUB_TAG", " INIT CALLED ")
        // Each call to getInvasions starts a new collection, so a later refresh runs alongside any
        // earlier one still in progress.
        getInvasions()
    }
    fun attack(castleId: Int, count: Int) {
        viewModelScope.launch {
            repository.attack(castleId, count)
        }
    }
    fun getInvasions() {
        Log.i("CASTLE_HUB_TAG", "INVASTION VIEW MODEL : get INVASIONS Called ")
        viewModelScope.launch { getInvasionsSuspending() }
    }

    @VisibleForTesting
    suspend fun getInvasionsSuspending() {
        // postValue is used so the flag can be set from any coroutine thread.
        mldLoading.postValue(true)
        repository
            .getInvasions()
            .catch { mldLoading.postValue(false) }
            .collect {
                // Every emission replaces the list and clears loading, so a flow with several
                // emissions posts each of them in turn.
                mldInvasionsResponse.postValue(it)
                mldLoading.postValue(false)
            }
    }
    fun withdrawSoldiers(castleId: Int, soldiers: Int) {
        viewModelScope.launch {
            repository.withdrawSoldiers(castleId, soldiers)
        }
    }
}
