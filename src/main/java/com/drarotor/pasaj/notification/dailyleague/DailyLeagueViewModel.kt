/*
 * Holds the daily-league screen's state: each fetch runs in viewModelScope and posts the
 * repository result into LiveData. League loads set mldLoadingState around the call, but
 * notification loads do not. Repository errors reach the UI through errorMessage.
 */
package com.drarotor.pasaj.notification.dailyleague

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.model.notification.DeviceNotifications
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import com.drarotor.pasaj.notification.dailyleague.repository.DailyLeagueRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

class DailyLeagueViewModel @Inject constructor(private val repository: DailyLeagueRepository) : ViewModel() {
    val mlgDailyLeagues: MutableLiveData<DailyLeagueResponse> = MutableLiveData()
    val mldLoadingState: MutableLiveData<Boolean> = MutableLiveData()
    val mlgnotifs: MutableLiveData<DeviceNotifications> = MutableLiveData()

    /**
     * Collects the repository's flow while this LiveData has active observers.
     */
    val errorMessage: LiveData<Any?> = repository.errorMessage.asLiveData()

    fun getLeagueData(context: Context) {
        viewModelScope.launch {
            mldLoadingState.postValue(true)
            // getDailyLeague suspends here, so false is posted only after the result.
            mlgDailyLeagues.postValue(repository.getDailyLeague(context))
            mldLoadingState.postValue(false)
        }
    }

    fun getNotifs(context: Context) {
        viewModelScope.launch {
            mlgnotifs.postValue(repository.getNotifications(context))
        }
    }

}
