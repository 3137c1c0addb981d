/*
 * Drives a snakes game screen by holding the current game info and narrowing the repository's
 * update, result and chat streams down to this game. It sends the player's actions (chat, dice
 * choice, reroll, surrender, state request) through the repository with the game's payload JSON
 * and signature. Dice actions mark the view as waiting. A matching update clears that flag,
 * cancels any pending state request and is applied to info before it is emitted. info must be
 * assigned before any flow is collected or any action is called, since every filter and action
 * reads it.
 */
package com.drarotor.pasaj.games.snakes.game

import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.MutableSharedFlow
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.randomViaTime
import com.drarotor.pasaj.games.snakes.game.repository.SnakesGameRepository
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SnakesGameViewModel @Inject constructor(private val repository: SnakesGameRepository) : ViewModel() {
    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var info: SnakesGameInfo
    /**
     * Kept so the update and result handlers can cancel a pending delayed state request.
     */
    private var getStateFuture: ScheduledFuture<*>? = null
    var timerTimeFrame = LongRange(0L, 0L)
    var actionTime = 0L
    var result: SnakesFinishedGameResult? = null
        set(value) {
            field = value
        }
    /**
     * Set to true when a dice action starts and back to false when a matching update is applied,
     * then exposed through viewState.
     */
    private val waitingForActionUpdateResponseState = MutableStateFlow(false)

    var isChatPanelOpen = MutableLiveData(false)
    var canChat = MutableLiveData(true)
    var endDice = intArrayOf(0, 0)
    var endRotation = IntArray(2) {
        SnakesGameFragment.DICE_ROTATION_BOUNDS.randomViaTime()
    }

    private val gameUpdatesFlow = repository.gameUpdatesFlow
    /**
     * The flow is cold, so this pipeline runs for each collector. Updates for other game ids are
     * dropped. For each remaining update, the pending state request is cancelled, the update is
     * applied to info, and the waiting flag is cleared before the result is emitted.
     */
    val gameUpdates: Flow<SnakesUpdateResult> = gameUpdatesFlow.filter { info.payload.gameId == it.payload.gameId }.transform {
        Logger.log(Logger.Level.D, SnakesGameViewModel::class.java, "Snakes game updated with: $it")
        getStateFuture.cancel(true)
        val result = info.update(it)
        waitingForActionUpdateResponseState.emit(false)
        Logger.log(Logger.Level.D, SnakesGameViewModel::class.java, "Snakes game update result: $result")
        emit(result)
    }

    /**
     * Setting the game id to 0 makes later updates, results and chats for the finished game fail
     * the id filters.
     */
    val gameResult = repository.gameResultFlow.filter { it.gameId == info.payload.gameId }.onEach {
        info.payload.gameId = 0
        getStateFuture.cancel(true)
    }.asLiveData()

    /** Chats pushed by this device, shown through the same path as the hub's. */
    private val localChats = MutableSharedFlow<SnakesChat>()
    /**
     * Merging lets chats sent from this device reach the UI through the same lookup as chats from
     * the repository.
     */
    private val chatFlow = merge(repository.chatFlow, localChats)
    /**
     * Finds the phrase by id across all chat packs and drops the chat if none matches. It then
     * attaches the phrase and stores the chat on the player with the matching sId. For example, a
     * chat whose userSId matches players[1] emits 1, while an unknown sender emits nothing.
     */
    val newChatPlayerIndex = chatFlow.filter { it.gameId == info.payload.gameId }.mapNotNull { chat ->
        Logger.log(Logger.Level.D, SnakesGameViewModel::class.java, "Snakes chat received: $chat")
        // Reads info once, so every lookup below works on the same object.
        val info = info
        val phrase = info.chatPacks.firstNotNullOfOrNull { pack ->
            pack.phrases.firstOrNull { p -> p.id == chat.phraseId }
        } ?: return@mapNotNull null
        chat.also { it.phrase = phrase }

        val index = info.players.indexOfFirst {
            it.sId == chat.userSId
        }
        if (index == -1) return@mapNotNull null

        info.players[index].chat = chat
        index
    }.asLiveData(Dispatchers.IO)
    private val connectionState = repository.connectionState
    /**
     * combine emits only after both flows have a value, and again whenever either one changes.
     */
    val viewState = combine(connectionState, waitingForActionUpdateResponseState) { isConnected, isWaitingForActionUpdateResponse ->
        ViewState(isConnected = isConnected, isWaitingForActionUpdateResponse = isWaitingForActionUpdateResponse)
    }.asLiveData()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()

    private fun getPayloadJson(info: SnakesGameInfo) = JSONObject(info.immutablePayload)
    /**
     * The repository call happens before the local echo, so the chat appears locally only after
     * sending returns. The echo carries this user's sId.
     */
    fun chat(phraseId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = info
            repository.chat(phraseId, getPayloadJson(info), info.signature)
            localChats.emit(SnakesChat().apply {
                this.phraseId = phraseId
                gameId = info.payload.gameId
                userSId = MainApplication.getUserSId()
            })
        }
    }

    fun chooseDice(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            waitingForActionUpdateResponseState.emit(true)
            val info = info
            // Applies onDiceChosen, a member extension of SnakesGameInfo, to a copy of the
            // payload. The request JSON is built from info.immutablePayload.
            info.payload.copy().let {
                with(info) { it.onDiceChosen(index) }
                repository.chooseDice(index, getPayloadJson(info), info.signature)
            }
        }
    }

    fun rerollDice() {
        viewModelScope.launch(Dispatchers.IO) {
            waitingForActionUpdateResponseState.emit(true)
            val info = info
            info.payload.copy().let {
                with(info) { it.onDiceRerolled() }
                repository.rerollDice(getPayloadJson(info), info.signature)
            }
        }
    }

    // Requests the game state if no update arrives within the delay
    fun scheduleToGetState() {
        // Skips scheduling when the repository already waits for an update. The captured info is
        // used when the request fires, here 10000 ms (10 s) later.
        if (!repository.isWaitingForUpdateGame()) {
            val info = info
            getStateFuture = FragmentExecutorHelper.schedule(delay = NO_ACTION_GET_STATE_DELAY, unit = TimeUnit.MILLISECONDS) {
                launchGetState(this@SnakesGameViewModel, info)
            }
        }
    }

    fun surrender() {
        viewModelScope.launch(Dispatchers.IO) {
            val info = info
            repository.surrender(getPayloadJson(info), info.signature)
        }
    }

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val NO_ACTION_GET_STATE_DELAY = 10000L

        /**
         * Takes the model explicitly because it lives in the companion and has no instance
         * receiver.
         */
        private fun launchGetState(model: SnakesGameViewModel, info: SnakesGameInfo) {
            model.viewModelScope.launch(Dispatchers.IO) {
                model.repository.getState(model.getPayloadJson(info), info.signature)
            }
        }
    }

    /**
     * Each boolean is parcelled as an int, 1 or 0. createFromParcel must read them in the same
     * order they are written.
     */
    data class ViewState(var isConnected: Boolean, var isWaitingForActionUpdateResponse: Boolean) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isConnected) 1 else 0)
            dest.writeInt(if (isWaitingForActionUpdateResponse) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ViewState> {
                // Any nonzero int reads as true.
                override fun createFromParcel(parcel: Parcel) = ViewState(
                    isConnected = parcel.readInt() != 0,
                    isWaitingForActionUpdateResponse = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<ViewState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
