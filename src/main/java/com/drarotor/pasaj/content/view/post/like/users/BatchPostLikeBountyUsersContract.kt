/*
 * Defines how the users screen and its presenter talk to each other. The view can request a first
 * load or more users, and the presenter parses JSON responses and pushes the results back through
 * the View's show and hide methods. getMoreUsers takes the model already shown, and failures go to
 * the header or footer state.
 */
package com.drarotor.pasaj.content.view.post.like.users

import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyMoreUsers
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyUsers
import org.json.JSONObject

interface BatchPostLikeBountyUsersContract {
    interface View {
        fun isAdded(): Boolean
        fun showHeaderProgressBar()
        fun showUsers(users: BatchPostLikeBountyUsers)
        fun showLoadMoreFailed()
        fun showNetworkFailedHeader()
        fun showMoreUsers(users: BatchPostLikeBountyMoreUsers)
        fun hideLoadMoreFailed()
        fun hideNetworkFailedHeader()
        fun hideHeaderProgressBar()
        fun showUnauthorized()
        fun showErrorMessage(error: Any?)
    }

    interface Presenter {
        fun getUsers()
        fun getMoreUsers(users: BatchPostLikeBountyUsers)
        fun loadUsers(json: JSONObject)
        fun loadMoreUsers(json: JSONObject)
        fun failedToLoadMoreUsers()
        fun failedToGetUsers()
        fun showUnauthorized()
        fun showErrorMessage(error: Any?)
    }
}
