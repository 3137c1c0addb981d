/*
 * Declares the contract between an inventory screen's view and its presenter, both extending the
 * WebSocket base contract. The view offers display operations for the profile header, paged posts,
 * stories, post deletion and castle game updates. The presenter mixes user-driven requests (retry,
 * loadMorePosts, deletePosts, attack) with result callbacks that take raw JSONObject or JSONArray
 * payloads. Several names appear in both interfaces, with the presenter side taking raw JSON where
 * the view side takes parsed models.
 */
package com.drarotor.pasaj.profile.inventory

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.content.post.PostDetails
import com.drarotor.pasaj.model.content.story.CreatedStory
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.model.profile.Profile

import java.util.HashSet

import org.json.JSONArray
import org.json.JSONObject

interface InventoryContract {
    interface View : WebSocketBaseContract.View {
        fun hideFailedNetworkHeaderMessage()
        fun showNetworkFailedHeaderMessage()
        fun showProfileInfo(profile: Profile)
        fun updatePostingMedia()
        fun showNewCreatedPost(profile: Profile)
        fun hideProgressBar()
        fun showHeaderProgressBar()
        fun showPostsProgressBar()
        fun hidePostsProgressBar()
        fun showLoadedMorePosts(profile: Profile, count: Int)
        fun showEndedPosts()
        fun showPostsFailedMessage()
        fun hidePostsFailedMessage()
        /**
         * Returns a Runnable rather than Unit, so the caller gets the update back as work to run;
         * the profile is nullable here, unlike every other profile parameter in View.
         */
        fun updateProfileInfo(profile: Profile?, index: Int): Runnable
        fun onStoryLoaded(storySets: StorySets)
        fun failedToLoadUserStory()
        /**
         * Both deletion outcomes take the same java.util.HashSet of post ids that
         * Presenter.deletePosts receives.
         */
        fun failedToDeletePosts(postIds: HashSet<Long>)
        fun postsDeletedSuccessfully(postIds: HashSet<Long>)
        fun showNewCreatedStory(storyDigest: StoryDigest)
        fun updateStoryingMedia(profile: Profile)
        /**
         * Like updateProfileInfo, this hands back a Runnable instead of acting directly.
         */
        fun onStoryViewed(story: Story, storySet: StorySet): Runnable
        fun updateSoldiers(model: UpdateCastleSoldiersModel)
        fun incomingAttack(model: CastleIncomingAttackModel)
        fun updateInvader(model: UpdateCastleInvaderModel)
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun retry()
        fun getProfileInfo()
        fun showNetworkFailedHeaderMessage()
        /**
         * Takes the raw JSONObject, while View.showProfileInfo takes a parsed Profile.
         */
        fun showProfileInfo(jsonObject: JSONObject)
        fun loadMorePosts(profile: Profile?)
        /**
         * The page arrives as a raw JSONArray, together with its Profile and a nullable oldCursor
         * string.
         */
        fun loadedMorePosts(profile: Profile, jsonArray: JSONArray, oldCursor: String?)
        fun failedLoadMorePosts()
        fun hideProgressBar()
        fun hidePostsProgressBar()
        fun endedPosts()
        fun updatePostIndexShifter(fromIndex: Int, toIndex: Int)
        fun loadCachedProfileInfo()
        /**
         * Both arguments are nullable, unlike those of onNewStoryCreated.
         */
        fun addNewCreatedPost(profile: Profile?, postDetails: PostDetails?)
        fun loadStory(profile: Profile)
        fun updatePostingMediaStatus()
        fun onStoryLoaded(jsonObject: JSONObject)
        fun failedToLoadUserStory()
        fun deletePosts(postIds: HashSet<Long>)
        fun failedToDeletePosts(postIds: HashSet<Long>)
        fun postsDeletedSuccessfully(postIds: HashSet<Long>)
        fun onNewStoryCreated(profile: Profile, storingMedia: StoryingMedia, story: CreatedStory)
        fun onStoryingMediaUpdated(profile: Profile)
        fun onStoryingMediaRemoved(profile: Profile, storingMedia: StoryingMedia)
        /**
         * The only castle action in Presenter; the view has three castle update methods, each
         * taking its own model type.
         */
        fun attack(x: Int, y: Int)
    }
}
