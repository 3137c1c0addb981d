package com.drarotor.pasaj.profile.challenges

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.Challenges
import org.json.JSONObject

interface ChallengesContract {
    /**
     * Calls from the presenter that drive the challenges screen: the header failure message, the
     * progress bar and the list content.
     */
    interface View : WebSocketBaseContract.View {
        /**
         * Shows a network failed message on top of the recycler view
         */
        fun showNetworkFailedHeaderMessage()

        /**
         * Hides the network failed message on top of the recycler view
         */
        fun hideFailedNetworkHeaderMessage()

        /**
         * Shows the default progress bar, which is located on top of the recycler view
         */
        fun showHeaderProgressBar()

        /**
         * Hides the default progress bar, which is located on top of the recycler view
         */
        fun hideProgressBar()

        /**
         * Called to show challenges info to user
         *
         * @param challenges The challenges to be presented to user
         */
        fun showChallengesInfo(challenges: Challenges)
    }

    /**
     * Handles loading challenges over the WebSocket base contract, mapping responses and reporting
     * failure back to the view.
     */
    interface Presenter : WebSocketBaseContract.Presenter {
        /**
         * Begins retry process
         */
        fun retry()

        /**
         * Called to get challenges info from server
         */
        fun getChallengesInfo()

        /**
         * Called to show challenges info from given json
         *
         * @param data The json to map as challenges
         */
        fun showChallengesInfo(data: JSONObject)

        /**
         * Shows the network was failed message on top of the recycler view
         */
        fun showNetworkFailedHeaderMessage()

        /**
         * Hides the progress bar on top of the recycler view
         */
        fun hideProgressBar()

        /**
         * Restores the cached view state
         */
        fun restoreViewState();
    }
}
