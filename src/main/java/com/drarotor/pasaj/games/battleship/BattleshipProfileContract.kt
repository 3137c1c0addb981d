/*
 * Defines the contract between the battleship profile screen and its presenter, both building on
 * the WebSocket base contract. The presenter loads the profile, declines requests and starts free
 * games, and the view answers with UI updates.
 */
package com.drarotor.pasaj.games.battleship

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile

interface BattleshipProfileContract {
    interface View : WebSocketBaseContract.View {
        /**
         * Each view method returns a Runnable instead of acting at once, so the caller decides
         * when the UI update runs.
         */
        fun showProgress(): Runnable
        fun showProfileInfo(profile: BattleshipProfile): Runnable
        fun updateProfileInfo(profile: BattleshipUpdatedProfile): Runnable
        fun updateCoins(): Runnable
        fun onGameRequestAdded(request: BattleshipGameRequest): Runnable
        fun onGameRequestRemoved(id: Long): Runnable
        fun updateRemoveRequestProgress(id: Long, isBeingRemoved: Boolean): Runnable
        fun hideProgress(): Runnable
    }

    /**
     * declineRequest pairs with the view's updateRemoveRequestProgress and onGameRequestRemoved.
     */
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getProfileInfo()
        fun declineRequest(request: BattleshipGameRequest)
        fun startFreeGame()
    }
}
