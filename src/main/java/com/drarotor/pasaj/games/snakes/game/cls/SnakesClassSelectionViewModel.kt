/*
 * Loads snake classes from the repository and exposes them, together with a loading flag, as
 * lifecycle-aware state. getClasses starts getClassesSuspending in the ViewModel scope, which sets
 * loading on, then on each repository result or failure clears it and emits the classes or null.
 * The two shared flows are merged into viewState, while error and unauthorized signals come
 * straight from the repository.
 */
package com.drarotor.pasaj.games.snakes.game.cls

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.snakes.game.cls.repository.SnakesClassSelectionRepository
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class SnakesClassSelectionViewModel @Inject constructor(private val repository: SnakesClassSelectionRepository) :
    ViewModel() {
    @Parcelize
    data class ViewState(var classes: SnakesClasses?, var isLoading: Boolean) : Parcelable

    internal val classes = MutableSharedFlow<SnakesClasses?>()
    internal val loadingState = MutableSharedFlow<Boolean>()
    /**
     * Combine waits until both flows have emitted, so the first call yields nothing until classes
     * arrive; a second call then yields the previous classes with isLoading true.
     */
    val viewState: LiveData<ViewState> =
        classes.combine(loadingState) { classes, isLoading -> ViewState(classes, isLoading) }
            .asLiveData()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    fun getClasses(opponents: IntArray?) {
        viewModelScope.launch { getClassesSuspending(opponents) }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getClassesSuspending(opponents: IntArray?) {
        loadingState.emit(true)
        repository.getClasses(opponents)
            .catch {
                // On failure stop loading and clear the classes
                loadingState.emit(false)
                classes.emit(null)
            }
            .collect {
                // Loading is cleared before the new classes are emitted, so viewState briefly
                // pairs the old classes with isLoading false.
                loadingState.emit(false)
                classes.emit(it)
            }
    }
}
