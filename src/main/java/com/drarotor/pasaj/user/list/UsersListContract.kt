/*
 * Defines the contract between the users-list screen and its presenter. The presenter fetches a
 * first page, optionally filtered by a query, parses JSONObject responses and pushes results to
 * View as whole lists or appended pages. Following a user and removing a follower each follow the
 * same pattern: a request method, a success callback and a failure callback, which the View
 * mirrors with progress and result updates.
 */
package com.drarotor.pasaj.user.list

import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.list.MoreUsersList
import com.drarotor.pasaj.model.user.list.UsersList
import com.drarotor.pasaj.model.user.list.UsersListItem
import org.json.JSONObject

interface UsersListContract {

    interface View {
        fun isAdded(): Boolean
        fun showProgress()
        fun hideProgress()
        fun showFailed()
        fun hideFailed()
        fun showLoadMoreFailed()
        fun hideLoadMoreFailed()
        fun showUsers(users: UsersList)
        fun showMoreUsers(moreUsers: MoreUsersList)
        fun showErrorMessage(error: Any?)
        fun showUnauthorized()
        fun updateFollowingStatus(user: UsersListItem, status: FollowingStatus)
        fun onFollowCommandFailed(user: UsersListItem)
        fun updateRemoveUserProgress(user: UsersListItem, removing: Boolean)
        fun onUserRemovedSuccessfully(user: UsersListItem)
    }

    interface Presenter {
        fun getPageTitleRes(): Int
        fun canSearch(): Boolean
        fun canRemoveItems(): Boolean
        /**
         * A null query stands for an unfiltered request.
         */
        fun getUsers(query: String? = null)
        fun loadUsers(json: JSONObject)
        fun getMoreUsers(usersList: UsersList)
        fun loadMoreUsers(json: JSONObject)
        fun showErrorMessage(error: Any?)
        fun showUnauthorized()
        fun failedToLoadMoreUsers()
        fun failedToGetUsers()
        fun sendFollowRequest(user: UsersListItem)
        /**
         * The resulting FollowingStatus comes back with the user so the View can update that row.
         */
        fun onFollowRequestSuccess(user: UsersListItem, status: FollowingStatus)
        fun failedToCompleteFollowRequest(user: UsersListItem)
        fun removeFollower(user: UsersListItem)
        fun onFollowerRemovedSuccessfully(user: UsersListItem)
        fun failedToCompleteFollowerRemoval(user: UsersListItem)
    }
}
