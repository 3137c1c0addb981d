/*
 * Drives the arrangement screen by encoding the player's ship placement into grids and sending
 * them through its websocket request, then relaying server replies to the view. The view is held
 * weakly, so each callback reads it again and passes a possibly null Runnable to
 * runBlockingOnUiThread. isArrangementSubmitted records a pending submit: submit sets it, and a
 * failure or a new game clears it. restoreViewState replays the matching view state, for example
 * after the view is rebuilt.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement

import android.util.Log
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipEntity
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import com.drarotor.pasaj.model.games.battleship.BattleshipRandomEntityArranger
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedArrangement
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference
import org.json.JSONArray

class BattleshipArrangementPresenter(view: BattleshipArrangementContract.View, private val info: BattleshipArrangementInfo) : WebSocketBasePresenter(view), BattleshipArrangementContract.Presenter, Battleship.Presenter {
    private val viewWeakReference: WeakReference<BattleshipArrangementContract.View>
    private val request: BattleshipArrangementRequest

    public override fun getRequest(): BattleshipArrangementRequest {
        return request
    }

    /**
     * True from submit until the server reports a failure or a new game. restoreViewState reads it
     * to choose which view callback to replay.
     */
    private var isArrangementSubmitted = false

    init {
        this.viewWeakReference = getWeak(view)
        this.request = BattleshipArrangementRequest(this)
    }

    override fun updateBattleshipArrangement(requestId: Long, updatedArrangement: BattleshipUpdatedArrangement) {
        info.update(updatedArrangement)
        val view: BattleshipArrangementContract.View? = viewWeakReference.get()
        // info is updated before the view is notified, so the view reads the new arrangement.
        runBlockingOnUiThread(view?.onArrangementUpdated())
    }

    private fun hideSubmitProgress() {
        isArrangementSubmitted = false
        val view: BattleshipArrangementContract.View? = viewWeakReference.get()
        runBlockingOnUiThread(view?.onArrangementSubmitFailed())
    }

    override fun failedToSubmitBattleshipArrangement(requestId: Long) {
        hideSubmitProgress()
    }

    private fun showSubmitProgress() {
        isArrangementSubmitted = true
        val view: BattleshipArrangementContract.View? = viewWeakReference.get()
        runBlockingOnUiThread(view?.showArrangementSubmitted())
    }

    override fun handleNewBattleshipGame(requestId: Long, info: BattleshipGameInfo) {
        Log.w("websocket", "handleNewBattleshipGame:  2--- ")
        // A new game starting ends the pending submit, so the progress state is cleared the same
        // way as after a failure.
        hideSubmitProgress()
    }

    fun restoreViewState() {
        if (isArrangementSubmitted) showSubmitProgress() else hideSubmitProgress()
    }

    override fun submit() {
        // The grid is 10 by 10 and indexed [y][x]. Each cell inside an entity's height and width
        // ranges holds that entity's value, and uncovered cells stay 0. Where ranges overlap, the
        // later state wins.
        val entities: Array<IntArray> = Array(10) { IntArray(10) }
        for (i in 0 until info.states.size) {
            val state: BattleshipEntityState = info.states[i]
            for (y in state.heightRange) {
                for (x in state.widthRange) entities[y][x] = state.entity.value()
            }
        }
        // Rotations are sent as quarter turns
        val rotations: Array<Int?> = arrayOfNulls<Int>(BattleshipEntity.ROTATING_ENTITIES.size)
        // Rotations are read from the first ROTATING_ENTITIES.size states in order and sent as
        // quarter turns, so 270 degrees becomes 3.
        for (i in rotations.indices) rotations[i] = info.states[i].rotation / 90
        // A random arrangement is also generated and encoded the same way. It is sent next to the
        // player's own grid and rotations.
        val randomEntityStates: List<BattleshipEntityState> = BattleshipRandomEntityArranger().arrange()
        val randomEntities: Array<IntArray> = Array(10) { IntArray(10) }
        for (i in randomEntityStates.indices) {
            val state: BattleshipEntityState = randomEntityStates[i]
            for (y in state.heightRange) {
                for (x in state.widthRange) randomEntities[y][x] = state.entity.value()
            }
        }
        val randomRotations: Array<Int?> = arrayOfNulls<Int>(BattleshipEntity.ROTATING_ENTITIES.size)
        for (i in randomRotations.indices) randomRotations[i] = randomEntityStates[i].rotation / 90
        // Progress is set before the send. A quick failure reply then runs after it and clears the
        // flag, instead of being overwritten by it.
        showSubmitProgress()
        getRequest().submit(info.payload, JSONArray(entities), JSONArray(rotations), JSONArray(randomEntities),
                JSONArray(randomRotations))
    }

    override fun purchaseHelper(helper: BattleshipHelper, price: Int) {
        // Coins are lowered locally from the stored count by the price, so 500 coins and a price
        // of 120 give 380. After that the view applies the helper.
        getRequest().setCoinsLocally(SharedPreference.SecureUserBasedDefault.getInstance().coins - price)
        val view: BattleshipArrangementContract.View? = viewWeakReference.get()
        runBlockingOnUiThread(view?.applyHelper(helper))
    }
}
