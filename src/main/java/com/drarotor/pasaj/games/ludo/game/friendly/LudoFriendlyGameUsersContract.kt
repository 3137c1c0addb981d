package com.drarotor.pasaj.games.ludo.game.friendly

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers

/**
 * The presenter asks the server for users and the view shows them.
 */
interface LudoFriendlyGameUsersContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        /** Requests the users from the server, filtered by [searchName] if it's specified. */
        fun getUsers(searchName: String? = null)

        /** Requests more users from the server. */
        fun getMoreUsers(provider: LudoFriendlyGameUsers)
    }

    /**
     * Each method returns a Runnable instead of acting directly, so the caller decides when and on
     * which thread the UI change runs.
     */
    interface View : WebSocketBaseContract.View {
        /** Shows the loading progress */
        fun showProgress(): Runnable

        /** Hides the presented loading progress */
        fun hideProgress(): Runnable

        /** Shows the loading more progress in the loading more holder */
        fun showLoadMoreProgress(): Runnable

        /** Hides the loading more progress in the loading more holder */
        fun hideLoadMoreProgress(): Runnable

        /** Shows the given users */
        fun showUsers(provider: LudoFriendlyGameUsers): Runnable

        /** Adds the given more users to the shown list of users */
        fun showMoreUsers(provider: LudoFriendlyGameMoreUsers): Runnable
    }
}
