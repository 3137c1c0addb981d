/*
 * Declares the contract between a followings-timeline screen and its presenter, each extending the
 * shared timeline contract typed to FollowingsTimeline. The Presenter receives server results as
 * JSONObject values, while the View receives typed models such as SuggestedUser lists, StorySets
 * and NextStoriesInFollowingsTimeline. Follow suggestions, stories and adverts each have their own
 * group of progress, failure and success callbacks. Follow and follow-status calls are overloaded
 * for SuggestedUser and PromotedProfileAd.
 */
package com.drarotor.pasaj.followings

import androidx.annotation.Keep
import com.drarotor.pasaj.component.fragment.timeline.TimelineContract
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.model.timeline.NextStoriesInFollowingsTimeline
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import org.json.JSONObject
import java.util.ArrayList

/**
 * Keep stops code shrinking from removing or renaming this contract and its nested interfaces.
 */
@Keep
interface FollowingsTimelineContract {
    interface View : TimelineContract.View<FollowingsTimeline> {
        fun onRetryFeed()

        /**
         * Both suggestion methods take the concrete java.util.ArrayList, so a Kotlin List must be
         * copied into one before the call.
         */
        fun loadFollowSuggestionsData(suggestions: ArrayList<SuggestedUser>)

        fun loadMoreFollowSuggestionsData(suggestions: ArrayList<SuggestedUser>)

        fun showFollowSuggestionsProgressBar()

        fun hideFollowSuggestionsProgressBar()

        fun showFollowSuggestionsEnded()

        fun showFollowSuggestionsFailed()

        fun updateFollowingStatus(suggestedUser: SuggestedUser)

        /**
         * Overloads are chosen by the argument's static type, so a PromotedProfileAd reaches this
         * method and never the SuggestedUser one.
         */
        fun updateFollowingStatus(promotedProfileAd: PromotedProfileAd)

        fun updateFollowSuggestionHideStatus(suggestedUser: SuggestedUser)

        fun failedToHideFollowSuggestion(suggestedUser: SuggestedUser)

        fun onHideFollowSuggestionSuccess(suggestedUser: SuggestedUser)

        /**
         * hashtagKey may be null, and isHashtagDiscovery is passed alongside it so the View can
         * tell which case the sets belong to.
         */
        fun onStoryLoaded(
            storySets: StorySets,
            hashtagKey: String?,
            isHashtagDiscovery: Boolean
        )

        fun loadMoreStories(
            timeline: FollowingsTimeline,
            nextStories: NextStoriesInFollowingsTimeline
        )

        fun showStoriesProgressBar()

        fun hideStoriesProgressBar()

        fun failedToLoadStory()

        fun showStoriesFailed()

        fun failedToHideStory(storyDigest: StoryDigest)

        fun onHideStorySuccess(storyDigest: StoryDigest)

        /**
         * Returns a Runnable rather than acting at once, so the caller decides when the
         * viewed-story work runs.
         */
        fun onStoryViewed(story: Story, storySet: StorySet): Runnable

        /**
         * Like onStoryViewed, this hands back deferred work; the two-argument overload below takes
         * the viewed flag and returns nothing.
         */
        fun onAdvertUpdated(advert: Advert?): Runnable

        fun onAdvertUpdated(advert: Advert?, viewed: Boolean)
    }


    interface Presenter : TimelineContract.Presenter<FollowingsTimeline> {
        fun parseFollowSuggestionsMetaJSON(json: JSONObject)

        /**
         * The forced flag lets the caller request suggestions again even when some may already be
         * loaded.
         */
        fun getFollowSuggestions(forced: Boolean)

        fun getMoreFollowSuggestions()

        fun loadFollowSuggestionsData(json: JSONObject)

        fun loadMoreFollowSuggestions(json: JSONObject)

        fun showFollowSuggestionsProgressBar()

        fun hideFollowSuggestionsProgressBar()

        fun showFollowSuggestionsEnded()

        fun showFollowSuggestionsFailed()

        fun markPromotedProfileAdAsViewed(code: String)

        fun followUser(suggestedUser: SuggestedUser)

        fun followCommandComplete(json: JSONObject, suggestedUser: SuggestedUser)

        /**
         * Shares its name with the SuggestedUser version; the parameter type alone selects the
         * promoted-ad path.
         */
        fun followUser(suggestedUser: PromotedProfileAd)

        fun followCommandComplete(json: JSONObject, suggestedUser: PromotedProfileAd)

        fun failedToCompleteFollow(suggestedUser: SuggestedUser)

        fun failedToCompleteFollow(suggestedUser: PromotedProfileAd)

        fun hideFollowSuggestion(suggestedUser: SuggestedUser)

        fun failedToHideFollowSuggestion(suggestedUser: SuggestedUser)

        fun onHideFollowSuggestionSuccess(suggestedUser: SuggestedUser)

        /**
         * Every parameter except isHashtagDiscovery is nullable, so implementations must handle a
         * request with no hashtag and no seen-story list.
         */
        fun getStorySet(hashtagId: Long?, hashtagKey: String?, isHashtagDiscovery: Boolean, seenStories: String?)

        fun onStoryLoaded(json: JSONObject, hashtagKey: String?, isHashtagDiscovery: Boolean)

        fun getMoreStories(timeline: FollowingsTimeline)

        /**
         * Takes the existing timeline together with the raw page, matching the View's
         * loadMoreStories, which receives both the timeline and the parsed next stories.
         */
        fun loadMoreStories(timeline: FollowingsTimeline, json: JSONObject)

        fun showStoriesProgressBar()

        fun hideStoriesProgressBar()

        fun failedToLoadStory()

        fun showStoriesFailed()

        fun hideStory(storyDigest: StoryDigest)

        fun failedToHideStory(storyDigest: StoryDigest)

        fun onHideStorySuccess(storyDigest: StoryDigest)
    }
}
