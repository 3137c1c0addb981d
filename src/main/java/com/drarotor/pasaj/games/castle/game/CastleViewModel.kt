/*
 * Holds the castle screen's live state for observers: loading, info and error flags it owns, plus
 * error and unauthorized streams adapted from the repository's flows. Creating the view model
 * starts a fetch at once, run in its scope so it ends when the view model is cleared.
 */
package com.drarotor.pasaj.games.castle.game

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.castle.repository.CastleGameRepository
import com.drarotor.pasaj.model.games.castle.CastleInfo
import kotlinx.coroutines.launch
import javax.inject.Inject

class CastleViewModel @Inject constructor(private val repository: CastleGameRepository): ViewModel() {

    val mldLoading= MutableLiveData<Boolean>()
    val mldInfoResponse= MutableLiveData<CastleInfo>()
    val mldError= MutableLiveData<Boolean>()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    /**
     * Because init calls getInfo, the loading flag is posted before any observer attaches, and
     * LiveData hands that last value to observers that attach later.
     */
    init {
        Log.i("CASTLE_HUB_TAG"," INIT CALLED ")
        getInfo()
    }

    fun getInfo(){
        Log.i("CASTLE_HUB_TAG","CASTLE VIEW MODEL : get INFO Called ")
        viewModelScope.launch {
            getInfoSuspending()
        }
    }
    /**
     * Uses postValue rather than setValue, so it is legal from any coroutine dispatcher, not only
     * the main thread.
     */
    @VisibleForTesting
     suspend fun getInfoSuspending(){
        mldLoading.postValue(true)
    }
}
