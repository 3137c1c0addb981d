/*
 * Loads the users of a batch post-like bounty through BatchPostLikeBountyUsersRequest, which is
 * given this presenter. The load and failure methods here take the results, and each JSON response
 * is parsed with Gson before it reaches the view. The view is held weakly, and every call to it
 * checks isAdded, so a response that arrives after the fragment has gone skips the view. The state
 * of the first load is kept in state so that restoreViewState can replay it on a new view.
 * isRequestingMoreUsers lets only one paging request run at a time.
 */
package com.drarotor.pasaj.content.view.post.like.users

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyMoreUsers
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyUsers
import org.json.JSONObject
import javax.inject.Inject

class BatchPostLikeBountyUsersPresenter @Inject constructor(view: BatchPostLikeBountyUsersContract.View): BatchPostLikeBountyUsersContract.Presenter {
    /**
     * A weak reference means a pending request does not keep the fragment alive.
     */
    private val viewWeakReference = view.getWeak()
    private val isViewAvailable inline get() = viewWeakReference.get()?.isAdded() == true
    private inline fun runIfViewAvailable(block: BatchPostLikeBountyUsersContract.View.() -> Unit) = viewWeakReference.get()?.takeIfThis { isAdded() }?.block()

    private val request: BatchPostLikeBountyUsersRequest = BatchPostLikeBountyUsersRequest(this)

    /**
     * Starts at 0, which matches no branch in restoreViewState, so nothing is replayed before the
     * first getUsers.
     */
    private var state = 0
    private var isRequestingMoreUsers = false

    override fun getUsers() {
        // The state is set before any view check, so it is kept even when no view is present.
        state = STATE_HEADER_PROGRESS
        request.getUsers()
        runIfViewAvailable {
            showHeaderProgressBar()
            hideNetworkFailedHeader()
        }
    }

    override fun failedToGetUsers() {
        state = STATE_HEADER_FAILED
        runIfViewAvailable {
            hideHeaderProgressBar()
            showNetworkFailedHeader()
        }
    }

    override fun loadUsers(response: JSONObject) {
        val users = GsonBuilder().create().fromJson(response.toString(), BatchPostLikeBountyUsers::class.java)
        // Recorded even when the view is gone, so a later restoreViewState hides the progress bar.
        state = NORMAL
        runIfViewAvailable {
            hideHeaderProgressBar()
            hideNetworkFailedHeader()
            showUsers(users)
        }
    }

    override fun getMoreUsers(users: BatchPostLikeBountyUsers) {
        // Skips the call while a page is in flight or the list has ended, so repeated scroll
        // triggers send one request.
        if(!isRequestingMoreUsers && !users.isEnded) {
            if(isViewAvailable) viewWeakReference.get()!!.hideLoadMoreFailed()
            // A list that has not ended is expected to carry a nextUrl; a null one throws here.
            request.getMoreUsers(users.nextUrl!!)
            isRequestingMoreUsers = true
        }
    }

    override fun failedToLoadMoreUsers() {
        // Clearing the flag lets the next getMoreUsers retry.
        isRequestingMoreUsers = false
        if(isViewAvailable) viewWeakReference.get()!!.showLoadMoreFailed()
    }

    override fun loadMoreUsers(response: JSONObject) {
        isRequestingMoreUsers = false
        val users = GsonBuilder().create().fromJson(response.toString(), BatchPostLikeBountyMoreUsers::class.java)
        if(isViewAvailable) viewWeakReference.get()!!.showMoreUsers(users)
    }

    /* Restore View State ------------------------------------------------------------------------------------------------------- */
    fun restoreViewState() {
        runIfViewAvailable {
            when(state) {
                STATE_HEADER_PROGRESS-> {
                    showHeaderProgressBar()
                    hideNetworkFailedHeader()
                }
                NORMAL-> {
                    hideHeaderProgressBar()
                    hideNetworkFailedHeader()
                }
                STATE_HEADER_FAILED-> {
                    hideHeaderProgressBar()
                    showNetworkFailedHeader()
                }
            }
        }
    }

    /* Warning Methods ---------------------------------------------------------------------------------------------------------- */
    override fun showErrorMessage(messages: Any?) {
        // An error message is handled as a failed first load, so the failure header shows along
        // with the message.
        runIfViewAvailable {
            failedToGetUsers()
            showErrorMessage(messages)
        }
    }

    override fun showUnauthorized() {
        if(isViewAvailable) viewWeakReference.get()!!.showUnauthorized()
    }

    companion object {
        /**
         * Header states replayed by restoreViewState; only these three values are handled.
         */
        private const val STATE_HEADER_PROGRESS = 1
        private const val NORMAL = 2
        private const val STATE_HEADER_FAILED = 3
    }
}
