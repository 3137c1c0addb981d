/*
 * Acts as the presenter for a followings timeline screen. View actions such as following, hiding,
 * refreshing and paging are forwarded to FollowingsTimelineRequest. The request reports back
 * through the load, failed and on callbacks, where Gson parses the JSON, model flags are updated
 * and the view is redrawn. The view is held weakly and nearly every push checks isViewAvailable
 * first, so callbacks that arrive after the fragment is gone or detached are dropped. Two state
 * fields record whether the stories and follow-suggestions sections are loading, failed or normal,
 * so restoreViewState can redraw them when the view returns.
 */
package com.drarotor.pasaj.followings

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.fragment.timeline.TimelinePresenter
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.model.timeline.NextStoriesInFollowingsTimeline
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import javax.inject.Inject

class FollowingsTimelinePresenter @Inject constructor(view: FollowingsTimelineContract.View) :
    TimelinePresenter<FollowingsTimeline>(view), FollowingsTimelineContract.Presenter, N.Presenter, Market.Presenter,
    Common.Presenter {
    /**
     * Held weakly because the request keeps a reference to this presenter, and a strong reference
     * here would keep the view alive for as long as the request lives.
     */
    private val viewWeakReference: WeakReference<FollowingsTimelineContract.View> = view.getWeak()

    /**
     * Built with this presenter as its callback target, so results come back through the overrides
     * below rather than as return values.
     */
    override val request: FollowingsTimelineRequest = FollowingsTimelineRequest(this)

    /**
     * Holds one of the STATE_STORIES constants. It is written only by showStoriesProgressBar,
     * showStoriesFailed and hideStoriesProgressBar, and read only by restoreViewState.
     */
    private var storiesState: Int
    /**
     * Holds one of the STATE_FOLLOW_SUGGESTIONS constants. The suggestion show and hide methods
     * and the load callbacks write it, and restoreViewState reads it.
     */
    private var followSuggestionsState: Int

    /**
     * False when the view has been collected or when isAdded reports false.
     */
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get().let { it != null && it.isAdded }

    private fun loadStorySet(sets: StorySets, key: String?, isFirst: Boolean) {
        if (isViewAvailable) viewWeakReference.get()?.onStoryLoaded(sets, key, isFirst)
    }

    /**
     * Wraps the own-instance StorySet in a StorySets and always passes it as the first set,
     * without any request.
     */
    private fun loadStoryingSet(key: String?) = loadStorySet(StorySets(StorySet.createOwnInstance()), key, true)

    private fun onRetryFeed() {
        if (isViewAvailable) viewWeakReference.get()?.onRetryFeed()
    }

    /**
     * Clears the progress flag before redrawing, so the view shows the ad's follow control as idle
     * again next to the connection error.
     */
    override fun failedToCompleteFollow(profileAd: PromotedProfileAd) {
        profileAd.isInFollowProgress = false
        if (isViewAvailable) {
            viewWeakReference.get()?.updateFollowingStatus(profileAd)
            viewWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    /**
     * Resets isBeingDeleted, which hideFollowSuggestion set to true, before the view is told that
     * hiding failed.
     */
    override fun failedToHideFollowSuggestion(user: SuggestedUser) {
        user.isBeingDeleted = false
        if (isViewAvailable) {
            viewWeakReference.get()?.updateFollowSuggestionHideStatus(user)
            viewWeakReference.get()?.failedToHideFollowSuggestion(user)
        }
    }

    override fun failedToHideStory(story: StoryDigest) {
        if (isViewAvailable) viewWeakReference.get()?.failedToHideStory(story)
    }

    override fun failedToLoadStory() {
        if (isViewAvailable) viewWeakReference.get()?.failedToLoadStory()
    }

    /**
     * optInt gives 0 when "fs" is missing or not numeric. The number is turned into text, for
     * example 1 becomes "1", and Gson maps that text onto FollowingStatus.
     */
    override fun followCommandComplete(response: JSONObject, profileAd: PromotedProfileAd) {
        profileAd.followingStatus = GsonBuilder().create().fromJson(
            response.optInt("fs").toString(),
            FollowingStatus::class.java
        )
        profileAd.isInFollowProgress = false
        if (isViewAvailable) viewWeakReference.get()?.updateFollowingStatus(profileAd)
    }

    /**
     * The flag is set and drawn before the request starts, so the view shows progress for the
     * whole call; followCommandComplete or failedToCompleteFollow clears it.
     */
    override fun followUser(profileAd: PromotedProfileAd) {
        profileAd.isInFollowProgress = true
        if (isViewAvailable) viewWeakReference.get()?.updateFollowingStatus(profileAd)
        request.followUser(profileAd)
    }

    override fun getFollowSuggestions(refresh: Boolean) {
        request.getFollowSuggestions(refresh)
    }

    /**
     * The request is only asked when the view is available. Its Boolean result picks the progress
     * bar (true) or the ended message (false). Because the view is called directly,
     * followSuggestionsState is not changed here.
     */
    override fun getMoreFollowSuggestions() {
        if (isViewAvailable) {
            if (request.getMoreFollowSuggestions()) {
                viewWeakReference.get()?.showFollowSuggestionsProgressBar()
            } else {
                viewWeakReference.get()?.showFollowSuggestionsEnded()
            }
        }
    }

    /**
     * The progress bar goes to the view directly, so storiesState stays as it was until
     * loadMoreStories or showStoriesFailed updates it.
     */
    override fun getMoreStories(followingsTimeline: FollowingsTimeline) {
        if (isViewAvailable) viewWeakReference.get()?.showStoriesProgressBar()
        request.getMoreStories(followingsTimeline)
    }

    /**
     * A null id means the own story set, which is built locally instead of being fetched.
     */
    override fun getStorySet(id: Long?, key: String?, isFirst: Boolean, extra: String?) {
        if (id == null) loadStoryingSet(key) else request.getStorySet(id, key, isFirst, extra)
    }

    /**
     * Starts the request and then prepares the header, with a progress bar, swipe refresh disabled
     * and any network failure message hidden.
     */
    override fun getTimelineInfo() {
        request.getTimelineInfo()

        showHeaderProgressBar()
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
    }

    /**
     * Only the two listed statuses trigger a server call. For any other status the suggestion is
     * removed at once through the same success path that the request uses.
     */
    override fun hideFollowSuggestion(user: SuggestedUser) {
        if (user.followingStatus.`is`(FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK)) {
            user.isBeingDeleted = true
            if (isViewAvailable) viewWeakReference.get()?.updateFollowSuggestionHideStatus(user)
            request.hideFollowSuggestion(user)
        } else onHideFollowSuggestionSuccess(user)
    }

    override fun hideFollowSuggestionsProgressBar() {
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideFollowSuggestionsProgressBar()
    }

    override fun hideStoriesProgressBar() {
        storiesState = STATE_STORIES_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.hideStoriesProgressBar()
    }

    /**
     * The request later answers with onHideStorySuccess or failedToHideStory.
     */
    override fun hideStory(story: StoryDigest) = request.hideStory(story)

    /**
     * The "s" field holds a JSON array. TypeToken.getParameterized lets Gson build SuggestedUser
     * elements instead of untyped maps. Since this is the first page, the header progress bar and
     * failure message are cleared too.
     */
    override fun loadFollowSuggestionsData(response: JSONObject) {
        @Suppress("UNCHECKED_CAST")
        val array: ArrayList<SuggestedUser> = GsonBuilder().create().fromJson(response.optString("s"), TypeToken.getParameterized(ArrayList::class.java, SuggestedUser::class.java).type)
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_NORMAL
        if (isViewAvailable) {
            viewWeakReference.get()?.hideHeaderProgressBar()
            viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
            viewWeakReference.get()?.loadFollowSuggestionsData(array)
        }
    }

    /**
     * Same parsing as the first page, but the view appends the list and the header is left alone.
     */
    override fun loadMoreFollowSuggestions(response: JSONObject) {
        @Suppress("UNCHECKED_CAST")
        val array: ArrayList<SuggestedUser> = GsonBuilder().create().fromJson(response.optString("s"), TypeToken.getParameterized(ArrayList::class.java, SuggestedUser::class.java).type)
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.loadMoreFollowSuggestionsData(array)
    }

    /**
     * The new page is merged into the original timeline before the view is called, so the view
     * gets the updated model together with the page that was added.
     */
    override fun loadMoreStories(original: FollowingsTimeline, response: JSONObject) {
        val timeline: NextStoriesInFollowingsTimeline = GsonBuilder().create().fromJson(response.toString(), NextStoriesInFollowingsTimeline::class.java)

        original.loadMoreStories(timeline)
        hideStoriesProgressBar()
        if (isViewAvailable) viewWeakReference.get()?.loadMoreStories(original, timeline)
    }

    override fun markPromotedProfileAdAsViewed(id: String) = request.markPromotedProfileAdAsViewed(id)

    override fun onHideFollowSuggestionSuccess(user: SuggestedUser) {
        user.isBeingDeleted = false
        if (isViewAvailable) {
            viewWeakReference.get()?.updateFollowSuggestionHideStatus(user)
            viewWeakReference.get()?.onHideFollowSuggestionSuccess(user)
        }
    }

    override fun onHideStorySuccess(story: StoryDigest) {
        if (isViewAvailable) viewWeakReference.get()?.onHideStorySuccess(story)
    }

    /**
     * Parses the whole response into StorySets and hands it on with the caller's key and first-set
     * flag.
     */
    override fun onStoryLoaded(response: JSONObject, key: String?, isFirst: Boolean) {
        val sets: StorySets = GsonBuilder().create().fromJson(response.toString(), StorySets::class.java)
        loadStorySet(sets, key, isFirst)
    }

    /**
     * The view is read without the isViewAvailable check; the safe call makes this a no-op once
     * the view is collected.
     */
    override fun onStoryViewed(story: Story, set: StorySet) =
        runBlockingOnUiThread(viewWeakReference.get()?.onStoryViewed(story, set))

    /**
     * When "ns" is absent, getString throws, and the literal text "null" is passed to the request
     * as the next URL.
     */
    override fun parseFollowSuggestionsMetaJSON(meta: JSONObject) {
        val nextUrl = try {
            meta.getString("ns")
        } catch (e: JSONException) {
            e.printStackTrace()
            "null"
        }

        request.setFollowSuggestionsNextUrl(nextUrl)
    }

    /**
     * Same as getTimelineInfo, except that onRetryFeed also tells the view to retry its feed
     * before the request starts.
     */
    override fun refreshTimelineData() {
        showHeaderProgressBar()
        disableSwipeRefreshLayout()
        hideNetworkFailedHeaderMessage()
        onRetryFeed()

        request.getTimelineInfo()
    }

    /**
     * Stories are replayed through this class's own show and hide methods, which set storiesState
     * to the value it already has. Suggestions go to the view directly, and an advert redraw for
     * the primary native home location is passed false as its second argument.
     */
    override fun restoreViewState() {
        when (storiesState) {
            STATE_STORIES_PROGRESS -> showStoriesProgressBar()
            STATE_STORIES_FAILED -> showStoriesFailed()
            STATE_STORIES_NORMAL -> hideStoriesProgressBar()
        }
        when (followSuggestionsState) {
            STATE_FOLLOW_SUGGESTIONS_PROGRESS -> viewWeakReference.get()?.showFollowSuggestionsProgressBar()
            STATE_FOLLOW_SUGGESTIONS_FAILED -> {
                viewWeakReference.get()?.hideFollowSuggestionsProgressBar()
                viewWeakReference.get()?.showFollowSuggestionsFailed()
            }
            STATE_FOLLOW_SUGGESTIONS_NORMAL -> viewWeakReference.get()?.hideFollowSuggestionsProgressBar()
        }
        viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.HOME_PRIMARY_NATIVE), false)
    }

    /**
     * The view receives the HOME_PRIMARY_NATIVE location looked up from AdvertsSingleton.
     */
    override fun showAdverts(adverts: Adverts) =
        runBlockingOnUiThread(viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.HOME_PRIMARY_NATIVE)))

    /**
     * Reaching the end counts as the normal state, so restoreViewState later only hides the
     * progress bar.
     */
    override fun showFollowSuggestionsEnded() {
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_NORMAL
        if (isViewAvailable) viewWeakReference.get()?.showFollowSuggestionsEnded()
    }

    override fun showFollowSuggestionsFailed() {
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_FAILED
        if (isViewAvailable) viewWeakReference.get()?.showFollowSuggestionsFailed()
    }

    override fun showFollowSuggestionsProgressBar() {
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_PROGRESS
        if (isViewAvailable) viewWeakReference.get()?.showFollowSuggestionsProgressBar()
    }

    override fun showStoriesFailed() {
        storiesState = STATE_STORIES_FAILED
        if (isViewAvailable) viewWeakReference.get()?.showStoriesFailed()
    }

    override fun showStoriesProgressBar() {
        storiesState = STATE_STORIES_PROGRESS
        if (isViewAvailable) viewWeakReference.get()?.showStoriesProgressBar()
    }

    /**
     * Parses the whole response into FollowingsTimeline, with no field selection.
     */
    override fun parseTimelineInfo(response: JSONObject): FollowingsTimeline =
        GsonBuilder().create().fromJson(response.toString(), FollowingsTimeline::class.java)

    /**
     * Same flow as the PromotedProfileAd overload: set the flag, redraw, then send the request.
     */
    override fun followUser(user: SuggestedUser) {
        user.isInFollowProgress = true
        if (isViewAvailable) viewWeakReference.get()?.updateFollowingStatus(user)
        request.followUser(user)
    }

    /**
     * Mirrors the PromotedProfileAd failure path for a suggested user.
     */
    override fun failedToCompleteFollow(user: SuggestedUser) {
        user.isInFollowProgress = false
        if (isViewAvailable) {
            viewWeakReference.get()?.updateFollowingStatus(user)
            viewWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }

    /**
     * Missing "fs" also becomes "0" here before Gson maps it onto FollowingStatus.
     */
    override fun followCommandComplete(response: JSONObject, user: SuggestedUser) {
        user.followingStatus = GsonBuilder().create().fromJson(response.optInt("fs").toString(), FollowingStatus::class.java)
        user.isInFollowProgress = false
        if (isViewAvailable) viewWeakReference.get()?.updateFollowingStatus(user)
    }

    /**
     * The two groups reuse 1, 2 and 3, which works because each state field is only compared with
     * its own group's constants.
     */
    companion object {
        private const val STATE_FOLLOW_SUGGESTIONS_FAILED = 3
        private const val STATE_FOLLOW_SUGGESTIONS_NORMAL = 1
        private const val STATE_FOLLOW_SUGGESTIONS_PROGRESS = 2
        private const val STATE_STORIES_FAILED = 3
        private const val STATE_STORIES_NORMAL = 1
        private const val STATE_STORIES_PROGRESS = 2
    }

    /**
     * Runs after the property initializers, so both sections start in the normal state before any
     * callback can arrive.
     */
    init {
        storiesState = STATE_STORIES_NORMAL
        followSuggestionsState = STATE_FOLLOW_SUGGESTIONS_NORMAL
    }
}
