/*
 * Pairs the inspector list screen's view and presenter, building on the WebSocket base contract.
 * The presenter loads the first page, further pages and unfollow requests, while the view shows
 * lists, progress and unfollow outcomes.
 */
package com.drarotor.pasaj.user.inspector.list

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.user.inspector.InspectorUser
import com.drarotor.pasaj.model.user.inspector.InspectorUsers

interface InspectorListContract {
    interface View : WebSocketBaseContract.View {
        /**
         * Display methods return a Runnable instead of acting at once, so the caller decides when
         * the UI change runs.
         */
        fun showProgress(): Runnable
        fun showLoadMoreProgress(): Runnable
        fun showInspectorList(users: InspectorUsers): Runnable
        fun showMoreInspectorList(users: InspectorUsers): Runnable
        fun hideLoadMoreProgress(): Runnable
        /**
         * Unfollow outcomes are reported per user and act directly, without returning a Runnable.
         */
        fun onUnfollowCommandFailed(user: InspectorUser)
        fun onUnfollowUserSuccessful(user: InspectorUser)
        fun hideProgress(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getInspectorUsers()
        fun getMoreUsers(users: InspectorUsers)
        fun sendUnfollowRequest(user: InspectorUser)
        fun onUnfollowRequestSuccess(user: InspectorUser)
        fun failedToCompleteUnfollowRequest(user: InspectorUser)
    }
}
