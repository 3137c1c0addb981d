/*
 * Declares both sides of the profile screen's view and presenter split, each built on the
 * web-socket base contracts. The presenter side takes raw JSON and requests for profile info,
 * stories, post paging, post deletion and castle attacks, and the view side takes parsed models
 * and display changes. Several names appear on both sides, such as postsDeletedSuccessfully,
 * failedToDeletePosts and hidePostsProgressBar, so one call can be mirrored straight through to
 * the other.
 */
package com.drarotor.pasaj.profile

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
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashSet

interface ProfileContract {
    interface View : WebSocketBaseContract.View {
        /**
         * Returns a Runnable instead of acting at once, so the caller chooses when and where the
         * update runs.
         */
        fun updateProfileInfo(profile: Profile?, selfRemoved: Int): Runnable
        fun showProfileInfo(profile: Profile)
        fun onStoryLoaded(stories: StorySets)
        /**
         * Like updateProfileInfo, this hands back a Runnable for the caller to run.
         */
        fun onStoryViewed(story: Story, toSeenPosition: StorySet): Runnable
        fun updateStoryingMedia(profile: Profile)
        fun updatePostingMedia()
        fun showNewCreatedPost(profile: Profile)
        fun showNewCreatedStory(story: StoryDigest)
        fun hideProgressBar()
        fun showLoadedMorePosts(profile: Profile, count: Int)
        fun failedToLoadUserStory()
        fun showPostsProgressBar()
        fun hidePostsProgressBar()
        fun showNetworkFailedHeaderMessage()
        fun hideFailedNetworkHeaderMessage()
        fun showPostsFailedMessage()
        fun hidePostsFailedMessage()
        fun showHeaderProgressBar()
        fun showEndedPosts()
        /**
         * Success and failure arrive as separate calls, each with its own set of post ids.
         */
        fun postsDeletedSuccessfully(postIds: HashSet<Long>)
        fun failedToDeletePosts(postIds: HashSet<Long>)
        fun incomingAttack(attack: CastleIncomingAttackModel)
        fun updateSoldiers(soldiers: UpdateCastleSoldiersModel)
        fun updateInvader(invader: UpdateCastleInvaderModel)
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun loadCachedProfileInfo()
        fun failedLoadMorePosts()
        fun failedToLoadUserStory()
        fun retry()
        fun hideProgressBar()
        /**
         * The profile may be null here, while loadedMorePosts needs a non-null Profile.
         */
        fun loadMorePosts(profile: Profile?)
        /**
         * The posts arrive as an unparsed JSONArray, and the cursor may be null, which
         * implementations must handle.
         */
        fun loadedMorePosts(profile: Profile, posts: JSONArray, cursor: String?)
        fun getProfileInfo()
        /**
         * Takes a raw JSONObject, while the View receives a parsed Profile, so parsing belongs on
         * the presenter side.
         */
        fun showProfileInfo(json: JSONObject)
        fun loadStory(profile: Profile)
        fun onStoryLoaded(json: JSONObject)
        fun onNewStoryCreated(profile: Profile, storyingMedia: StoryingMedia, createdStory: CreatedStory)
        fun onStoryingMediaUpdated(profile: Profile)
        fun onStoryingMediaRemoved(profile: Profile, storyingMedia: StoryingMedia)
        fun updatePostingMediaStatus()
        fun updatePostIndexShifter(index: Int, shifter: Int)
        /**
         * Both arguments may be null, unlike showNewCreatedPost on the View, which needs a
         * non-null Profile.
         */
        fun addNewCreatedPost(profile: Profile?, postDetails: PostDetails?)
        fun showNetworkFailedHeaderMessage()
        fun endedPosts()
        fun postsDeletedSuccessfully(postIds: HashSet<Long>)
        fun failedToDeletePosts(postIds: HashSet<Long>)
        /**
         * Pairs with postsDeletedSuccessfully and failedToDeletePosts, which use the same
         * HashSet<Long> id type on both interfaces.
         */
        fun deletePosts(postIds: HashSet<Long>)
        /**
         * Takes two Int user ids; castle changes reach the View through incomingAttack,
         * updateSoldiers and updateInvader.
         */
        fun attack(userId: Int, targetUserId: Int)
        fun hidePostsProgressBar()
    }
}
