package com.drarotor.pasaj.games.ludo.game.find

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.games.ludo.base.LudoBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import java.util.ArrayList

interface LudoFindOpponentsContract {
	interface Presenter : LudoBaseContract.Presenter {
		/** Initiates a game of ludo with the chosen class and the given opponent(s) */
		fun startGame()

		/** Cancels the new ludo game search process */
		fun cancelSearch()
	}

	/**
	 * Every callback returns a Runnable so the presenter can post it to the UI thread.
	 */
	interface View : LudoBaseContract.View {
		/** Fires if game request has timed out */
		fun onSearchTimedOut(): Runnable

		/** Fires if game request is canceled */
		fun onSearchCanceled(): Runnable

		/** Fires if game request has failed to cancel */
		fun failedToCancelSearch(): Runnable

		/** Fires when game starts */
		fun onGameStarted(gameInfo: LudoGameInfo): Runnable

		/** Updates the list of opponents found */
		fun updateOpponentsInfo(opponents: ArrayList<LudoNewGameResult.User>): Runnable

		/** Updates the game search timer */
		fun updateTimer(timer: RemainingSecondsEpoch): Runnable
	}
}
