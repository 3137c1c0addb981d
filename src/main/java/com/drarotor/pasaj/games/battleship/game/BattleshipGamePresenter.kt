/*
 * Runs one battleship game screen: shooting a block, using a helper and surrendering are turned
 * into JSON and sent through BattleshipGameRequest on the global UI updater, and server replies
 * come back through updateBattleshipGame and handleFinishedBattleshipGame, which push the new
 * state to the view. requestId holds the id of a submitted action still waiting for a turn change,
 * and getStateFuture holds the delayed state poll that scheduleToGetState starts only while no
 * such action is pending. Every update or finish for this game cancels that poll. All connection
 * callbacks refresh the view's connected flag.
 */
package com.drarotor.pasaj.games.battleship.game

import android.graphics.Point
import com.google.android.exoplayer2.n1_2
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipGameAction
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipGamePayload
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedGame
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

open class BattleshipGamePresenter @Inject constructor(view: BattleshipGameContract.View, private val info: BattleshipGameInfo) : WebSocketBasePresenter(view), BattleshipGameContract.Presenter, Battleship.Presenter {
	val viewWeakReference: WeakReference<BattleshipGameContract.View> = view.weak
	private val request = BattleshipGameRequest(this)
	override fun getRequest() = request
	/**
	 * Zero means no action is waiting for a turn change, which lets scheduleToGetState arm a poll.
	 */
	private var requestId = 0L
	private var getStateFuture: ScheduledFuture<*>? = null

	override fun restoreViewState() {
		updateNetworkConnectionState()
	}

	override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
		super.onConnectionClosed(code, reason, remote)
		updateNetworkConnectionState()
	}

	override fun onConnectionEstablished() {
		super.onConnectionEstablished()
		updateNetworkConnectionState()
	}

	override fun onNetworkConnectivityChanged() {
		super.onNetworkConnectivityChanged()
		updateNetworkConnectionState()
	}

	open fun updateNetworkConnectionState() {
		// The view is shown as online only when both the network and the socket are up.
		runBlockingOnUiThread(viewWeakReference.get()?.updateNetworkConnectionState(isNetworkConnected && isConnected))
	}

	private inline fun runOnUiUpdaterThread(crossinline block: () -> Unit) {
		WebSocketGlobalPresenter.getInstance().runOnUiUpdater(Runnable { block() })
	}

	override fun purchaseHelper() {
		// Does nothing when no helper is selected.
		info.selectedHelperToUse?.let { helperToUse ->
			runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(true))

			runOnUiUpdaterThread {
				// The helper is applied to the copy. Only its turn actions travel in the request;
				// the second JSON argument is built from the immutable payload.
				val payloadCopy = info.payload.copy()
				payloadCopy.onHelperUsed(info.opponentPayload.index, info.myPayload.index, helperToUse, info.helperArea)

				// A helper purchase always passes true, so its request id is always recorded in
				// requestId.
				request.submitAction(getTurnActionsJson(payloadCopy), getPayloadJson(info), info.signature, true)?.let { requestId = it }
			}
		}
	}

	override fun handleFinishedBattleshipGame(result: BattleshipFinishedGameResult) {
		if (info.payload.gameId == result.gameId) {
			// Resetting gameId makes later updates for this game fail the gameId check in
			// updateBattleshipGame.
			info.payload.gameId = 0L
			getStateFuture.cancel(true)

			runBlockingOnUiThread(viewWeakReference.get()?.onGameFinished(result))
		}
	}

	override fun shootBlock(block: Point) {
		runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(true))

		runOnUiUpdaterThread {
			info.payload.copy().also {
				it.onBlockShot(info.opponentPayload.index, info.myPayload.index, block)
				request.submitAction(getTurnActionsJson(it), getPayloadJson(info), info.signature, it.waitingForTurnChange)?.let { id -> requestId = id }
				// The shot is also applied locally right away with id 0, so the board updates
				// before the server answers. An id of 0 never matches a pending non-zero
				// requestId, so this call does not clear it.
				updateBattleshipGame(0L, BattleshipUpdatedGame(it, info.immutablePayload, info.signature))
			}
		}
	}

	override fun updateBattleshipGame(id: Long, updatedGame: BattleshipUpdatedGame) {
		if (info.payload.gameId == updatedGame.payload.gameId) {
			// Only the reply to the pending action clears requestId, and that lets state polling
			// resume.
			if (id == requestId)
				requestId = 0L

			getStateFuture.cancel(true)
			val updatedState = info.update(updatedGame)
			runBlockingOnUiThread(viewWeakReference.get()?.onGameUpdated(updatedState))
			runBlockingOnUiThread(viewWeakReference.get()?.updateActionUpdateResponseProgress(false))
		}
	}

	override fun scheduleToGetState() {
		// While an action awaits its turn change, no poll is scheduled.
		if (requestId == 0L) {
			getStateFuture = FragmentExecutorHelper.schedule(delay = NO_ACTION_GET_STATE_DELAY, unit = TimeUnit.MILLISECONDS) {
				runOnUiUpdaterThread {
					request.getState(getPayloadJson(info), info.signature)
				}
			}
		}
	}

	companion object {
		private const val NO_ACTION_GET_STATE_DELAY = 10000L // means 10 seconds of no action, then get the state
	}

	private fun getPayloadJson(info: BattleshipGameInfo) = JSONObject(info.immutablePayload)

	/**
	 * Sorts the payload's own turnActions list in place, then serialises it with Gson and parses
	 * the result into a JSONArray.
	 */
	private fun getTurnActionsJson(payload: BattleshipGamePayload): JSONArray {
		val turnActions = payload.turnActions
		turnActions.sort()
		return JSONArray(n1_2.createGson().toJson(turnActions, object : TypeToken<ArrayList<BattleshipGameAction?>?>() {}.type))
	}

	override fun surrender() {
		runOnUiUpdaterThread {
			request.surrender(getPayloadJson(info), info.signature)
		}
	}
}
