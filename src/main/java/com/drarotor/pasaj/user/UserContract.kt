/*
 * Defines the two-way contract between the user profile screen and its presenter, both built on
 * the WebSocket base contract. The presenter takes user actions (loading the profile and posts,
 * follow, block, mute, endorse, castle attack and withdraw, accepting calls) and the success or
 * failure callbacks of those requests. It answers through the View's show, hide and update
 * methods. Methods taking a JSONObject receive the raw server response for the presenter to parse.
 */
package com.drarotor.pasaj.user

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.user.UserInfo
import org.json.JSONObject

interface UserContract {
    interface View : WebSocketBaseContract.View {
        fun showUserInfo(userInfo: UserInfo)
        fun updateFollowingStatus(userInfo: UserInfo)
        fun onFollowCommandFailed()
        fun showPostsProgressBar()
        fun hidePostsProgressBar()
        fun showPostsFailedMessage()
        fun hidePostsFailedMessage()
        /**
         * previousSize is the post count before the new page was appended.
         */
        fun showLoadedMorePosts(userInfo: UserInfo, previousSize: Int)
        fun loadStory(sets: StorySets, showingId: String, isCurrentUser: Boolean)
        fun failedToLoadUserStory()
        /**
         * Returns the work as a Runnable instead of doing it; UserPresenter hands it to
         * runBlockingOnUiThread.
         */
        fun onStoryViewed(story: Story, set: StorySet): Runnable
        fun showEndedPosts()
        fun showHeaderProgressBar()
        fun showNetworkFailedHeaderMessage()
        fun hideFailedNetworkHeaderMessage()
        fun hideProgressBar()
        fun updateInvader(model: UpdateCastleInvaderModel)
        /**
         * UserPresenter passes 0 after an attack request and 1 after a withdraw request.
         */
        fun showCastleMessage(messageType: Int)
        fun showEndorsingPostsFailed()
        fun showPostsEndorsedSuccessfully()
        fun failedToMuteStories()
        fun onMuteStoriesSuccess()
        fun onCallRequestAccepted(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getUserInfo()
        fun loadUserData(response: JSONObject)
        fun sendFollowRequest(userInfo: UserInfo)
        fun retry()
        /**
         * UserPresenter subtracts shift from its ad shifter; a negative shift also lowers the last
         * index given out for mediaType.
         */
        fun updatePostIndexShifter(shift: Int, mediaType: Int)
        /**
         * UserPresenter ignores a null info.
         */
        fun loadMorePosts(info: UserInfo?)
        fun loadedMorePosts(userInfo: UserInfo, response: JSONObject)
        fun hidePostsProgressBar()
        fun onFollowRequestSuccess(updatedInfo: UserInfo)
        fun onBlockRequestSuccess(updatedInfo: UserInfo)
        fun loadStory(id: String)
        fun loadStory(response: JSONObject, showingId: String)
        fun failedToLoadUserStory()
        fun endedPosts()
        fun hideProgressBar()
        fun sendBlockRequest(blocked: Boolean)
        fun showNetworkFailedHeaderMessage()
        fun attack(castleId: Int, soldiers: Int)
        fun withdrawSoldiers(castleId: Int, soldiers: Int)
        fun endorsePosts(id: String)
        fun failedToEndorsePosts()
        fun onPostsEndorsedSuccessfully()
        fun muteStories(muted: Boolean)
        fun failedToMuteStories()
        fun onMuteStoriesSuccess()
        fun failedToCompleteFollowRequest()
        fun acceptCallRequest(userId: String)
        fun failedLoadMorePosts()
    }
}
