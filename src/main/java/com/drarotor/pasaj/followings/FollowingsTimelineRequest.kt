/*
 * Sends the followings timeline's network calls as Volley JsonObjReq requests and reports each
 * result to a presenter held only by weak reference. Each public method builds the request body or
 * URL, sets a retry policy and queues the request through RequestHelper; a matching private
 * handler then forwards the response or error to the presenter. If the presenter has been
 * released, handlers do nothing. Boolean flags and the suggestions cursor keep paging requests
 * from overlapping, and the handlers clear them again. The request field holds the last read
 * request so it can be queued again after an authorization failure.
 */
package com.drarotor.pasaj.followings

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.isNullOrEmpty
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.fragment.timeline.TimelineRequest
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import com.drarotor.pasaj.util.Config
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Acts as both the timeline request and the UnAuthorizeListener passed into every JsonObjReq it
 * builds.
 */
class FollowingsTimelineRequest(presenter: FollowingsTimelineContract.Presenter) : TimelineRequest<FollowingsTimeline>(presenter), UnAuthorizeListener {
    /**
     * Every presenter call goes through get()?., so a presenter that has been released turns each
     * callback into a no-op instead of keeping it alive.
     */
    private val presenterWeakReference: WeakReference<FollowingsTimelineContract.Presenter> = getWeak(presenter)
    /**
     * Holds the most recent timeline-info, suggestions or more-stories request; follow, hide and
     * story-set requests are never stored here.
     */
    private var request: JsonObjReq? = null
    /**
     * Kept apart from request so getStorySet can cancel the previous story set without touching
     * other calls.
     */
    private var loadStoryRequest: JsonObjReq? = null
    /**
     * Cursor for the next suggestions page; it is cleared while a page is loading and put back by
     * moreFollowSuggestionsError.
     */
    private var suggestionsNextUrl: String? = null
    /**
     * Set when the first suggestions page is requested and cleared by either handler, so it only
     * blocks overlapping first-page requests.
     */
    private var hasRequestedFollowSuggestions: Boolean = false
    private var isLoadingNextFollowSuggestions: Boolean = false
    private var isLoadingNextStories: Boolean = false

    /**
     * The as? cast with ?: Unit makes the result Unit whatever showUnauthorized returns, and also
     * when the presenter is gone.
     */
    override fun authorizeFailed() = this.presenterWeakReference.get()?.showUnauthorized() as? Unit ?: Unit

    /**
     * Queues again only the request held in the request field, so follows, hides and story sets
     * are not repeated here.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    fun followUser(user: SuggestedUser) {
        val body = JSONObject()
        JSONObjectBuilder(body).apply {
            user.id into "userId"
            // The follow flag is computed by checking the current status against NOT_FOLLOWING and
            // NOT_FOLLOWING_BACK, so the single FOLLOW endpoint learns the direction from the
            // body.
            user.followingStatus.`is`(FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK) into "follow"
        }.build()
        val request = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.FOLLOW, body, { response: JSONObject -> followUserResponse(this, user, response) }, { error: VolleyError -> followUserError(this, user, error) })
        // A 30 second timeout with zero retries means a state-changing PUT that times out is not
        // sent a second time by Volley.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    /**
     * Same body and policy as the SuggestedUser overload, but results go to the profile-ad
     * handlers.
     */
    fun followUser(profileAd: PromotedProfileAd) {
        val body = JSONObject()
        JSONObjectBuilder(body).apply {
            profileAd.id into "userId"
            profileAd.followingStatus.`is`(FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK) into "follow"
        }.build()
        val request = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.FOLLOW, body, { response: JSONObject -> followProfileAdResponse(this, profileAd, response) }, { error: VolleyError -> followProfileAdError(this, profileAd, error) })
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    /**
     * While a first-page request is pending, further calls return at once; isTimelineEmpty=true
     * sends source=emptyTimeline, false sends source=timeline.
     */
    fun getFollowSuggestions(isTimelineEmpty: Boolean) {
        if(hasRequestedFollowSuggestions) return

        hasRequestedFollowSuggestions = true
        val url = Uri.parse(Endpoints.PROFILE.FOLLOW_SUGGESTIONS).buildUpon()
            .appendQueryParameter("source", if(isTimelineEmpty) "emptyTimeline" else "timeline").build().toString()
        val request = JsonObjReq(this, Request.Method.GET, url, null, { response: JSONObject -> followSuggestionsResponse(this, response) }, { error: VolleyError -> followSuggestionsError(this, error) })
        // Read requests use a 10 second timeout with 3 retries, unlike the single-shot writes.
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        this.request = request
    }

    /**
     * Returns false only when idle and the cursor is reported as absent; returns true both when it
     * starts a page and when one is already loading.
     */
    fun getMoreFollowSuggestions(): Boolean {
        if(!isLoadingNextFollowSuggestions) {
            if(suggestionsNextUrl.isNullOrEmpty()) return false

            isLoadingNextFollowSuggestions = true
            // The cursor is copied and then cleared, so the next page depends on a fresh
            // setFollowSuggestionsNextUrl; the error handler gets the copy back.
            val nextUrl = suggestionsNextUrl!!
            suggestionsNextUrl = null
            val request = JsonObjReq(this, Request.Method.GET, Endpoints.bindContent(nextUrl), null, { response: JSONObject -> moreFollowSuggestionsResponse(this, response) }, { error: VolleyError -> moreFollowSuggestionsError(this, nextUrl, error) })
            request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this, request)
            this.request = request
            return true
        }
        return true
    }

    /**
     * The timeline object is handed through to moreStoriesResponse, so the presenter receives the
     * page together with the timeline it extends.
     */
    fun getMoreStories(followingsTimeline: FollowingsTimeline) {
        if(isLoadingNextStories) return

        isLoadingNextStories = true
        val request = JsonObjReq(this, Request.Method.GET, Endpoints.bindContent(followingsTimeline.nextStories), null, { response: JSONObject -> moreStoriesResponse(this, followingsTimeline, response) }, { error: VolleyError -> moreStoriesError(this, error) })
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        this.request = request
    }

    /**
     * Mutes the whole set by sending story.setId with mute=true, not the digest's own id.
     */
    fun hideStory(story: StoryDigest) {
        val body = JSONObject()
        JSONObjectBuilder(body).apply {
            story.setId into "id"
            true into "mute"
        }.build()
        val request = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.MUTE_STORIES, body, { response: JSONObject -> hideStoryResponse(this, story, response) }, { error: VolleyError -> hideStoryError(this, story, error) })
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    /**
     * For example, firstStoryId=42 and extraQuery "a=b" give FOLLOWINGS_STORIES?firstStory=42&a=b;
     * pendingAction and isAdIncluded are not sent and only reach storySetResponse.
     */
    fun getStorySet(firstStoryId: Long, pendingAction: String?, isAdIncluded: Boolean, extraQuery: String?) {
        // Only one story set request is kept in flight
        loadStoryRequest?.cancel()
        var url = Uri.parse(Endpoints.PROFILE.FOLLOWINGS_STORIES).buildUpon()
            .appendQueryParameter("firstStory", firstStoryId.toString()).build().toString()
        // extraQuery is appended as is, so the caller must pass already-encoded key=value pairs;
        // the "&" works because firstStory always creates the query.
        if(extraQuery != null) url = "$url&$extraQuery"
        Logger.log(FollowingsTimelineRequest::class.java, "Requested stories url: $url")
        val request = JsonObjReq(this, Request.Method.GET, url, null, { response: JSONObject -> storySetResponse(this, pendingAction, isAdIncluded, response) }, { error: VolleyError -> storySetError(this, error) })
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        // Stored only so the next getStorySet can cancel it.
        loadStoryRequest = request
    }

    fun getTimelineInfo() {
        val url = Endpoints.PROFILE.FOLLOWINGS_TIMELINE
        // An anonymous subclass is used to add a header, and this@FollowingsTimelineRequest is
        // needed because plain this inside it means the request.
        val request = object : JsonObjReq(this@FollowingsTimelineRequest, Request.Method.GET, url, null,
            { response: JSONObject -> timelineInfoResponse(this@FollowingsTimelineRequest, response) },
            { error: VolleyError -> timelineInfoError(this@FollowingsTimelineRequest, error) }) {
            // Tells the server which flavor referred this client
            override fun getHeaders(): MutableMap<String, String> {
                // Starts from the inherited headers so the flavor header is added to them rather
                // than replacing them.
                val headers = super.getHeaders()
                headers["X-Client-Flavor"] = Config.getReferredFlavorId(null).toString()
                return headers
            }
        }
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
        this.request = request
    }

    fun hideFollowSuggestion(user: SuggestedUser) {
        val body = JSONObject()
        JSONObjectBuilder(body).apply {
            user.id into "id"
        }.build()
        val request = JsonObjReq(this, Request.Method.POST, Endpoints.PROFILE.HIDE_FOLLOW_SUGGESTION, body, { response: JSONObject -> hideFollowSuggestionResponse(this, user, response) }, { error: VolleyError -> hideFollowSuggestionError(this, user, error) })
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    /**
     * Goes through the inherited send with the value from N.markPromotedProfileAdAsViewed instead
     * of a Volley request built here.
     */
    fun markPromotedProfileAdAsViewed(id: String) {
        send(N.markPromotedProfileAdAsViewed(id))
    }

    /**
     * Resets the header state and re-enables swipe refresh, so the user can pull to try again.
     */
    override fun networkFailed() {
        presenterWeakReference.get()?.apply {
            hideHeaderProgressBar()
            showNetworkFailedHeaderMessage()
            enableSwipeRefreshLayout()
        }
    }

    /**
     * message is Any; the handlers here pass the string resource
     * R.string.error_in_internet_connection.
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.apply {
            showErrorMessage(message)
            hideHeaderProgressBar()
            enableSwipeRefreshLayout()
        }
    }

    /**
     * The value is stored exactly as received, including the literal "null"; only the presenter's
     * UI choice treats "null" as the end.
     */
    fun setFollowSuggestionsNextUrl(suggestionsNextUrl: String?) {
        this.suggestionsNextUrl = suggestionsNextUrl
        presenterWeakReference.get()?.let {
            // The server may send the literal "null" when there are no more suggestions
            if(suggestionsNextUrl != null && suggestionsNextUrl != "null") {
                it.showFollowSuggestionsProgressBar()
                return
            }
            it.showFollowSuggestionsEnded()
        }
    }

    /**
     * Every handler receives this same instance as request (each call site passes this), so
     * request.x and plain x name the same state.
     */
    private fun timelineInfoResponse(request: FollowingsTimelineRequest, response: JSONObject) {
        request.presenterWeakReference.get()?.loadTimelineInfo(response)
    }

    private fun timelineInfoError(request: FollowingsTimelineRequest, error: VolleyError) {
        request.presenterWeakReference.get()?.apply{
            // Only NetworkError or TimeoutError shows the header message; other errors just stop
            // the progress bar and restore swipe refresh.
            if(error is NetworkError || error is TimeoutError) showNetworkFailedHeaderMessage()
            hideHeaderProgressBar()
            enableSwipeRefreshLayout()
        }
    }

    private fun storySetResponse(request: FollowingsTimelineRequest, pendingAction: String?, isAdIncluded: Boolean, response: JSONObject) {
        Logger.log(Logger.Level.D, FollowingsTimelineRequest::class.java, response.toString())
        request.presenterWeakReference.get()?.onStoryLoaded(response, pendingAction, isAdIncluded)
    }

    private fun storySetError(request: FollowingsTimelineRequest, error: VolleyError) {
        request.presenterWeakReference.get()?.failedToLoadStory()
        // failedToLoadStory runs for any error, while the connection message only appears for
        // network or timeout failures.
        if(error is NetworkError || error is TimeoutError) request.onErrorMessage(R.string.error_in_internet_connection)
    }

    private fun moreStoriesResponse(request: FollowingsTimelineRequest, timeline: FollowingsTimeline, response: JSONObject) {
        // The flag is cleared before the presenter runs, so a getMoreStories call made while
        // loading the page is not rejected.
        isLoadingNextStories = false
        request.presenterWeakReference.get()?.loadMoreStories(timeline, response)
    }

    private fun moreStoriesError(request: FollowingsTimelineRequest, error: VolleyError) {
        isLoadingNextStories = false
        if(error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showStoriesFailed()
    }

    private fun followSuggestionsResponse(request: FollowingsTimelineRequest, response: JSONObject) {
        // Clearing the flag lets a later getFollowSuggestions fetch the first page again.
        hasRequestedFollowSuggestions = false
        request.presenterWeakReference.get()?.let {
            // Meta is parsed before the items, the same order used in
            // moreFollowSuggestionsResponse.
            it.parseFollowSuggestionsMetaJSON(response)
            it.loadFollowSuggestionsData(response)
        }
    }

    private fun followSuggestionsError(request: FollowingsTimelineRequest, error: VolleyError) {
        hasRequestedFollowSuggestions = false
        if(error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showFollowSuggestionsFailed()
    }

    private fun moreFollowSuggestionsResponse(request: FollowingsTimelineRequest, response: JSONObject) {
        isLoadingNextFollowSuggestions = false
        request.presenterWeakReference.get()?.let {
            it.parseFollowSuggestionsMetaJSON(response)
            it.loadMoreFollowSuggestions(response)
        }
    }

    private fun moreFollowSuggestionsError(request: FollowingsTimelineRequest, nextUrl: String, error: VolleyError) {
        isLoadingNextFollowSuggestions = false
        // Putting the cursor back lets the next getMoreFollowSuggestions retry the same page
        // instead of reporting no more pages.
        request.suggestionsNextUrl = nextUrl
        if(error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showFollowSuggestionsFailed()
    }

    private fun hideFollowSuggestionResponse(request: FollowingsTimelineRequest, user: SuggestedUser, response: JSONObject) {
        request.presenterWeakReference.get()?.onHideFollowSuggestionSuccess(user)
    }

    private fun hideFollowSuggestionError(request: FollowingsTimelineRequest, user: SuggestedUser, error: VolleyError) {
        request.presenterWeakReference.get()?.failedToHideFollowSuggestion(user)
        // Rolls the hide back through the presenter on any error and adds the connection message
        // only for network or timeout errors.
        if(error is NetworkError || error is TimeoutError) request.onErrorMessage(R.string.error_in_internet_connection)
    }

    private fun followUserResponse(request: FollowingsTimelineRequest, user: SuggestedUser, response: JSONObject) {
        request.presenterWeakReference.get()?.followCommandComplete(response, user)
    }

    private fun followUserError(request: FollowingsTimelineRequest, user: SuggestedUser, error: VolleyError) {
        // Only network and timeout errors reach failedToCompleteFollow; other server errors give
        // the presenter no callback.
        if(error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.failedToCompleteFollow(user)
    }

    private fun hideStoryResponse(request: FollowingsTimelineRequest, storyDigest: StoryDigest, response: JSONObject) {
        request.presenterWeakReference.get()?.onHideStorySuccess(storyDigest)
    }

    private fun hideStoryError(request: FollowingsTimelineRequest, storyDigest: StoryDigest, error: VolleyError) {
        request.presenterWeakReference.get()?.failedToHideStory(storyDigest)
        // As with suggestions, the presenter is told about the failure for any error, and the
        // connection message is limited to network or timeout.
        if(error is NetworkError || error is TimeoutError) request.onErrorMessage(R.string.error_in_internet_connection)
    }

    private fun followProfileAdResponse(request: FollowingsTimelineRequest, profileAd: PromotedProfileAd, response: JSONObject) {
        request.presenterWeakReference.get()?.followCommandComplete(response, profileAd)
    }

    private fun followProfileAdError(request: FollowingsTimelineRequest, profileAd: PromotedProfileAd, error: VolleyError)  {
        // Mirrors followUserError: only network or timeout failures are reported for the ad.
        if(error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.failedToCompleteFollow(profileAd)
    }
}
