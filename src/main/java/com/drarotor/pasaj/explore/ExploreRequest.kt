/*
 * Builds and queues Volley requests for explore data and passes each response or error to the
 * presenter, which is held weakly. Two flags allow at most one posts page and one stories page in
 * flight. Each flag is set when its request is queued and cleared in both of its callbacks. A new
 * story-set load cancels the previous one. The main suggestions request is kept so an
 * authorization retry can queue it again. For the main and paging requests, only TimeoutError and
 * NetworkError reach the presenter; other error types get no presenter call from these handlers.
 */
package com.drarotor.pasaj.explore

import com.google.gson.GsonBuilder

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.explore.ExploreSuggestions
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class ExploreRequest(presenter: ExploreContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {

    private val presenterWeakReference: WeakReference<ExploreContract.Presenter> = getWeak(presenter)
    /**
     * loadStoryRequest is used to cancel a pending story load, and mainRequest is the one resent
     * by authorizedFailedRetryReq.
     */
    private var loadStoryRequest: JsonObjReq? = null
    private var mainRequest: JsonObjReq? = null
    private var morePostsRequest: JsonObjReq? = null
    private var moreStoriesRequest: JsonObjReq? = null
    /**
     * Guards that make getMoreStories and getMorePosts return without queuing while a page of that
     * kind is pending.
     */
    private var isLoadingNextStories = false
    private var isLoadingNextPosts = false

    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        // Hiding the progress bar first puts the presenter's header state back to normal before
        // the error is shown.
        presenter?.hideProgressBar()
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Only the last explore-suggestions request is queued again, not a paging, story or hide
        // request.
        RequestHelper.add(this, mainRequest)
    }

    fun getExploreSuggestions() {
        val request = JsonObjReq(this, Request.Method.GET, Endpoints.EXPLORE.SUGGESTIONS, null
                , { onExploreSuggestionsResponse(it) }, { onExploreSuggestionsError(it) })
        // DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) is the retry policy used for every GET here; hideStory uses DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT).
        request.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
        mainRequest = request
    }

    fun getMorePosts(suggestions: ExploreSuggestions) {
        if (isLoadingNextPosts) return
        isLoadingNextPosts = true
        // The next page URL comes from the suggestions' nextPosts value passed through
        // bindContent. The same suggestions object is captured for the success callback, so the
        // page is merged into it.
        val link = Endpoints.bindContent(suggestions.nextPosts)
        val request = JsonObjReq(this, Request.Method.GET, link, null
                , { onMorePostsResponse(suggestions, it) }, { onMorePostsError(it) })
        request.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
        morePostsRequest = request
    }

    fun getMoreStories(suggestions: ExploreSuggestions): Boolean {
        // Returns false without queuing when a stories page is pending. The presenter uses that
        // result to decide whether to clear the failure indicator.
        if (isLoadingNextStories) return false
        isLoadingNextStories = true
        val link = Endpoints.bindContent(suggestions.nextStories)
        val request = JsonObjReq(this, Request.Method.GET, link, null
                , { onMoreStoriesResponse(suggestions, it) }, { onMoreStoriesError(it) })
        request.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
        moreStoriesRequest = request
        return true
    }

    fun getStorySet(setId: String, showingSetId: String) {
        // Volley does not deliver responses for cancelled requests. So an earlier, slower story
        // load cannot call onStoryLoaded after a newer one was started.
        loadStoryRequest?.cancel()
        // setId is sent as the firstSet query value, while showingSetId is only carried through to
        // the success callback.
        val request = JsonObjReq(this, Request.Method.GET, "${Endpoints.EXPLORE.VERIFIED_STORIES}?firstSet=$setId", null
                , { onStorySetResponse(showingSetId, it) }, { onStorySetError(it) })
        request.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
        loadStoryRequest = request
    }

    fun hideStory(story: StoryDigest) {
        val requestBody = JSONObject()
        // Request body with the story's setId as "id" and "mute" set to true.
        JSONObjectBuilder(requestBody).apply {
            story.setId into "id"
            true into "mute"
            build()
        }
        val request = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.MUTE_STORIES, requestBody
                , { onHideStoryResponse(story, it) }, { onHideStoryError(story, it) })
        request.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        // Any network failure reported here is shown as a main suggestions failure, whichever
        // request caused it.
        presenterWeakReference.get()?.failedToGetExploreSuggestions()
    }

    private fun onExploreSuggestionsResponse(response: JSONObject) {
        presenterWeakReference.get()?.loadExploreSuggestions(response)
    }

    private fun onExploreSuggestionsError(error: VolleyError) {
        when (error) {
            is TimeoutError, is NetworkError -> presenterWeakReference.get()?.failedToGetExploreSuggestions()
        }
    }

    private fun onMorePostsResponse(currentSuggestions: ExploreSuggestions, response: JSONObject) {
        presenterWeakReference.get()?.loadMorePosts(currentSuggestions, response)
        // The flag is cleared only after the presenter has handled the page, so a new request
        // cannot start while it is handled.
        isLoadingNextPosts = false
    }

    private fun onMorePostsError(error: VolleyError) {
        when (error) {
            is TimeoutError, is NetworkError -> presenterWeakReference.get()?.failedToLoadMorePosts()
        }
        isLoadingNextPosts = false
    }

    private fun onMoreStoriesResponse(currentSuggestions: ExploreSuggestions, response: JSONObject) {
        presenterWeakReference.get()?.loadMoreStories(currentSuggestions, response)
        isLoadingNextStories = false
    }

    private fun onMoreStoriesError(error: VolleyError) {
        when (error) {
            is TimeoutError, is NetworkError -> presenterWeakReference.get()?.failedToLoadMoreStories()
        }
        isLoadingNextStories = false
    }

    private fun onStorySetResponse(showingSetId: String, response: JSONObject) {
        Logger.log(Logger.Level.D, ExploreRequest::class.java, response.toString())
        presenterWeakReference.get()?.onStoryLoaded(GsonBuilder().create().fromJson(response.toString(), StorySets::class.java), showingSetId)
    }

    private fun onStorySetError(error: VolleyError) {
        // The story failure is reported for every error type. For network-type errors,
        // onErrorMessage also runs, which also resets the header state through hideProgressBar.
        presenterWeakReference.get()?.failedToLoadStory()
        when (error) {
            is TimeoutError, is NetworkError -> onErrorMessage(R.string.error_in_internet_connection)
        }
    }

    private fun onHideStoryResponse(story: StoryDigest, response: JSONObject) {
        presenterWeakReference.get()?.onHideStorySuccessful(story)
    }

    private fun onHideStoryError(story: StoryDigest, error: VolleyError) {
        // The story is passed back so the view can react to the specific story whose hide failed.
        presenterWeakReference.get()?.failedToHideStory(story)
        when (error) {
            is TimeoutError, is NetworkError -> onErrorMessage(R.string.error_in_internet_connection)
        }
    }
}
