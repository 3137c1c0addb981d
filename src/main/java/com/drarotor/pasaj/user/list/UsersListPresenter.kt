package com.drarotor.pasaj.user.list

import com.google.gson.GsonBuilder

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.list.MoreUsersList
import com.drarotor.pasaj.model.user.list.UsersList
import com.drarotor.pasaj.model.user.list.UsersListItem
import org.json.JSONObject

/**
 * The presenter of a view that shows a list of users.
 * The list [type] is 0 for the likes of a post, 1 for followers and 2 for followings.
 */
class UsersListPresenter(view: UsersListContract.View, private val type: Int, private val id: Any) : UsersListContract.Presenter {
    companion object {
        private const val SEARCH_PROGRESS = 0
        private const val SEARCH_FAILED = 1
        private const val SEARCH_NONE = 2
        private const val SEARCH_NO_RESULT = 3
    }

    private val viewWeakReference = getWeak(view)
    private val request = UsersListRequest(this)
    private var isRequestingUsers = false
    private var isMainRequestFailed = false
    private var isRequestingMoreUsers = false

    override fun getPageTitleRes() = when(type) {
            0 -> R.string.likes
            1 -> R.string.followers
            2 -> R.string.followings
            else -> 0
        }
    /**
     * Type 0 is the likes of a post, which has no search. Followers and followings can be
     * searched.
     */
    override fun canSearch() = type != 0
    /**
     * Followers can be removed only from the signed-in user's own followers list. The id is
     * compared by equality, so it must carry the same value and type as MainApplication.userId.
     */
    override fun canRemoveItems() = type == 1 && id == MainApplication.getUserId_2()

    /**
     * This is false when the view has been collected or is no longer added. Each UI callback below
     * is skipped in that case, but the presenter's state flags are still updated.
     */
    private val isViewAvailable get() = viewWeakReference.get()?.isAdded() ?: false
    private inline fun runIfViewAvailable(call: UsersListContract.View.() -> Unit) = viewWeakReference.get()?.takeIfThis { isAdded() }?.call()

    /**
     * Requests a list of the users.
     * @param searchTerm the search term to be used in case there was any search term
     */
    override fun getUsers(searchTerm: String?) {
        // The flags are set before the view is touched. That way restoreViewState can rebuild the
        // correct state even if the view is detached right now.
        isRequestingUsers = true
        isMainRequestFailed = false
        viewWeakReference.get()?.takeIfThis { isAdded() }?.apply {
            hideFailed()
            showProgress()
        }
        request.getUsers(type, id, searchTerm)
    }

    /**
     * Loads the users list from the given response.
     * @param response the response json that contains the users list.
     */
    override fun loadUsers(response: JSONObject) {
        isRequestingUsers = false
        // If the JSON does not match UsersList, parsing can throw here, and isRequestingUsers has
        // already been cleared above.
        val list = GsonBuilder().create().fromJson(response.toString(), UsersList::class.java)
        viewWeakReference.get()?.takeIfThis { isAdded() }?.apply {
            showUsers(list)
            hideProgress()
        }
    }

    /**
     * Method to handle the situation when failed to get the users list.
     */
    override fun failedToGetUsers() {
        isRequestingUsers = false
        isMainRequestFailed = true
        viewWeakReference.get()?.takeIfThis { isAdded() }?.apply {
            hideProgress()
            showFailed()
        }
    }

    /**
     * Method to get more users based on the [nextUrl][UsersList.nextUrl] of the
     * current set of [UsersList].
     */
    override fun getMoreUsers(users: UsersList) {
        // if requesting more users or there's nothing more to request, then return
        if (isRequestingMoreUsers || users.isEnded) return
        // hide any load more failed message if shown
        if (isViewAvailable) viewWeakReference.get()?.hideLoadMoreFailed()
        // send the request
        request.getMoreUsers(users.nextUrl!!)
        // The flag is set only after the request is queued, and it is cleared by either the load
        // or the failure callback. Until then, repeated scroll triggers return early, so at most
        // one next-page request is in flight.
        isRequestingMoreUsers = true
    }

    /**
     * Loads more users from the given response.
     * @param response the response json that contains the next users list.
     */
    override fun loadMoreUsers(response: JSONObject) {
        // The flag is cleared before parsing, so a later scroll can retry even if showing the
        // results is skipped.
        isRequestingMoreUsers = false
        // parse the page data
        val moreUsers = GsonBuilder().create().fromJson(response.toString(), MoreUsersList::class.java)
        if (isViewAvailable) viewWeakReference.get()?.showMoreUsers(moreUsers)
    }

    /**
     * Method to handle the situation when failed to load more users.
     */
    override fun failedToLoadMoreUsers() {
        isRequestingMoreUsers = false
        if (isViewAvailable) viewWeakReference.get()?.showLoadMoreFailed()
    }

    /**
     * Sends the request to remove the user as a follower.
     * @param user the user item containing the id of the user to remove as follower.
     */
    override fun removeFollower(user: UsersListItem) {
        // The row shows progress until either onFollowerRemovedSuccessfully or
        // failedToCompleteFollowerRemoval is called for the same user.
        if (isViewAvailable) viewWeakReference.get()?.updateRemoveUserProgress(user, true)
        request.removeFollower(user)
    }

    /**
     * Method to handle what to do when a follower is successfully removed. This is a callback to the [request]
     * once everything has been completed.
     * @param user the user that was removed as follower.
     */
    override fun onFollowerRemovedSuccessfully(user: UsersListItem) {
        if (isViewAvailable) viewWeakReference.get()?.onUserRemovedSuccessfully(user)
    }

    /**
     * Method to handle UI when failed to complete remove follower request. This is a callback to the [request]
     * once the request is complete.
     * @param user the user to revert the remove process.
     */
    override fun failedToCompleteFollowerRemoval(user: UsersListItem) {
        if (isViewAvailable) viewWeakReference.get()?.updateRemoveUserProgress(user, false)
    }

    /**
     * Sends the follow or unfollow request for the given [user].
     * @param user the user to follow or unfollow.
     */
    override fun sendFollowRequest(user: UsersListItem) {
        request.sendFollowRequest(user)
    }

    /**
     * Updates UI and data for follow or unfollow process of the user with the id of [user] and
     * its new [followingStatus]. Once called, the process is complete and the user is updated in
     * the main list. This is a callback to the [request] once the request is complete.
     * @param user the user that it's follow or unfollow process is done.
     * @param followingStatus the new followingStatus of this user after the process is completed.
     */
    override fun onFollowRequestSuccess(user: UsersListItem, followingStatus: FollowingStatus) {
        if (isViewAvailable) viewWeakReference.get()?.updateFollowingStatus(user, followingStatus)
    }

    /**
     * Method to handle UI when failed to complete follow or unfollow request. This is a callback to the [request]
     * once the request is complete.
     * @param user the user to revert the follow or unfollow process.
     */
    override fun failedToCompleteFollowRequest(user: UsersListItem) {
        if (isViewAvailable) viewWeakReference.get()?.onFollowCommandFailed(user)
    }

    /**
     * Restores the view to the previous state.
     */
    fun restoreViewState() {
        viewWeakReference.get()?.takeIfThis { isAdded() }?.apply {
            if(isRequestingUsers) showProgress()
            else hideProgress()

            // The two flags recorded by getUsers, loadUsers and failedToGetUsers are replayed
            // here. This lets a view that comes back show the same progress and failure state it
            // would have shown while attached.
            if(isMainRequestFailed) showFailed()
            else hideFailed()
        }
    }

    /**
     * Marks the users request as failed and shows the given [message] to the user.
     * This is a callback method from the request class.
     * @param message the message to show to the user.
     */
    override fun showErrorMessage(message: Any?) {
        // The main request is marked as failed even while the view is detached, so that
        // restoreViewState shows the failure; the message itself is shown only while attached.
        failedToGetUsers()
        viewWeakReference.get()?.takeIfThis { isAdded() }?.apply {
            showErrorMessage(message)
        }
    }

    /**
     * Shows unauthorized page. This is a callback method from the request class.
     */
    override fun showUnauthorized() {
        if (isViewAvailable) viewWeakReference.get()?.showUnauthorized()
    }
}
