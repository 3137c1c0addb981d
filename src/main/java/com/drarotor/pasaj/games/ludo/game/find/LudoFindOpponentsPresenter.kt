/*
 * Drives the search for ludo opponents. startGame sends a start request with the chosen class, the
 * optional opponent ids and the optional game request id, and keeps the returned id. Server
 * callbacks then update the view: search progress replaces the user list and the timer, timeouts
 * and cancellations end the search, and a started game passes its info on. The user list keeps the
 * own user first and is shown again by restoreViewState. The view is held weakly and fetched
 * afresh on each callback.
 */
package com.drarotor.pasaj.games.ludo.game.find

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResults
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.ArrayList

class LudoFindOpponentsPresenter(
	view: LudoFindOpponentsContract.View,
	private val selectedClass: LudoClass,
	private val opponents: IntArray?,
	private val gameRequestId: Long?,
	result: LudoNewGameResult?
) : LudoBasePresenter(view), LudoFindOpponentsContract.Presenter, Ludo.Presenter {
	private val viewWeakReference: WeakReference<LudoFindOpponentsContract.View> = view.weak
	private val request: LudoFindOpponentsRequest = LudoFindOpponentsRequest(this)
	override fun getRequest(): LudoFindOpponentsRequest = request
	private var requestId: Long = 0
	private var users: ArrayList<LudoNewGameResult.User> = result?.users?.let { bringMeUp(it) } ?: arrayListOf()

	/** Puts the own user at the top of the list */
	private fun bringMeUp(users: ArrayList<LudoNewGameResult.User>) = ArrayList(users.sortedByDescending { it.isOwn() })
	private fun setUsers(users: ArrayList<LudoNewGameResult.User>) {
		this.users = bringMeUp(users)
	}

	private fun showUpdatedOpponents() = runBlockingOnUiThread(viewWeakReference.get()?.updateOpponentsInfo(users))
	override fun failedToCancelNewTriviaGame(id: Long) = runBlockingOnUiThread(viewWeakReference.get()?.failedToCancelSearch())

	override fun failedToStartNewLudoGame(id: Long) {
		// This reacts only when the failed id matches the request started here; requestId stays 0
		// until startGame runs.
		if (requestId == id) runBlockingOnUiThread(viewWeakReference.get()?.onSearchCanceled())
	}

	override fun handleNewLudoGame(id: Long, gameInfo: LudoGameInfo) {
		setUsers(gameInfo.users)
		showUpdatedOpponents()
		runBlockingOnUiThread(viewWeakReference.get()?.onGameStarted(gameInfo))
	}

	override fun handleNewLudoGameResult(id: Long, result: LudoNewGameResult) {
		when (result.results) {
			LudoNewGameResults.SEARCHING_FOR_OPPONENTS -> {
				// The !! throws if a searching result carries no users.
				val users = result.users!!
				setUsers(users)
				showUpdatedOpponents()
				runBlockingOnUiThread(viewWeakReference.get()?.updateTimer(result.remainingTimeout))
			}

			LudoNewGameResults.SEARCH_TIMED_OUT -> runBlockingOnUiThread(viewWeakReference.get()?.onSearchTimedOut())
			LudoNewGameResults.CANCELLED -> runBlockingOnUiThread(viewWeakReference.get()?.onSearchCanceled())
		}
	}

	fun restoreViewState() = showUpdatedOpponents()
	override fun cancelSearch() {
		request.cancel()
	}

	override fun startGame() {
		// The stored id is what failedToStartNewLudoGame compares against.
		requestId = request.start(selectedClass.id, opponents?.let { JSONArray(it.toList()) }, gameRequestId)
	}
}
