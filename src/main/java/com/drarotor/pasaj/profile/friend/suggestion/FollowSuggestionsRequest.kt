/*
 * Sends the suggestion-list, paging, follow and hide calls through JsonObjReq and RequestHelper
 * using Volley types, and reports each result to the presenter. The presenter is held weakly, so
 * responses are ignored once it is collected. Paging depends on nextUrl, which the presenter's
 * meta parsing fills through setNextUrls after each list response, and which is cleared while a
 * page request is in flight. As an UnAuthorizeListener it also receives auth, error-message and
 * network failures, and authorizedFailedRetryReq resends the last stored list or page request.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject

class FollowSuggestionsRequest(presenter: FollowSuggestionsContract.Presenter) :
    UnAuthorizeListener {
    //for querying on next profile follow suggestions page
    private var nextUrl: String? = null
    private val presenterWeakReference = presenter.getWeak()

    /**
     * Any non-null value other than the literal "null" means another page exists and shows the
     * footer spinner; null or "null" calls showUsersEnded.
     */
    fun setNextUrls(nextUrl: String?) {
        this.nextUrl = nextUrl
        presenterWeakReference.get()?.apply {
            nextUrl?.takeIf { it != "null" }?.let { showUsersProgressBar() } ?: showUsersEnded()
        }
    }

    fun getFollowSuggestions() {
        // On success parseMetaJSON runs before loadFollowSuggestions, so the paging footer is set
        // before the rows arrive.
        JsonObjReq(this, Request.Method.GET, Endpoints.PROFILE.FOLLOW_SUGGESTIONS, null, { response ->
            presenterWeakReference.get()?.parseMetaJSON(response)
            presenterWeakReference.get()?.loadFollowSuggestions(response)
        }, { error ->
            if (error is NetworkError || error is TimeoutError) {
                presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
            } else {
                presenterWeakReference.get()?.hideHeaderProgressBar()
            }
        }).also {
            // 10-second timeout, up to 3 retries, Volley's default backoff multiplier.
            it.setRetryPolicy(
                DefaultRetryPolicy(
                    10000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            RequestHelper.add(this, it)
            // Kept so authorizedFailedRetryReq can resend it.
            request = it
        }
    }

    fun getMoreFollowSuggestions(): Boolean {
        val nextPageUrl = nextUrl
        if (nextPageUrl != null && nextPageUrl != "null") {
            // Clearing nextUrl makes later calls return false until a response sets it again, so
            // one page is never requested twice at once.
            nextUrl = null
            JsonObjReq(this, Request.Method.GET, Endpoints.bindContent(nextPageUrl), null, { response ->
                presenterWeakReference.get()?.apply {
                    parseMetaJSON(response)
                    loadMoreFollowSuggestions(response)
                }
            }, { error ->
                nextUrl = nextPageUrl
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showUsersFailed()
                }
            }).also {
                it.setRetryPolicy(
                    DefaultRetryPolicy(
                        10000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
                )
                RequestHelper.add(this, it)
                request = it
            }
            return true
        }
        return false
    }

    fun followUser(user: SuggestedUser) {
        val data = JSONObject()
        with(JSONObjectBuilder(data)) {
            user.id into "userId"
            // The flag is true only when the current status is NOT_FOLLOWING; any other status
            // sends false.
            user.followingStatus.`is`(FollowingStatus.NOT_FOLLOWING) into "follow"
            build()
        }
        JsonObjReq(this, Request.Method.PUT, Endpoints.USER.FOLLOW, data, { response ->
            presenterWeakReference.get()?.onFollowSuccessful(response, user)
        }, { error ->
            presenterWeakReference.get()?.failedToFollowUser(
                user,
                error is NetworkError || error is TimeoutError
            )
        }).also {
            // 30-second timeout with no retries, so each call sends the follow once.
            it.setRetryPolicy(
                DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            // Not stored in request, so an auth retry resends only the last list or page request,
            // never a follow.
            RequestHelper.add(this, it)
        }
    }

    fun hideFollowSuggestion(user: SuggestedUser) {
        val data = JSONObject()
        with(JSONObjectBuilder(data)) {
            user.id into "id"
            build()
        }
        JsonObjReq(this, Request.Method.POST, Endpoints.PROFILE.HIDE_FOLLOW_SUGGESTION, data, { response ->
            presenterWeakReference.get()?.onHideFollowSuggestionSuccess(user)
        }, { error ->
            if (error is NetworkError || error is TimeoutError) presenterWeakReference.get()
                ?.failedToHideFollowSuggestion(user)
        }).also {
            it.setRetryPolicy(
                DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            RequestHelper.add(this, it)
        }
    }


    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Also hides the header progress; through the presenter's hideHeaderProgressBar this moves a
     * progress state back to normal, so getFollowSuggestions can send again.
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.let {
            it.showErrorMessage(message)
            it.hideHeaderProgressBar()
        }
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    override fun authorizedFailedRetryReq() {
        // Re-adds the last list or page request made here; it is null if none has been sent yet.
        RequestHelper.add(this, request)
    }

    private var request: JsonObjReq? = null
}
