/*
 * Loads bingo classes for given opponents and exposes them, with a loading flag, as one LiveData
 * state. getClasses launches getClassesSuspending in the view model scope; it marks loading, then
 * collects the repository flow and publishes each result, or null on failure. Error and
 * unauthorized signals come straight from the repository.
 */
package com.drarotor.pasaj.games.bingo.game.cls

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.games.bingo.game.cls.repository.BingoClassSelectionRepository
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class BingoClassSelectionViewModel @Inject constructor(
    private val repository: BingoClassSelectionRepository
) : ViewModel() {

    private val classes = MutableSharedFlow<BingoClasses?>()
    private val loadingState = MutableSharedFlow<Boolean>()

    /**
     * combine emits a ViewState only once both flows have emitted, and since the shared flows keep
     * no replay, values emitted while nothing collects viewState are lost.
     */
    val viewState: LiveData<ViewState> = combine(classes, loadingState) { c, l -> ViewState(c, l) }.asLiveData()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    fun getClasses(opponents: IntArray?) {
        viewModelScope.launch {
            getClassesSuspending(opponents)
        }
    }

    @VisibleForTesting
    suspend fun getClassesSuspending(opponents: IntArray?) {
        loadingState.emit(true)
        repository.run {
            getClasses(opponents).catch {
                // On failure, stop loading and clear the shown classes
                loadingState.emit(false)
                classes.emit(null)
            }.collect {
                // Loading is cleared before the new classes are emitted, so observers can briefly
                // see the earlier classes with loading false.
                loadingState.emit(false)
                classes.emit(it)
            }
        }
    }

    @Parcelize
    data class ViewState(var classes: BingoClasses?, var isLoading: Boolean) : Parcelable
}
