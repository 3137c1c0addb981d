/*
 * Sits between the follow-suggestions screen and FollowSuggestionsRequest. View actions go out as
 * requests, and the request's callbacks come back here. Here the JSON is parsed with Gson and
 * passed on to the view. The view is held weakly, and every forwarding step first checks
 * isViewAvailable, so a callback that arrives after the view is gone or detached is dropped. A
 * header state field records whether the first-page load is in progress, finished or failed. It is
 * updated even when the view is absent, so restoreViewState can redraw the header later.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import org.json.JSONException
import org.json.JSONObject

class FollowSuggestionsPresenter(view: FollowSuggestionsContract.View) : FollowSuggestionsContract.Presenter {
    private val viewWeakReference = view.getWeak()
    private val request = FollowSuggestionsRequest(this)

    override fun loadFollowSuggestions(response: JSONObject) {
        // The "s" array is turned back into text and parsed by Gson into an ArrayList of
        // SuggestedUser; a missing "s" key makes getJSONArray throw JSONException.
        val responseArray = GsonBuilder().create()
            .fromJson<ArrayList<SuggestedUser>>(
                response.getJSONArray("s").toString(),
                TypeToken.getParameterized(ArrayList::class.java, SuggestedUser::class.java).type
            )
        // The state is set before the view check, so a view restored later still shows the
        // finished header.
        state = HEADER_STATE_NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                hideHeaderProgressBar()
                hideFailedNetworkHeaderMessage()
                loadData(responseArray)
            }
        }
    }

    override fun loadMoreFollowSuggestions(response: JSONObject) {
        // Parsed the same way as the first page, but the list goes to loadMoreData rather than
        // loadData.
        val responseArray = GsonBuilder().create()
            .fromJson<ArrayList<SuggestedUser>>(
                response.getJSONArray("s").toString(),
                TypeToken.getParameterized(ArrayList::class.java, SuggestedUser::class.java).type
            )
        state = HEADER_STATE_NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                hideHeaderProgressBar()
                hideFailedNetworkHeaderMessage()
                loadMoreData(responseArray)
            }
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        // Recording the failure makes restoreViewState show the failure message instead of a
        // spinner.
        state = HEADER_STATE_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                showNetworkFailedHeaderMessage()
                hideHeaderProgressBar()
            }
        }
    }

    /**
     * The request passes showError as true only for network or timeout errors; for other errors
     * the view only gets failedToCompleteFollow.
     */
    override fun failedToFollowUser(user: SuggestedUser, showError: Boolean) {
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                failedToCompleteFollow(user)
                if (showError) showErrorMessage(R.string.error_in_internet_connection)
            }
        }
    }

    override fun followUser(user: SuggestedUser) {
        request.followUser(user)
    }

    /**
     * "fs" is read with optInt, so a missing key gives 0, and the number's text is what Gson turns
     * into a FollowingStatus.
     */
    override fun onFollowSuccessful(response: JSONObject, user: SuggestedUser) {
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                followCommandComplete(
                    GsonBuilder().create().fromJson(response.optInt("fs").toString(), FollowingStatus::class.java),
                    user
                )
            }
        }
    }

    override fun failedToHideFollowSuggestion(user: SuggestedUser) {
        if (isViewAvailable) {
            viewWeakReference.get()?.failedToHideFollowSuggestion(user)
        }
    }

    /**
     * False when the view has been collected or isAdded reports false.
     */
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded() ?: false

    override fun showUsersProgressBar() {
        if (isViewAvailable) viewWeakReference.get()?.showUsersProgressBar()
    }

    override fun showUsersFailed() {
        if (isViewAvailable) viewWeakReference.get()?.showUsersFailed()
    }

    override fun showUsersEnded() {
        if (isViewAvailable) viewWeakReference.get()?.showUsersEnded()
    }

    override fun hideHeaderProgressBar() {
        // A load that ended without a list lets the next getFollowSuggestions send again.
        if (state == HEADER_STATE_PROGRESS) state = HEADER_STATE_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideHeaderProgressBar()
    }

    override fun showUnauthorized() {
        if (isViewAvailable) viewWeakReference.get()?.showUnauthorized()
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) viewWeakReference.get()?.showErrorMessage(message)
    }

    /**
     * If "ns" is missing, nextUrl keeps the literal string "null", which the request treats like a
     * null url: no next page, and the list is marked ended.
     */
    override fun parseMetaJSON(meta: JSONObject) {
        var nextUrl: String? = "null"
        try {
            nextUrl = meta.getString("ns")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        request.setNextUrls(nextUrl)
    }

    override fun hideUserFromList(user: SuggestedUser) {
        request.hideFollowSuggestion(user)
    }

    override fun onHideFollowSuggestionSuccess(user: SuggestedUser) {
        if (isViewAvailable) {
            viewWeakReference.get()?.onHideFollowSuggestionSuccess(user)
        }
    }

    /**
     * The footer spinner shows only when the request actually sent a page, meaning a next url
     * existed and no page load was pending.
     */
    override fun getMoreFollowSuggestions() {
        if (request.getMoreFollowSuggestions()) {
            if (isViewAvailable) viewWeakReference.get()?.showUsersProgressBar()
        }
    }

    /**
     * This guard stops a second first-page request while one is in flight; state leaves progress
     * on success, on failure, or through hideHeaderProgressBar.
     */
    override fun getFollowSuggestions() {
        if (state != HEADER_STATE_PROGRESS) {
            request.getFollowSuggestions()
            state = HEADER_STATE_PROGRESS
            if (isViewAvailable) {
                viewWeakReference.get()?.apply {
                    showHeaderProgressPar()
                    hideFailedNetworkHeaderMessage()
                }
            }
        }
    }

    /**
     * Unlike getFollowSuggestions, this sends without checking the state, so it also works from
     * the failed header.
     */
    override fun retry() {
        request.getFollowSuggestions()
        state = HEADER_STATE_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                showHeaderProgressPar()
                hideFailedNetworkHeaderMessage()
            }
        }
    }

    ///state of the header, used by restoreViewState to restore its last state
    private var state = 0
    /**
     * The initial state 0 matches no branch, so before any load the header is left as the layout
     * draws it.
     */
    fun restoreViewState() {
        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                when (state) {
                    HEADER_STATE_PROGRESS -> {
                        showHeaderProgressPar()
                        hideFailedNetworkHeaderMessage()
                    }
                    HEADER_STATE_NORMAL -> {
                        hideHeaderProgressBar()
                        hideFailedNetworkHeaderMessage()
                    }
                    HEADER_STATE_FAILED -> {
                        hideHeaderProgressBar()
                        showNetworkFailedHeaderMessage()
                    }
                }
            }
        }
    }

    /**
     * states of the header, like showing progress bar or showing failed messages,
     * given descriptive names rather than bare numbers
     */
    companion object {
        private const val HEADER_STATE_PROGRESS = 1
        private const val HEADER_STATE_NORMAL = 2
        private const val HEADER_STATE_FAILED = 3
    }
}
