/*
 * Connects the explore screen to its network layer. View actions go to an ExploreRequest: fetching
 * suggestions, paging posts and stories, loading a story set and hiding a story. That request
 * calls back into these methods with raw JSON or with failures. Responses are parsed with Gson
 * here and passed to the view only while the weak reference still yields it and isAdded reports
 * true. The header state and two load-more failure flags are kept in fields, so restoreViewState
 * can push them to the view again later.
 */
package com.drarotor.pasaj.explore

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.explore.ExplorePostsSuggestions
import com.drarotor.pasaj.model.explore.ExploreStoriesSuggestions
import com.drarotor.pasaj.model.explore.ExploreSuggestions
import org.json.JSONObject
import java.lang.ref.WeakReference
import javax.inject.Inject

class ExplorePresenter @Inject constructor(view: ExploreContract.View) : WebSocketBasePresenter(view),
    ExploreContract.Presenter, N.Presenter {

    /**
     * Held weakly, so the presenter does not keep the view reachable. Every view call first goes
     * through isViewAvailable and then a null-safe get().
     */
    private val viewWeakReference: WeakReference<ExploreContract.View> = getWeak(view)
    /**
     * The request gets this presenter as its callback target and holds it weakly as well.
     */
    private val request: ExploreRequest = ExploreRequest(this)
    override fun getRequest(): ExploreRequest = request
    /**
     * Holds one of the three companion constants. Only the three show* methods write it, and only
     * restoreViewState reads it.
     */
    private var mainState = MAIN_STATE_NONE
    /**
     * Set when a posts page fails and cleared when a new page is asked for or arrives, so
     * restoreViewState can show or hide the retry indicator.
     */
    private var isPostsRequestFailed = false
    private var isStoriesRequestFailed = false

    private fun isViewAvailable(): Boolean {
        // When the view has been collected, the safe call yields null instead of a Boolean, and
        // isTrue receives that null.
        return viewWeakReference.get()?.isAdded().isTrue()
    }

    private fun showMainFailed() {
        // The state is stored before the view check, so a failure that happens while the view is
        // detached is still shown by restoreViewState.
        mainState = MAIN_STATE_FAILED
        if (isViewAvailable()) {
            viewWeakReference.get()?.apply {
                showHeaderProgressFailed()
                hideHeaderProgress()
            }
        }
    }

    private fun showMainNormalState() {
        mainState = MAIN_STATE_NONE
        if (isViewAvailable()) {
            viewWeakReference.get()?.apply {
                hideHeaderProgressFailed()
                hideHeaderProgress()
            }
        }
    }

    private fun showMainProgress() {
        mainState = MAin_STATE_PROGRESS
        if (isViewAvailable()) {
            viewWeakReference.get()?.apply {
                showHeaderProgress()
                hideHeaderProgressFailed()
            }
        }
    }

    /**
     * ExploreRequest calls this for timeout and network errors on the main request, and from
     * networkFailed.
     */
    override fun failedToGetExploreSuggestions() {
        showMainFailed()
    }

    override fun failedToHideStory(story: StoryDigest) {
        if (isViewAvailable()) {
            viewWeakReference.get()?.failedToHideStory(story)
        }
    }

    override fun failedToLoadMorePosts() {
        isPostsRequestFailed = true
        if (isViewAvailable()) {
            viewWeakReference.get()?.showPostsLoadMoreFailed()
        }
    }

    override fun failedToLoadMoreStories() {
        isStoriesRequestFailed = true
        if (isViewAvailable()) {
            viewWeakReference.get()?.showStoriesLoadMoreFailed()
        }
    }

    override fun failedToLoadStory() {
        if (isViewAvailable()) {
            viewWeakReference.get()?.failedToLoadStory()
        }
    }

    override fun getExploreSuggestions() {
        showMainProgress()
        request.getExploreSuggestions()
    }

    override fun getMorePosts(suggestions: ExploreSuggestions) {
        // The flag and the view indicator are cleared before the request is made. This happens
        // even when the request returns early because a posts page is already loading.
        isPostsRequestFailed = false
        if (isViewAvailable()) {
            viewWeakReference.get()?.hidePostsLoadMoreFailed()
        }
        request.getMorePosts(suggestions)
    }

    override fun getMoreStories(suggestions: ExploreSuggestions) {
        // Unlike posts, the failure state is cleared only when the request reports that it queued
        // a new page. False means a stories page is still in flight.
        if (request.getMoreStories(suggestions)) {
            isStoriesRequestFailed = false
            if (isViewAvailable()) {
                viewWeakReference.get()?.hideStoriesLoadMoreFailed()
            }
        }
    }

    override fun getStorySet(loadingSetId: String, showingSetId: String) {
        request.getStorySet(loadingSetId, showingSetId)
    }

    override fun hideProgressBar() {
        showMainNormalState()
    }

    override fun hideStory(story: StoryDigest) {
        request.hideStory(story)
    }

    /**
     * Parses with a fresh default Gson; the load-more paths use GsonBuilder().create() instead.
     */
    override fun loadExploreSuggestions(response: JSONObject) {
        val suggestions = GsonBuilder().create().fromJson(response.toString(), ExploreSuggestions::class.java)
        showMainNormalState()
        if (isViewAvailable()) {
            viewWeakReference.get()?.showExploreSuggestions(suggestions)
        }
    }

    /**
     * The original suggestions are changed in place by loadMorePosts. The view then receives both
     * the merged object and just the new page.
     */
    override fun loadMorePosts(original: ExploreSuggestions, response: JSONObject) {
        isPostsRequestFailed = false
        val suggestions = GsonBuilder().create().fromJson(response.toString(), ExplorePostsSuggestions::class.java)
        original.loadMorePosts(suggestions)
        if (isViewAvailable()) {
            viewWeakReference.get()?.apply {
                hidePostsLoadMoreFailed()
                showMorePosts(original, suggestions)
            }
        }
    }

    /**
     * This path does not hide the stories failure indicator. getMoreStories already hid it when
     * the page request was queued.
     */
    override fun loadMoreStories(original: ExploreSuggestions, response: JSONObject) {
        isStoriesRequestFailed = false
        val suggestions = GsonBuilder().create().fromJson(response.toString(), ExploreStoriesSuggestions::class.java)
        original.loadMoreStories(suggestions)
        if (isViewAvailable()) {
            viewWeakReference.get()?.showMoreStories(original, suggestions)
        }
    }

    override fun onHideStorySuccessful(story: StoryDigest) {
        if (isViewAvailable()) {
            viewWeakReference.get()?.onHideStorySuccessful(story)
        }
    }

    override fun onStoryLoaded(storySets: StorySets, showingSetId: String) {
        // init runs on the parsed sets before the view check, so it happens even if the view is
        // gone.
        storySets.init()
        if (isViewAvailable()) {
            viewWeakReference.get()?.onStoryLoaded(storySets, showingSetId)
        }
    }

    override fun onStoryViewed(story: Story, set: StorySet) {
        runBlockingOnUiThread(viewWeakReference.get()?.onStoryViewed(story, set))
    }

    /**
     * Re-applies stored state to the view. Each show* call also writes mainState again with the
     * same value, and each flag maps to an explicit show or hide call.
     */
    fun restoreViewState() {
        if (isViewAvailable()) {
            when (mainState) {
                MAin_STATE_PROGRESS -> showMainProgress()
                MAIN_STATE_FAILED -> showMainFailed()
                MAIN_STATE_NONE -> showMainNormalState()
            }
            if (isPostsRequestFailed) {
                viewWeakReference.get()?.showPostsLoadMoreFailed()
            } else {
                viewWeakReference.get()?.hidePostsLoadMoreFailed()
            }
            if (isStoriesRequestFailed) {
                viewWeakReference.get()?.showStoriesLoadMoreFailed()
            } else {
                viewWeakReference.get()?.hideStoriesLoadMoreFailed()
            }
        }
    }

    override fun showErrorMessage(o: Any?) {
        if (isViewAvailable()) {
            viewWeakReference.get()?.showErrorMessage(o)
        }
    }

    override fun showUnauthorized() {
        if (isViewAvailable()) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }

    /**
     * Integer states for mainState: none, progress and failed.
     */
    companion object {
        private const val MAIN_STATE_NONE = 0
        private const val MAin_STATE_PROGRESS = 1
        private const val MAIN_STATE_FAILED = 2
    }
}
