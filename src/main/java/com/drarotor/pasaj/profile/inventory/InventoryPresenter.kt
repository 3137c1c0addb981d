/*
 * Presents the user's own profile screen. It asks InventoryRequest for profile info, post pages
 * and the user's story, and receives the results through the callback methods here. Each result is
 * pushed to a weakly held view and the profile is cached in SharedPreference. Two state codes, one
 * for the header and one for the posts, let restoreViewState redraw progress or failure UI for a
 * re-created view. Posts are numbered per type (native ad or photo) through postIndexMapper, and
 * postIndexShifter records local additions and deletions so that ads arriving in later pages can
 * be moved by that offset. The socket callbacks for coins, reputation, conversations and clubs
 * redraw the view from the cached profile, while the castle callbacks pass their models to the
 * view.
 */
package com.drarotor.pasaj.profile.inventory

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

class InventoryPresenter @Inject constructor(view: InventoryContract.View) : WebSocketBasePresenter(view), InventoryContract.Presenter, com.drarotor.pasaj.messaging.request.model.Profile.Presenter,
    com.drarotor.pasaj.messaging.request.model.Conversation.Presenter, Market.Presenter, N.Presenter, Castle.Presenter, Club.Presenter {
    /**************
     * Private Variables
     */
    private val viewWeakReference: WeakReference<InventoryContract.View>
    private val request: InventoryRequest
    /**
     * Holds one of the STATE_* codes. Its initial 0 matches none of them, so restoreViewState
     * leaves the header alone until a request has run.
     */
    private var state = 0
    private var postsState = 0
    /**
     * Maps a MediaType value (ad or photo) to the last postIndex given to that type. A missing key
     * reads as -1, so the first post of a type gets index 0.
     */
    private var postIndexMapper = SparseIntArray()
    /**
     * Lowered by one for each post added locally and raised for each one removed; showProfileInfo
     * resets it to 0 whenever a fresh list arrives.
     */
    private var postIndexShifter = 0

    /**************
     * Private Methods
     */
    private val isViewAvailable: Boolean
        get() {
            // The view counts as available only while it is still referenced and its isAdded flag
            // is true; a null view yields false through isTrue.
            val view = viewWeakReference.get()
            return view?.isAdded.isTrue()
        }

    /**
     * A pending upload takes precedence: if one exists, it is shown as storyingMedia and the
     * created story is ignored. Otherwise a given story records its last id, resets the status and
     * clears the media. With no story and no pending media, nothing changes.
     */
    private fun updateStoriesBasedOnOwnStory(profile: Profile, story: CreatedStory? = null) {
        val media = NewStoryRequest.sStoryingMedias.lastOrNull()
        if (media != null) {
            profile.storyingMedia = media
            return
        }
        story?.let {
            profile.lastStoryId = it.digest.lastId
            profile.storyStatus = StoryStatus()
            profile.storyingMedia = null
        }
    }

    //region Profile Methods

    /**************
     * Profile Methods
     */
    override fun addNewCreatedPost(profile: Profile?, details: PostDetails?) {
        if (profile == null) return

        val digest = PostDigest(details)
        val postType = if (digest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
        val postValue = postType.value()
        // increase the postIndexMapper and then insert the digest index which is the latest post
        postIndexMapper.put(postValue, postIndexMapper.get(postValue, -1) + 1)

        if (profile.posts == null) profile.posts = ArrayList()
        profile.posts!!.add(0, digest)
        profile.postsCount = profile.postsCount + 1
        // Adding one post lowers the shifter by 1; because the change is positive, the mapper is
        // left untouched.
        updatePostIndexShifter(1, MediaType.PHOTO.value())

        // This local mapper shadows the field and renumbers the whole list from scratch, leaving
        // the field's counters as they are.
        val postIndexMapper = SparseIntArray()
        val posts = profile.posts!!
        val numberOfPosts = posts.size
        for (i in 0 until numberOfPosts) {
            val post = posts[i]
            val type = if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
            val key = type.value()
            val index = postIndexMapper.get(key, -1) + 1
            post.postIndex = index
            postIndexMapper.put(key, index)
            // Each ad is swapped one place toward the front. For example, [new photo, ad, photo]
            // becomes [ad, new photo, photo], so the ad stays ahead of the inserted post. Its
            // index was already assigned before the swap.
            if (key == MediaType.TAPSELL_NATIVE_AD.value()) {
                Collections.swap(posts, i - 1, i)
            }
        }
        if (isViewAvailable) {
            viewWeakReference.get()?.showNewCreatedPost(profile)
        }
        // The cache is written after the view update, so a later loadCachedProfileInfo sees the
        // new post.
        SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
    }

    override fun attack(castleId: Int, soldiers: Int) {
        request.attack(castleId, soldiers)
    }

    override fun deleteConversationSuccessful(conversationId: Long, messageId: Long, lastMessage: Boolean, type: Int, unseenCounts: UnseenCounts?) {
        runBlockingOnUiThread(
            viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1)
        )
    }

    override fun deletePosts(postIds: HashSet<Long>) {
        request.deletePosts(postIds)
    }

    override fun endedPosts() {
        postsState = POSTS_STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.showEndedPosts()
        }
    }

    override fun failedLoadMorePosts() {
        postsState = POSTS_STATE_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.showPostsFailedMessage()
        }
    }

    override fun failedToDeletePosts(postIds: HashSet<Long>) {
        if (isViewAvailable) {
            viewWeakReference.get()?.failedToDeletePosts(postIds)
        }
    }

    override fun failedToLoadUserStory() {
        if (isViewAvailable) {
            viewWeakReference.get()?.failedToLoadUserStory()
        }
    }

    /**
     * Both the header state and the posts state are set to progress, so restoreViewState shows
     * both spinners until a reply or failure callback changes them.
     */
    override fun getProfileInfo() {
        request.profileInfoRequest()
        state = STATE_HEADER_PROGRESS
        postsState = POSTS_STATE_PROGRESS
        viewWeakReference.get()?.showHeaderProgressBar()
    }

    override fun hidePostsProgressBar() {
        postsState = POSTS_STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.hidePostsProgressBar()
        }
    }

    override fun hideProgressBar() {
        state = STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgressBar()
        }
    }

    override fun incomingAttack(castleId: Long, incomingAttackModel: CastleIncomingAttackModel) {
        Log.d("updateInvader_2", "incomingAttack: CALLED in ProfilePresenter incomingAttackModel=$incomingAttackModel")
        viewWeakReference.get()?.incomingAttack(incomingAttackModel)
    }

    override fun loadCachedProfileInfo() {
        val cachedProfile = Profile.getCachedInstance()
        // Shows the cached profile before any network reply. It also seeds the request's next-page
        // URL so paging can continue from the cached list. postsState is not changed here.
        if (cachedProfile != null && isViewAvailable) {
            viewWeakReference.get()?.showProfileInfo(cachedProfile)
            request.setNextPostsUrl(cachedProfile.nextPosts)
            if (!cachedProfile.hasNextPosts()) {
                viewWeakReference.get()?.showEndedPosts()
            }
        }
    }

    override fun loadMorePosts(profile: Profile?) {
        // A null profile is ignored and leaves postsState unchanged.
        if (profile == null) return
        postsState = POSTS_STATE_PROGRESS
        request.getMorePosts(profile)
        if (isViewAvailable) {
            viewWeakReference.get()?.showPostsProgressBar()
        }
    }

    override fun loadStory(profile: Profile) {
        // While an upload is pending, the user's own set is built locally with no request.
        // Otherwise the server is asked only if the profile has already sent a story; when neither
        // holds, nothing happens.
        if (profile.isStorying())
            onStoryLoaded(StorySets(StorySet.createOwnInstance()))
        else if (profile.hasSentStory())
            request.loadStory(MainApplication.getUserId_2())
    }

    override fun loadedMorePosts(profile: Profile, newPosts: JSONArray, nextPosts: String?) {
        // Requires profile.posts to be non-null, which holds once a profile with posts has been
        // shown. numberOfOwnProfilePosts marks where the appended page begins.
        val posts = profile.posts!!
        val numberOfOwnProfilePosts = posts.size

        posts.addAll(
            GsonBuilder().create().fromJson(
                newPosts.toString(), TypeToken.getParameterized(ArrayList::class.java, PostDigest::class.java).type
            )
        )
        profile.nextPosts = nextPosts

        // i can move backward below, so both bounds are checked on each pass.
        var i = numberOfOwnProfilePosts
        while (i >= 0 && i < posts.size) {
            val digest = posts[i]
            // Only entries whose postIndex is -1 are numbered. Entries revisited after a rewind,
            // or already placed, are skipped.
            if (digest.postIndex == -1) {
                val postType = if (digest.`is`(MediaType.TAPSELL_NATIVE_AD))
                    MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                val postValue = postType.value()
                val index = postIndexMapper.get(postValue, -1) + 1
                digest.postIndex = index
                postIndexMapper.put(postValue, index)
                if (postValue == MediaType.TAPSELL_NATIVE_AD.value()) {
                    // An ad is moved by the shifter when the target is in range. For example, with
                    // shifter -1 an ad parsed at i=10 is reinserted at 9.
                    if (postIndexShifter != 0 && i + postIndexShifter >= 0 && postIndexShifter + i < posts.size) {
                        posts.removeAt(i)
                        // After removeAt the list is one shorter. The bound is checked again so
                        // add() cannot throw; a target at the new end appends the ad.
                        if (postIndexShifter + i <= posts.size) {
                            posts.add(postIndexShifter + i, digest)
                        }

                        // With a positive shifter, say +2, an ad at 10 is moved to 12 while the
                        // entries from 11 and 12 slide into 10 and 11. Rewinding i to 8, which the
                        // i++ makes 9, makes sure those slid entries still get numbered.
                        if (postIndexShifter > 0) {
                            i -= postIndexShifter
                        }
                    }
                }
            }
            i++
        }

        postsState = POSTS_STATE_NONE
        if (isViewAvailable) {
            viewWeakReference.get()?.let {
                // The view receives the old size, so it can treat everything from that position on
                // as new.
                it.showLoadedMorePosts(profile, numberOfOwnProfilePosts)
                it.hidePostsProgressBar()
            }
        }
        SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
    }

    override fun onNewConversationCreated(conversationId: Long, conversation: Conversation, title: String?, type: Int) {
        // Only conversations that pass this type check cause the profile header to be redrawn.
        if (conversation.`is`(2.toByte())) {
            runBlockingOnUiThread(
                viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1)
            )
        }
    }

    override fun onNewStoryCreated(profile: Profile, storiedMedia: StoryingMedia, createdStory: CreatedStory) {
        updateStoriesBasedOnOwnStory(profile, createdStory)
        if (isViewAvailable) {
            viewWeakReference.get()?.updateStoryingMedia(profile)
        }
    }

    override fun onStoryLoaded(response: JSONObject) {
        if (isViewAvailable) {
            // The reply holds a single StorySet, which is wrapped in StorySets before it goes to
            // the private overload; that overload checks the view again.
            onStoryLoaded(StorySets(GsonBuilder().create().fromJson(response.toString(), StorySet::class.java)))
        }
    }

    override fun onStoryViewed(story: Story, set: StorySet) {
        runBlockingOnUiThread(
            viewWeakReference.get()?.onStoryViewed(story, set)
        )
    }

    override fun onStoryingMediaRemoved(profile: Profile, media: StoryingMedia) {
        // Removal of a media other than the one shown is ignored. Otherwise the last pending
        // media, if any, takes its place; when only hasSentStory holds, lastOrNull can still yield
        // null.
        if (profile.storyingMedia != media) return

        profile.storyingMedia =
            if (NewStoryRequest.hasStoryingMedias() || profile.hasSentStory()) NewStoryRequest.sStoryingMedias.lastOrNull()
            else null
        if (isViewAvailable) {
            viewWeakReference.get()?.updateStoryingMedia(profile)
        }
    }

    override fun onStoryingMediaUpdated(profile: Profile) {
        updateStoriesBasedOnOwnStory(profile)
        if (isViewAvailable) {
            viewWeakReference.get()?.updateStoryingMedia(profile)
        }
    }

    override fun postsDeletedSuccessfully(postIds: HashSet<Long>) {
        if (isViewAvailable) {
            viewWeakReference.get()?.postsDeletedSuccessfully(postIds)
        }
    }

    /**
     * Replays the stored codes onto a re-created view without checking isViewAvailable. A state
     * still at 0 matches no branch and draws nothing.
     */
    fun restoreViewState() {
        when (state) {
            STATE_HEADER_PROGRESS -> viewWeakReference.get()?.showHeaderProgressBar()
            STATE_NONE -> {
                viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
                viewWeakReference.get()?.hideProgressBar()
            }
            STATE_HEADER_FAILED -> viewWeakReference.get()?.showNetworkFailedHeaderMessage()
        }
        when (postsState) {
            POSTS_STATE_PROGRESS -> viewWeakReference.get()?.showPostsProgressBar()
            POSTS_STATE_NONE -> {
                viewWeakReference.get()?.hidePostsProgressBar()
                viewWeakReference.get()?.hidePostsFailedMessage()
            }
            POSTS_STATE_FAILED -> viewWeakReference.get()?.showPostsFailedMessage()
        }
    }

    /**
     * Only the header is retried; postsState keeps whatever value it had.
     */
    override fun retry() {
        state = STATE_HEADER_PROGRESS
        viewWeakReference.get()?.showHeaderProgressBar()
        request.profileInfoRequest()
    }

    override fun setMarketCoins(id: Long, newCoins: Long, diff: Int, success: Int?) {
        runBlockingOnUiThread(
            viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 0)
        )
    }

    override fun setReputation(id: Long, agree: Long, disagree: Int, ratio: Float, nextCost: Long) {
        runBlockingOnUiThread(
            viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 0)
        )
    }

    override fun showNetworkFailedHeaderMessage() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable) {
            viewWeakReference.get()?.hideProgressBar()
            viewWeakReference.get()?.showNetworkFailedHeaderMessage()
        }
    }

    override fun showProfileInfo(response: JSONObject) {
        state = STATE_NONE
        // PostProcessingEnabler is registered so the parsed Profile gets its post-processing. The
        // mapper and shifter are reset because numbering restarts with a fresh list.
        val profile = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler()).create().fromJson(response.toString(), Profile::class.java)
        request.setNextPostsUrl(profile.nextPosts)
        postIndexMapper = SparseIntArray()
        this.postIndexShifter = 0
        if (profile.posts != null) {
            // Numbering is per type. For example, [photo, ad, photo, photo] gets indices 0, 0, 1,
            // 2 and leaves the mapper at {photo: 2, ad: 0}.
            for (digest in profile.posts!!) {
                val type = if (digest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                val value = type.value()
                val index = postIndexMapper.get(value, -1) + 1
                digest.postIndex = index
                postIndexMapper.put(value, index)
            }
        }
        if (isViewAvailable) {
            viewWeakReference.get()?.showProfileInfo(profile)
            viewWeakReference.get()?.hideProgressBar()
        }
        // Coins and the full profile are persisted on every fresh load.
        SharedPreference.SecureUserBasedDefault.getInstance().setCoins(profile.coins).apply()
        SharedPreference.Cache.getInstance().setProfileCache(profile).apply()
        // The user row is written only when database operations are allowed; fullName!! requires
        // the reply to carry a name.
        if (PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().usersDao().insert(MainApplication.getUserSId(), profile.fullName!!, profile.pictureVersion, profile.flags, 0)
        }
    }

    override fun updateClubInfo(clubId: Long, clubInfo: ClubInfo) {
        runBlockingOnUiThread(
            viewWeakReference.get()?.updateProfileInfo(Profile.getCachedInstance(), 1)
        )
    }

    override fun updateInvader(castleId: Long, updateCastleInvaderModel: UpdateCastleInvaderModel) {
        Log.d("updateInvader_2", "updateInvader: CALLED in ProfilePresenter updateCastleInvaderModel=$updateCastleInvaderModel")
        viewWeakReference.get()?.updateInvader(updateCastleInvaderModel)
    }

    /**
     * Adding one post (positionChanged +1) gives a shifter of -1. Deleting two posts (-2) raises
     * it by 2 and also lowers that type's mapper entry by 2, so the next loaded post of that type
     * continues without a gap.
     */
    override fun updatePostIndexShifter(positionChanged: Int, postValue: Int) {
        // the shifter moves ads loaded later by the number of posts added (positive) or removed (negative) locally
        this.postIndexShifter -= positionChanged
        if (positionChanged < 0) {
            //we just need to decrement the mapper indices when a post is deleted from the list compared to adding a post
            postIndexMapper.put(postValue, postIndexMapper.get(postValue, -1) + positionChanged)
        }
    }

    override fun updatePostingMediaStatus() {
        if (isViewAvailable) {
            viewWeakReference.get()?.updatePostingMedia()
        }
    }

    override fun updateSoldiers(castleId: Long, updateCastleSoldiersModel: UpdateCastleSoldiersModel) {
        Log.d("updateAttacks", "updateSoldiers: CALLED in ProfilePresenter")
        viewWeakReference.get()?.updateSoldiers(updateCastleSoldiersModel)
    }
    //endregion

    /**************
     * Initializer
     */
    init {
        // request is created with this presenter as its callback target. Both fields are assigned
        // here because they are declared without initializers.
        viewWeakReference = view.getWeak()
        request = InventoryRequest(this)
    }

    /**************
     * InventoryContract Methods
     */
    override fun getRequest(): InventoryRequest {
        return request
    }

    /**************
     * Other Methods
     */
    private fun onStoryLoaded(sets: StorySets) {
        if (isViewAvailable) {
            viewWeakReference.get()?.onStoryLoaded(sets)
        }
    }

    /**
     * The header and posts codes share the values 1 to 3, and neither family uses 0.
     */
    companion object {
        /**************
         * Constants
         */
        private const val STATE_NONE = 2
        private const val STATE_HEADER_PROGRESS = 1
        private const val STATE_HEADER_FAILED = 3
        private const val POSTS_STATE_NONE = 2
        private const val POSTS_STATE_PROGRESS = 1
        private const val POSTS_STATE_FAILED = 3
    }
}
