/*
 * Defines the presenter and view sides of the friendly-game user list: the presenter loads a first
 * page, with an optional query, and further pages from the current data, while the view toggles
 * progress and receives full or added user data, each view call returning a Runnable.
 */
package com.drarotor.pasaj.games.battleship.game.friendly

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers

@Keep
interface BattleshipFriendlyGameUsersContract {
    interface Presenter: WebSocketBaseContract.Presenter {
        fun getUsers(query: String? = null)
        /**
         * Takes the data already shown, so that the next page can continue from it.
         */
        fun getMoreUsers(dataProvider: BattleshipFriendlyGameUsers)
    }
    @Keep
    interface View: WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showLoadMoreProgress(): Runnable
        fun hideLoadMoreProgress(): Runnable
        fun showUsers(users: BattleshipFriendlyGameUsers): Runnable
        fun showMoreUsers(users: BattleshipFriendlyGameMoreUsers): Runnable
    }
}
