/*
 * Drives the user profile screen. It sends requests through a UserRequest, parses JSON replies
 * with Gson and pushes results to a weakly held view, mostly only while that view is added. Two
 * state fields record whether the header and the post list are loading, failed or idle, so
 * restoreViewState can replay them on a recreated view. Posts get per-kind indexes (ads versus
 * everything else) from a SparseIntArray counter, and newly loaded ads may be moved by an offset
 * the view reports. Attack and withdraw set state so that the next castle update shows the
 * matching message.
 */
package com.drarotor.pasaj.user

import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import android.util.Log
import android.util.SparseIntArray
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.component.isNullOrEmpty
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.model.profile.UserProfile
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.UserInfo
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Collections
import javax.inject.Inject

class UserPresenter @Inject constructor(
    view: UserContract.View,
    private var userId: String?,
    private var userSId: Int,
    private val username: String?,
) : WebSocketBasePresenter(view), UserContract.Presenter, Call.Presenter, N.Presenter,
    Castle.Presenter, Common.Presenter {
    /**
     * Weak so the presenter does not keep the view alive; every use goes through a safe call in
     * case get() returns null.
     */
    private val viewWeakReference: WeakReference<UserContract.View?> = view.weak
    private val request: UserRequest = UserRequest(this)
    /**
     * Header state, one of the STATE_ constants; the initial 0 matches none, so restoreViewState
     * leaves the header alone until a request has run.
     */
    private var mState: Int = 0
    /**
     * Posts state, one of the POSTS_STATE_ constants, replayed by restoreViewState; the initial 0
     * matches none.
     */
    private var mPostsState: Int = 0
    /**
     * List offset by which a newly loaded ad is swapped; each shift passed to
     * updatePostIndexShifter is subtracted from it.
     */
    private var postIndexShifter: Int = 0
    /**
     * Maps a media type value to the last postIndex given to that kind; a missing key reads as -1,
     * so the first item of a kind gets 0.
     */
    private var postIndexMapper: SparseIntArray = SparseIntArray()
    private val isViewAvailable: Boolean
        get() = viewWeakReference.get()?.isAdded().isTrue()
    var state: Int = -1 // if state is 0 its attack request, if theres is 1 its withdraw request

    override fun acceptCallRequest(userId: String) {
        request.acceptCallRequest(userId)
    }

    /**
     * state is set before sending so the castle update that follows shows the attack message.
     */
    override fun attack(castleId: Int, soldiers: Int) {
        state = 0
        request.attack(castleId, soldiers)
    }


    /**
     * No more pages exist, so the posts state returns to idle.
     */
    override fun endedPosts() {
        mPostsState = POSTS_STATE_NONE

        if (isViewAvailable) {
            viewWeakReference.get()?.showEndedPosts()
        }
    }

    override fun endorsePosts(id: String) {
        request.endorsePosts(id)
    }

    override fun failedLoadMorePosts() {
        mPostsState = POSTS_STATE_FAILED

        if (isViewAvailable) {
            viewWeakReference.get()?.showPostsFailedMessage()
        }
    }

    override fun failedToCompleteFollowRequest() {
        if (isViewAvailable)
            viewWeakReference.get()?.onFollowCommandFailed()
    }

    override fun failedToEndorsePosts() {
        if (isViewAvailable) {
            viewWeakReference.get()?.showEndorsingPostsFailed()
        }
    }

    override fun failedToLoadUserStory() {
        if (isViewAvailable) {
            viewWeakReference.get()?.failedToLoadUserStory()
        }
    }

    override fun failedToMuteStories() {
        if (isViewAvailable)
            viewWeakReference.get()?.failedToMuteStories()
    }

    override fun getUserInfo() {
        request.userInfoRequest(userId, userSId, username)
        mState = STATE_HEADER_PROGRESS
        if (isViewAvailable) {
            viewWeakReference.get()?.showHeaderProgressBar()
        }
    }

    override fun getRequest(): UserRequest {
        return request
    }

    override fun hidePostsProgressBar() {
        mPostsState = POSTS_STATE_NONE

        if (isViewAvailable) {
            viewWeakReference.get()?.hidePostsProgressBar()
        }
    }

    override fun hideProgressBar() {
        mState = STATE_NONE

        if (isViewAvailable)
            viewWeakReference.get()?.hideProgressBar()
    }

    /**
     * A null info is a no-op and leaves the posts state unchanged.
     */
    override fun loadMorePosts(info: UserInfo?) {
        if (info != null) {
            mPostsState = POSTS_STATE_PROGRESS
            request.getMorePosts(info)

            if (isViewAvailable) {
                viewWeakReference.get()?.showPostsProgressBar()
            }
        }
    }

    override fun loadStory(id: String) {
        request.loadStory(id)
    }

    /**
     * The response holds one StorySet, wrapped as a StorySets; the last argument is true when
     * userId equals MainApplication.getUserId_2().
     */
    override fun loadStory(response: JSONObject, showingId: String) {
        if (isViewAvailable)
            viewWeakReference.get()?.loadStory(
                StorySets(GsonBuilder().create().fromJson(response.toString(), StorySet::class.java)),
                showingId,
                userId == MainApplication.getUserId_2()
            )
    }

    override fun loadUserData(response: JSONObject) {
        mState = STATE_NONE

        // Registers PostProcessingEnabler here; loadedMorePosts parses its page with a plain Gson
        // instead.
        val userInfo = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create()
            .fromJson(response.toString(), UserInfo::class.java)

        // A fresh profile resets the per-kind counters and the ad shifter, so indexing restarts at
        // 0.
        postIndexMapper = SparseIntArray()
        postIndexShifter = 0

        userInfo.posts?.let { posts ->
            var index: Int // postIndex
            for (postDigest in posts) {
                // Ads and all other posts are counted separately; e.g. photo, ad, photo, photo get
                // postIndex 0, 0, 1, 2.
                val mediaType = if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                index = postIndexMapper.get(mediaType.value(), -1)
                postIndexMapper.put(mediaType.value(), ++index)
                postDigest.postIndex = index
            }
        }

        // When the screen was opened without an id, the id from the response is adopted so later
        // follow, block and mute calls have one.
        if (userId.isNullOrEmpty()) {
            userId = userInfo.id
        }

        // No isViewAvailable check here; the safe calls only cover a cleared reference.
        viewWeakReference.get().apply {
            this?.hideFailedNetworkHeaderMessage()
            this?.hideProgressBar()
            this?.showUserInfo(userInfo)
        }

        if (PatoghDB.areDatabaseOperationsAllowed())
            // fullName!! throws if the response carries no name.
            DB.getInstance().usersDao().insert(userInfo.sId, userInfo.fullName!!, userInfo.pictureVersion, userInfo.flags, 0)
    }

    /**
     * Appends a page to userInfo.posts, numbers only the new entries and may move new ads by
     * postIndexShifter.
     */
    override fun loadedMorePosts(userInfo: UserInfo, response: JSONObject) {
        mPostsState = POSTS_STATE_NONE

        // Parsed as UserInfo only to read its posts list.
        val userProfile: UserProfile = GsonBuilder().create()
            .fromJson(response.toString(), UserInfo::class.java)

        // Both the existing list and the new page must be non-null, or !! throws.
        val userPosts = userInfo.posts!!
        var index: Int // postIndex
        val postCount = userPosts.size
        userPosts.addAll(userProfile.posts!!)
        // Starts at the first appended item; entries already numbered fail the -1 check below and
        // are skipped.
        var i = postCount
        // are we out of index position ?
        while (i >= 0 && i < userPosts.size) {
            val post = userPosts[i]

            // a new post is loaded add index to it
            if (post.postIndex == -1) {
                val mediaType = if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                index = postIndexMapper.get(mediaType.value(), -1)
                postIndexMapper.put(mediaType.value(), ++index)
                post.postIndex = index

                // in case the ad has to be moved
                if (mediaType.value() == MediaType.TAPSELL_NATIVE_AD.value()) {
                    if (postIndexShifter != 0) { // is shifter available?
                        // E.g. shifter 2, new ad at i=10 in 20 items: it swaps with 12, i drops to
                        // 8 and then 9 after i++, so the new post now at 10 still gets numbered. A
                        // negative shifter moves the ad up without rewinding.
                        if (i + postIndexShifter in 0 until userPosts.size) { // are we in range ?
                            Collections.swap(userPosts, i, i + postIndexShifter)

                            if (postIndexShifter > 0) // has been positive then fix shifter position
                                i -= postIndexShifter
                        }
                    }
                }
            }
            i++
        }

        if (isViewAvailable) {
            viewWeakReference.get()?.apply {
                // postCount is the size before appending, so the view receives the old count.
                showLoadedMorePosts(userInfo, postCount)
                hidePostsProgressBar()
            }
        }
    }

    override fun muteStories(muted: Boolean) {
        userId?.let { request.muteStories(it, muted) }
    }

    override fun onBlockRequestSuccess(updatedInfo: UserInfo) {
        if (isViewAvailable)
            viewWeakReference.get()?.updateFollowingStatus(updatedInfo)
    }

    override fun onFollowRequestSuccess(updatedInfo: UserInfo) {
        if (isViewAvailable) {
            viewWeakReference.get()?.updateFollowingStatus(updatedInfo)
        }
    }

    override fun onMuteStoriesSuccess() {
        if (isViewAvailable) viewWeakReference.get()?.onMuteStoriesSuccess()
    }

    override fun onPostsEndorsedSuccessfully() {
        if (isViewAvailable) {
            viewWeakReference.get()?.showPostsEndorsedSuccessfully()
        }
    }

    override fun onStoryViewed(story: Story, set: StorySet) {
        // The view builds the work as a Runnable, which is then passed to runBlockingOnUiThread.
        val viewRunnable = viewWeakReference.get()?.onStoryViewed(story, set)
        runBlockingOnUiThread(viewRunnable)
    }

    override fun removeCallRequests(requestIds: HashSet<String>) {
        // Only reacts when the removed call requests include this profile's userId.
        if (!requestIds.contains(userId)) return
        val viewRunnable = viewWeakReference.get()?.onCallRequestAccepted()
        runBlockingOnUiThread(viewRunnable)
    }

    override fun retry() {
        // Marks the header as loading before resending the same profile request as getUserInfo.
        mState = STATE_HEADER_PROGRESS

        if (isViewAvailable) {
            viewWeakReference.get()?.showHeaderProgressBar()
        }

        request.userInfoRequest(userId, userSId, username)
    }

    override fun sendBlockRequest(blocked: Boolean) {
        userId?.let { request.blockUserRequest(it, blocked) }
    }

    override fun sendFollowRequest(userInfo: UserInfo) {
        userId?.let {
            // Passes true when the status is NOT_FOLLOWING or NOT_FOLLOWING_BACK, so one call both
            // follows and unfollows.
            request.sendFollowUserRequest(
                it,
                userInfo.followingStatus.isOneOf(FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK)
            )
        }
    }


    /**
     * Replays the saved header and posts states onto a re-attached view; a value outside the
     * constants leaves that part unchanged.
     */
    fun restoreViewState() {
        if (isViewAvailable) {
            viewWeakReference.get()?.let { mView ->
                // update header
                when (mState) {
                    STATE_HEADER_PROGRESS -> mView.showHeaderProgressBar()
                    STATE_NONE -> {
                        mView.apply {
                            hideFailedNetworkHeaderMessage()
                            hideProgressBar()
                        }
                    }
                    STATE_HEADER_FAILED -> mView.showNetworkFailedHeaderMessage()
                }

                // update posts
                when (mPostsState) {
                    POSTS_STATE_PROGRESS -> mView.showPostsProgressBar()
                    POSTS_STATE_NONE -> {
                        mView.apply {
                            hidePostsFailedMessage()
                            hidePostsProgressBar()
                        }
                    }
                    POSTS_STATE_FAILED -> mView.showPostsFailedMessage()
                }
            }
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        mState = STATE_HEADER_FAILED

        if (isViewAvailable) {
            viewWeakReference.get()?.showNetworkFailedHeaderMessage()
        }
    }

    override fun updateInvader(
        castleId: Long,
        updateCastleInvaderModel: UpdateCastleInvaderModel
    ) {
        Log.v("updateInvader", "updateInvader called in User Presenter: ")
        // A pending attack shows message 0 and a withdraw shows 1; state then returns to -1 so
        // later updates show no message.
        if(state == 0 || state == 1) viewWeakReference.get()?.showCastleMessage(if(state == 0) 0 else 1)
        viewWeakReference.get()?.updateInvader(updateCastleInvaderModel)
        state = -1
        Log.d("updateAttacks", "updateSoldiers: CALLED in ProfilePresenter")
    }

    /**
     * E.g. shift -2 for ads: the shifter grows by 2, and if the last ad index was 5 it becomes 3,
     * so the next new ad gets 4.
     */
    override fun updatePostIndexShifter(shift: Int, mediaType: Int) {
        postIndexShifter -= shift
        if (shift < 0) {
            var index = postIndexMapper.get(mediaType, -1)
            postIndexMapper.put(mediaType, shift + index)
        }
    }

    override fun updateSoldiers(
        castleId: Long,
        updateCastleSoldiersModel: UpdateCastleSoldiersModel
    ) {
        // Same message handling as updateInvader, without updating the invader view.
        if(state == 0 || state == 1) viewWeakReference.get()?.showCastleMessage(if(state == 0) 0 else 1)
        state = -1
        Log.d("updateAttacks", "updateSoldiers: CALLED in ProfilePresenter")
    }

    override fun withdrawSoldiers(castleId: Int, soldiers: Int) {
        state = 1
        request.withdrawSoldiers(castleId, soldiers)
    }


    /**
     * Both state sets share the values 1 loading, 2 idle and 3 failed.
     */
    companion object {
        private const val STATE_NONE: Int = 2
        private const val STATE_HEADER_PROGRESS: Int = 1
        private const val STATE_HEADER_FAILED: Int = 3
        private const val POSTS_STATE_NONE: Int = 2
        private const val POSTS_STATE_FAILED: Int = 3
        private const val POSTS_STATE_PROGRESS: Int = 1
    }
}
