/*
 * Loads the castle attack list from the repository and exposes it, with a loading flag, to
 * observers through LiveData. Creating the ViewModel starts the first load, and getBattles can be
 * called again to reload. Each call launches a coroutine in viewModelScope that sets loading to
 * true and collects the repository flow. The flag is cleared after each emitted response or on
 * failure.
 */
package com.drarotor.pasaj.games.castle.battles

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.castle.repository.CastleGameRepository
import com.drarotor.pasaj.model.games.castle.AttackListModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CastleBattlesViewModel @Inject constructor(
    private val repository: CastleGameRepository
) : ViewModel() {

    // Loading state
    val mldLoading: MutableLiveData<Boolean> = MutableLiveData()
    val mldAttacksResponse: MutableLiveData<AttackListModel> = MutableLiveData()
    /**
     * asLiveData collects the repository flows only while the LiveData has active observers.
     */
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    init {
        Log.i("CASTLE_HUB_TAG", "CastleBattlesViewModel INIT CALLED ")
        getBattles()
    }


    private suspend fun getBattlesSuspending() {
        mldLoading.postValue(true)
        // A failing flow only clears the loading flag and the exception is dropped here, so
        // mldAttacksResponse keeps its previous value.
        repository.getAttacks()
            .catch { ex ->
                mldLoading.postValue(false)
            }.collect { response ->
                mldAttacksResponse.postValue(response)
                mldLoading.postValue(false)
            }
    }

    fun getBattles() {
        Log.i("CASTLE_HUB_TAG", "CASTLE VIEW MODEL : getBattles Called ")
        viewModelScope.launch {
            getBattlesSuspending()
        }
    }
}
