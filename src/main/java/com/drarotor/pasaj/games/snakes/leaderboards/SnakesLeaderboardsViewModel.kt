/*
 * Loads snake leaderboards from the repository into two state flows, which are merged into one
 * LiveData view state, while repository error and unauthorized signals pass straight through.
 * Loading starts on creation and can be rerun through getLeaderboards.
 */
package com.drarotor.pasaj.games.snakes.leaderboards

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.snakes.leaderboards.repository.SnakesLeaderboardsRepository
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class SnakesLeaderboardsViewModel @Inject constructor(private val repository: SnakesLeaderboardsRepository) : ViewModel() {

	@VisibleForTesting
	internal val leaderboards = MutableStateFlow<SnakesLeaderboards?>(null)

	@VisibleForTesting
	internal val loadingState = MutableStateFlow(false)

	/**
	 * Both flows start with values, so the first state is (null, false).
	 */
	val viewState = combine(leaderboards, loadingState) { leaderboards, isLoading ->
		ViewState(leaderboards, isLoading)
	}.asLiveData()

	val errorMessage = repository.errorMessage.asLiveData()
	val unauthorized = repository.unauthorized.asLiveData()

	init {
		getLeaderboards()
	}

	/**
	 * Each call launches a separate load, so overlapping calls can run together.
	 */
	fun getLeaderboards() {
		viewModelScope.launch {
			getLeaderboardsSuspending()
		}
	}

	@VisibleForTesting
	suspend fun getLeaderboardsSuspending() {
		loadingState.emit(true)
		repository.getLeaderboards()
			.catch {
				loadingState.emit(false)
				leaderboards.emit(null)
			}
			.collect {
				loadingState.emit(false)
				leaderboards.emit(it)
			}
		// Resets loading even when the flow completes without emitting.
		loadingState.emit(false)
	}

	@Parcelize
	data class ViewState(
		var leaderboards: SnakesLeaderboards?,
		var isLoading: Boolean
	): Parcelable
}
