/*
 * Defines the view and presenter contract for the explore screen, each extending the WebSocket
 * base contracts. The Presenter declares request methods for story sets, more stories, more posts,
 * suggestions and hiding a story, alongside paired success and failure methods. Several of those
 * success methods take a raw JSONObject. The View declares matching display and progress methods
 * that take parsed story and explore models.
 */
package com.drarotor.pasaj.explore

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.explore.ExplorePostsSuggestions
import com.drarotor.pasaj.model.explore.ExploreStoriesSuggestions
import com.drarotor.pasaj.model.explore.ExploreSuggestions

import org.json.JSONObject

interface ExploreContract {
    interface View: WebSocketBaseContract.View {
        /**
         * currentUserId travels with the loaded sets, mirroring the Presenter method of the same
         * shape.
         */
        fun onStoryLoaded(storySets: StorySets, currentUserId: String)
        fun failedToLoadStory()
        fun showHeaderProgress()
        fun showHeaderProgressFailed()
        fun hideHeaderProgress()
        fun hideHeaderProgressFailed()
        /**
         * Receives both the whole suggestions object and the newly fetched story page.
         */
        fun showMoreStories(
            exploreSuggestions: ExploreSuggestions,
            moreStories: ExploreStoriesSuggestions
        )
        fun hideStoriesLoadMoreFailed()
        fun showStoriesLoadMoreFailed()
        fun showMorePosts(
            exploreSuggestions: ExploreSuggestions,
            morePosts: ExplorePostsSuggestions
        )
        fun hidePostsLoadMoreFailed()
        fun showPostsLoadMoreFailed()
        fun showExploreSuggestions(exploreSuggestions: ExploreSuggestions)
        fun failedToHideStory(storyDigest: StoryDigest)
        fun onHideStorySuccessful(storyDigest: StoryDigest)
        /**
         * Unlike the other View methods it returns a Runnable, so the caller gets back an action
         * to run.
         */
        fun onStoryViewed(story: Story, storySet: StorySet) : Runnable
    }

    interface Presenter: WebSocketBaseContract.Presenter {
        fun getStorySet(userId: String, currentUserId: String)
        fun onStoryLoaded(storySets: StorySets, currentUserId: String)
        fun failedToLoadStory()
        fun getMoreStories(exploreSuggestions: ExploreSuggestions)
        /**
         * Takes the raw JSON of the new page together with the suggestions it extends.
         */
        fun loadMoreStories(exploreSuggestions: ExploreSuggestions, moreStoriesJsonObject: JSONObject)
        fun failedToLoadMoreStories()
        fun getMorePosts(exploreSuggestions: ExploreSuggestions)
        fun loadMorePosts(exploreSuggestions: ExploreSuggestions, morePostsJsonObject: JSONObject)
        fun failedToLoadMorePosts()
        fun getExploreSuggestions()
        fun loadExploreSuggestions(exploreSuggestionsJsonObject: JSONObject)
        fun failedToGetExploreSuggestions()
        /**
         * Its outcome is reported through the failedToHideStory or onHideStorySuccessful methods,
         * which take the same StoryDigest.
         */
        fun hideStory(storyDigest: StoryDigest)
        fun failedToHideStory(storyDigest: StoryDigest)
        fun onHideStorySuccessful(storyDigest: StoryDigest)
        fun hideProgressBar()
    }
}
