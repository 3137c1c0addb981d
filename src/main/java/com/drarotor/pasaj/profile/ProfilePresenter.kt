/*
 * Drives the profile screen. It asks ProfileRequest for the header and paged posts, turns the JSON
 * replies into Profile and PostDigest objects with Gson, caches the profile in shared preferences,
 * and pushes results to a view it holds through a weak reference. Two state fields record header
 * and post loading, so restoreViewState can replay the progress, hidden or failed UI after the
 * view is recreated. Posts are numbered per media kind in postIndexMapper. postIndexShifter counts
 * posts added or removed since the first page, so native ads on later pages can be moved to stay
 * in step. Socket callbacks for conversations, clubs, market, reputation, stories and castle
 * events refresh or update the view.
 */
package com.drarotor.pasaj.profile

import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import android.util.Log
import android.util.SparseIntArray
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDetails
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.CreatedStory
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference
import java.util.Collections
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class ProfilePresenter @Inject constructor(view: ProfileContract.View) : ProfileContract.Presenter, WebSocketBasePresenter(view), com.drarotor.pasaj.messaging.request.model.Profile.Presenter, N.Presenter, Club.Presenter, Market.Presenter, com.drarotor.pasaj.messaging.request.model.Conversation.Presenter, Castle.Presenter {
    /**
     * The view is held weakly, so every view call goes through get()?. and does nothing once the
     * view has been collected.
     */
    private val viewWeakReference: WeakReference<ProfileContract.View> = view.getWeak()

    /**
     * Header and posts states share the same numbers (1 progress, 2 none, 3 failed) but live in
     * separate fields. The initial value 0 matches no constant, so restoreViewState changes
     * nothing before the first load.
     */
    companion object {
        private const val STATE_NONE = 2
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_FAILED = 3
        private const val POSTS_STATE_PROGRESS = 1
        private const val POSTS_STATE_NONE = 2
        private const val POSTS_STATE_FAILED = 3
    }

    /**
     * The request is built with this presenter as its callback target, so server replies come back
     * through the override methods below.
     */
    private val request: ProfileRequest = ProfileRequest(this)
    private var state = 0
    private var postsState = 0
    /**
     * Maps a media type value to the last postIndex handed out for that type; get(type, -1) + 1
     * makes the first post of each type 0. Example: photo, ad, photo are numbered 0, 0, 1.
     */
    private var postIndexMapper = SparseIntArray()
    /**
     * Lowered by count in updatePostIndexShifter: one created post makes it -1, and one deleted
     * post (count -1) makes it +1.
     */
    private var postIndexShifter = 0

    /**
     * Both states go to progress because the profile info reply also carries the first page of
     * posts, which showProfileInfo numbers.
     */
    override fun getProfileInfo() {
        request.profileInfoRequest()
        state = STATE_HEADER_PROGRESS
        postsState = POSTS_STATE_PROGRESS
        viewWeakReference.get()?.showHeaderProgressBar()
    }

    /**
     * Called after the view is rebuilt, so the screen matches the last known header and posts
     * states without a new request.
     */
    fun restoreViewState() {
        when {
            state == STATE_HEADER_PROGRESS -> viewWeakReference.get()?.showHeaderProgressBar()
            state == STATE_NONE -> {
                viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
                viewWeakReference.get()?.hideProgressBar()
            }
            state == STATE_HEADER_FAILED -> viewWeakReference.get()?.showNetworkFailedHeaderMessage()
        }
        when {
            postsState == POSTS_STATE_PROGRESS -> viewWeakReference.get()?.showPostsProgressBar()
            postsState == POSTS_STATE_NONE -> {
                viewWeakReference.get()?.hidePostsProgressBar()
                viewWeakReference.get()?.hidePostsFailedMessage()
            }
            postsState == POSTS_STATE_FAILED -> viewWeakReference.get()?.showPostsFailedMessage()
        }
    }

    override fun failedToLoadUserStory() {
        if (isViewAvailable) viewWeakReference.get()?.failedToLoadUserStory()
    }

    /**
     * Only the header state is reset here; postsState keeps whatever value it had.
     */
    override fun retry() {
        state = STATE_HEADER_PROGRESS
        viewWeakReference.get()?.showHeaderProgressBar()
        request.profileInfoRequest()
    }

    override fun showProfileInfo(serverResponse: JSONObject) {
        state = STATE_NONE
        val profile = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(serverResponse.toString(), Profile::class.java)
        // Kept on the request so that a later getMorePosts continues from the page after this one.
        request.nextPostsUrl = profile.nextPosts
        // A fresh first page starts the numbering over, and earlier add or delete counts no longer
        // apply to it.
        postIndexMapper = SparseIntArray()
        postIndexShifter = 0
        profile.posts?.forEach {
            // Anything that is not a native ad counts as a photo, so only two counters are ever
            // used.
            val type = if (it.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
            val index = postIndexMapper.get(type.value(), -1) + 1
            it.postIndex = index
            postIndexMapper.put(type.value(), index)
        }
        if (isViewAvailable) {
            viewWeakReference.get()?.showProfileInfo(profile)
            viewWeakReference.get()?.hideProgressBar()
        }
        // Coins and the profile cache are written even when the view is gone, so the next cached
        // load sees this reply.
        SharedPreference.SecureUserBasedDefault.getInstance().setCoins(profile.coins).apply()
        SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
        if (PatoghDB.areDatabaseOperationsAllowed())
            // fullName must be present in the reply, because !! throws on null.
            DB.getInstance().usersDao().insert(MainApplication.getUserSId(), profile.fullName!!, profile.pictureVersion, profile.flags, 0)
    }

    override fun attack(userId: Int, targetUserId: Int) {
        request.attack(userId, targetUserId)
    }

    /**
     * Shows the cached copy before any network reply arrives. Nothing happens if there is no cache
     * or the view is detached. The next-page URL is restored so paging can continue from the
     * cached list.
     */
    override fun loadCachedProfileInfo() {
        val profile = Profile.getCachedInstance()
        if (profile != null && isViewAvailable) {
            viewWeakReference.get()?.showProfileInfo(profile)
            request.nextPostsUrl = profile.nextPosts
            if (!profile.hasNextPosts()) viewWeakReference.get()?.showEndedPosts()
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgressBar()
            viewWeakReference.get()?.showNetworkFailedHeaderMessage()
        }
    }

    /**
     * A null profile is ignored and postsState is left unchanged.
     */
    override fun loadMorePosts(profile: Profile?) {
        if (profile != null) {
            postsState = POSTS_STATE_PROGRESS
            request.getMorePosts(profile)
            if (isViewAvailable) viewWeakReference.get()?.showPostsProgressBar()
        }
    }

    /**
     * beforeSize marks where the new page starts, and the view is told this offset so it can show
     * only the added items.
     */
    override fun loadedMorePosts(profile: Profile, jsonArray: JSONArray, nextPostsUrl: String?) {
        // The profile must already hold a posts list, because !! throws otherwise.
        val posts = profile.posts!!
        val beforeSize = posts.size
        posts.addAll(GsonBuilder().create().fromJson<Collection<PostDigest>>(jsonArray.toString(), TypeToken.getParameterized(ArrayList::class.java, PostDigest::class.java).type))
        profile.nextPosts = nextPostsUrl
        // Newly loaded native ads are moved to make up for posts added or deleted since the first page
        var i = beforeSize
        // Only items from beforeSize onward are scanned. The bounds are re-checked on every step
        // because moving an ad changes the list around i.
        while (i >= 0 && i < posts.size) {
            val postDigest = posts[i]
            // Only items whose postIndex is -1 are numbered, so an item that already has a number
            // is not counted twice if it is visited again.
            if (postDigest.postIndex == -1) {
                val type = if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                val index = postIndexMapper.get(type.value(), -1) + 1
                postDigest.postIndex = index
                postIndexMapper.put(type.value(), index)
                // Example: one post created since the first page gives a shifter of -1, so a new
                // ad found at i = 20 is moved to 19. After one deletion the shifter is +1 and the
                // ad goes to 21. No move happens when the target slot falls outside the list.
                if (type == MediaType.TAPSELL_NATIVE_AD && postIndexShifter != 0 && i + postIndexShifter >= 0 && i + postIndexShifter < posts.size) {
                    posts.removeAt(i)
                    // The bound is checked again because removeAt has just shortened the list by
                    // one; if the slot was the old last index, the ad is appended at the end.
                    if (i + postIndexShifter <= posts.size) posts.add(i + postIndexShifter, postDigest)
                    // After a forward move the loop steps back by one so the item now
                    // sitting at i is still visited; a backward move needs no step back because
                    // the moved ad lands behind i.
                    if (postIndexShifter > 0) i--
                }
            }
            i++
        }
        // Set to none whether or not further pages exist.
        postsState = POSTS_STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.showLoadedMorePosts(profile, beforeSize)
            viewWeakReference.get()?.hidePostsProgressBar()
        }
        // The cache is rewritten, so a cached load later shows every page loaded so far.
        SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
    }

    override fun failedLoadMorePosts() {
        postsState = POSTS_STATE_FAILED
        if (isViewAvailable) viewWeakReference.get()?.showPostsFailedMessage()
    }

    override fun hidePostsProgressBar() {
        postsState = POSTS_STATE_NONE
        if (isViewAvailable) viewWeakReference.get()?.hidePostsProgressBar()
    }

    override fun endedPosts() {
        postsState = POSTS_STATE_NONE
        if (isViewAvailable) viewWeakReference.get()?.showEndedPosts()
    }

    override fun hideProgressBar() {
        state = STATE_NONE
        if (isViewAvailable) viewWeakReference.get()?.hideProgressBar()
    }

    override fun deleteConversationSuccessful(groupId: Long, userId: Long, seen: Boolean, seenMessageId: Int,
                                              createdConversationCount: UnseenCounts?) {
        // The arguments are not used; the view is refreshed from the cached profile. The second
        // argument is 1 here, as in the conversation and club callbacks, and 0 in the market and
        // reputation callbacks.
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1))
    }

    /**
     * The profile is updated first, so the view redraws the story area from the new values.
     */
    override fun onNewStoryCreated(profile: Profile, storyingMedia: StoryingMedia, createdStory: CreatedStory) {
        updateStoriesBasedOnOwnStory(profile, createdStory)
        if (isViewAvailable) viewWeakReference.get()?.updateStoryingMedia(profile)
    }

    override fun updatePostingMediaStatus() {
        if (isViewAvailable) viewWeakReference.get()?.updatePostingMedia()
    }

    override fun onStoryingMediaRemoved(profile: Profile, storyingMedia: StoryingMedia) {
        // Acts only when the removed media is the one the profile currently shows. It falls back
        // to the newest pending media when others are queued or a story was already sent, and
        // otherwise clears the media.
        if (profile.storyingMedia == storyingMedia) {
            profile.storyingMedia = if (NewStoryRequest.hasStoryingMedias() || profile.hasSentStory()) NewStoryRequest.sStoryingMedias.lastOrNull() else null
            if (isViewAvailable) viewWeakReference.get()?.updateStoryingMedia(profile)
        }
    }

    override fun onStoryingMediaUpdated(profile: Profile) {
        updateStoriesBasedOnOwnStory(profile)
        if (isViewAvailable) viewWeakReference.get()?.updateStoryingMedia(profile)
    }

    /**
     * A pending media in NewStoryRequest's list takes priority and returns early, so createdStory
     * is ignored while uploads remain. Only when none remain does a created story set lastStoryId,
     * reset the status and clear the media.
     */
    private fun updateStoriesBasedOnOwnStory(profile: Profile, createdStory: CreatedStory? = null) {
        NewStoryRequest.sStoryingMedias.lastOrNull()?.let {
            profile.storyingMedia = it
            return
        }
        createdStory?.let {
            profile.lastStoryId = it.digest.lastId
            profile.storyStatus = StoryStatus()
            profile.storyingMedia = null
        }
    }

    override fun loadStory(profile: Profile) {
        // While storying, a locally built own story set is shown without a request. If a story was
        // sent, it is fetched by the user id. Otherwise nothing happens.
        when {
            profile.isStorying() -> onStoryLoaded(StorySets(StorySet.createOwnInstance()))
            profile.hasSentStory() -> request.loadStory(MainApplication.getUserId_2())
        }
    }

    override fun onStoryLoaded(response: JSONObject) {
        // The reply is parsed only when the view can show it.
        if (isViewAvailable) onStoryLoaded(StorySets(GsonBuilder().create().fromJson(response.toString(), StorySet::class.java)))
    }

    private fun onStoryLoaded(storySets: StorySets) {
        if (isViewAvailable) viewWeakReference.get()?.onStoryLoaded(storySets)
    }

    override fun addNewCreatedPost(profile: Profile?, postDetails: PostDetails?) {
        // A null profile ends the call before anything changes.
        profile ?: return
        val postDigest = PostDigest(postDetails)
        val postType = (if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO).value()
        val index = postIndexMapper.get(postType, -1) + 1
        postIndexMapper.put(postType, index)
        if (profile.posts == null) profile.posts = ArrayList()
        profile.posts!!.add(0, postDigest)
        profile.postsCount = profile.postsCount + 1
        // With count 1 the shifter drops by one; because count is positive, the mapper is not
        // touched there.
        updatePostIndexShifter(1, MediaType.PHOTO.value())
        // Re-indexes all posts and moves each native ad one slot up
        val indexes = SparseIntArray()
        val posts = profile.posts!!
        for (i in 0 until posts.size) {
            val digest = posts[i]
            val type = (if (digest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO).value()
            val postIndex = indexes.get(type, -1) + 1
            digest.postIndex = postIndex
            indexes.put(type, postIndex)
            if (type == MediaType.TAPSELL_NATIVE_AD.value()) Collections.swap(posts, i - 1, i)
        }
        // The header's balance may be older than the cached one (a pushed Market.setCoins stores it there), which is kept:
        // copied and written back in one step, as Market's, so a balance stored meanwhile is not written over.
        synchronized(Profile::class.java) {
            Profile.getCachedInstance()?.let { profile.coins = it.coins; profile.coinsBalance = it.coinsBalance }
            SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
        }
        if (isViewAvailable) viewWeakReference.get()?.showNewCreatedPost(profile)
    }

    /**
     * count is positive for added posts and negative for removed ones. On removal, the counter for
     * itemType drops by the removed amount so the next index fills the gap. Example: a photo
     * counter of 5 with count -2 becomes 3, and the shifter rises by 2.
     */
    override fun updatePostIndexShifter(count: Int, itemType: Int) {
        postIndexShifter -= count
        if (count < 0) postIndexMapper.put(itemType, postIndexMapper.get(itemType, -1) + count)
    }

    override fun onNewConversationCreated(groupId: Long, conversation: Conversation, serverResponse: String?, clientRequestId: Int) {
        // Only conversations for which is(2) holds refresh the profile; all others return at once.
        if (!conversation.`is`(2.toByte())) return
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1))
    }

    override fun updateClubInfo(clubId: Long, clubInfo: ClubInfo) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1))
    }

    override fun setMarketCoins(transactionId: Long, buyerId: Long, clientOfferId: Int, serverOfferId: Int?) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 0))
    }

    override fun setReputation(clientOfferId: Long, serverOfferId: Long, reputation: Int, newRate: Float, day: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 0))
    }

    override fun onStoryViewed(story: Story, storySet: StorySet) {
        runBlockingOnUiThread(viewWeakReference.get()?.onStoryViewed(story, storySet))
    }

    override fun deletePosts(postIds: HashSet<Long>) {
        request.deletePosts(postIds)
    }

    override fun postsDeletedSuccessfully(postIds: HashSet<Long>) {
        if (isViewAvailable) viewWeakReference.get()?.postsDeletedSuccessfully(postIds)
    }

    override fun failedToDeletePosts(postIds: HashSet<Long>) {
        if (isViewAvailable) viewWeakReference.get()?.failedToDeletePosts(postIds)
    }

    override fun incomingAttack(castleId: Long, incomingAttack: CastleIncomingAttackModel) {
        Log.d("updateInvader_2", "incomingAttack: CALLED in ProfilePresenter incomingAttackModel=$incomingAttack")
        // Castle events skip the isViewAvailable check and rely only on the weak reference being
        // non-null.
        viewWeakReference.get()?.incomingAttack(incomingAttack)
    }

    override fun updateInvader(castleId: Long, updateCastleInvaderModel: UpdateCastleInvaderModel) {
        Log.d("updateInvader_2", "updateInvader: CALLED in ProfilePresenter updateCastleInvaderModel=$updateCastleInvaderModel")
        viewWeakReference.get()?.updateInvader(updateCastleInvaderModel)
    }

    override fun updateSoldiers(castleId: Long, updateCastleSoldiersModel: UpdateCastleSoldiersModel) {
        Log.d("updateAttacks", "updateSoldiers: CALLED in ProfilePresenter")
        viewWeakReference.get()?.updateSoldiers(updateCastleSoldiersModel)
    }

    /**
     * Returns the same request instance that the presenter uses for all of its calls.
     */
    override fun getRequest(): ProfileRequest {
        return request
    }

    /**
     * Guards most view calls, so replies that arrive after the view is detached still update state
     * and caches but not the screen.
     */
    private val isViewAvailable: Boolean get() = viewWeakReference.get()?.isAdded().isTrue()
}
