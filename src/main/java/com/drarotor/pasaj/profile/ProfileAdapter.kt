/*
 * Feeds a profile screen's list: adapter position 0 is a header bound from the Profile, then one
 * cell per post in the profile's post list, then one footer that shows a spinner, a retry view or
 * an end-of-posts message. The show* methods set a few state flags and then ask for a partial
 * rebind of the header or footer, which reads those flags when it binds. Rebinds that carry an
 * action string ("updateStory", "updateHeaderTest", "selection") go through the payload
 * onBindViewHolder. Post multi-selection is held in a map keyed by post id and capped by
 * MAXIMUM_SELECTABLE_POSTS. Clicks and drag-select callbacks change it, and each post holder
 * animates its own selection overlay. Taps and other events go out through Listener.
 */
package com.drarotor.pasaj.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.budiyev.android.circularprogressbar.CircularProgressBar
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.ProfileHeaderItemBinding
import com.drarotor.pasaj.explore.PostViewHolder
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.afollestad.dragselectrecyclerview.DragSelectReceiver

/**
 * dataProvider is the whole model behind the list: null means nothing is loaded, and the list then
 * holds only the header. DragSelectReceiver calls isSelected, isIndexSelectable and setSelected
 * with adapter positions.
 */
class ProfileAdapter(listener: ProfileAdapter.Listener, var dataProvider: Profile?) :
    BasePreloadingRecyclerAdapter<ProfileAdapter.Listener, BaseViewHolder<*>, PostDigest>(listener), DragSelectReceiver {
    /**
     * This flag and isInProfileProgress are set together by showProfileNormalState,
     * showProfileProgress and showProfileFailed, so at most one of them is true; only the header
     * binding reads them.
     */
    private var isProfileFailed = false
    /**
     * Set by showPostsEnded and cleared only by resetAdapter without a story refresh; the footer
     * reads it to stop showing the spinner.
     */
    var isPostsEnded = false
        private set
    /**
     * Read by the footer binding; a tap on the failed footer also clears it before asking for more
     * posts.
     */
    var isPostsFailed = false
        private set
    private var isInProfileProgress = false
    /**
     * True while at least one post is selected: setPostSelected recomputes it after each change,
     * and cancelPostSelection forces it false.
     */
    var isOnPostSelectionMode = false
        private set

    init {
        // The value lives in the companion, so every adapter shares it and each new adapter sets
        // it back to 25.
        MAXIMUM_SELECTABLE_POSTS = 25
    }

    /**
     * Keyed by post id, so a post is counted once and stays selected when its adapter position
     * shifts.
     */
    private val _selectedPosts: MutableMap<Long, PostDigest> = HashMap()
    /**
     * Returns the same map instance, so callers see later changes without asking again.
     */
    val selectedPosts: Map<Long, PostDigest>
        get() = _selectedPosts

    private fun checkOnUiThread() {
        // check throws IllegalStateException when the caller is not on the main looper.
        check(Looper.myLooper() == Looper.getMainLooper()) { "Cannot call this method from a non ui thread." }
    }

    private fun isPostSelectable(digest: PostDigest?): Boolean {
        Logger.dLog(
            ConversationAdapter::class.java,
            "isPostSelectable ran on: $digest"
        )
        // Only null digests and ads are refused.
        return digest != null && !digest.isAd
    }

    /**
     * A story refresh keeps the paging flags, so a footer that shows "ended" or "failed" keeps
     * showing it. This method swaps the reference and does not notify; the callers do that.
     */
    private fun resetAdapterInternal(dataProvider: Profile?, isStoryRefresh: Boolean) {
        this.dataProvider = dataProvider
        if (!isStoryRefresh) {
            isPostsFailed = false
            isPostsEnded = false
        }
    }

    /**
     * Returns true when the post ends up in the requested state, including when it was already
     * there, and false when the request is refused. Example: with the cap at 25 and 25 posts
     * selected, selecting one more calls onMaximumPostSelectionReached and returns false with
     * nothing changed, while deselecting still works.
     */
    private fun setPostSelected(post: PostDigest, position: Int, selected: Boolean): Boolean {
        checkOnUiThread()
        if (selected && !isPostSelectable(post)) return false
        // Reads as (select and already selected) or (deselect and not selected), which is a no-op
        // that counts as success.
        if (selected && isSelected(post) || !selected && !isSelected(post)) return true
        if (selected && _selectedPosts.size >= MAXIMUM_SELECTABLE_POSTS) {
            listener.onMaximumPostSelectionReached()
            return false
        }
        Logger.dLog(
            ConversationAdapter::class.java,
            (if (selected) "Selected" else "Deselect") + ": " + post
        )
        if (selected) {
            _selectedPosts[post.id] = post
        } else {
            _selectedPosts.remove(post.id)
        }
        // The "selection" action makes SelectablePostViewHolder animate its overlay instead of
        // doing a full rebind.
        notifyItemPartiallyChanged(position, "selection")
        // Selection mode ends on its own when the last post is deselected.
        isOnPostSelectionMode = !_selectedPosts.isEmpty()
        listener.onPostSelectionChanged(post, selected)
        return true
    }

    private fun updateFooter() {
        checkOnUiThread()
        // The footer is always the last position.
        notifyItemPartiallyChanged(itemCount - 1)
    }

    private fun updateStory() {
        // The story ring sits in the header, so story changes are partial updates of position 0.
        notifyItemPartiallyChanged(0, "updateStory")
    }

    /**
     * One header comes before the posts, so adapter position = post index + 1.
     */
    override val indexedItemsPositionShift: Int get() {
        return 1
    }

    // Header, posts and the loading footer; only the header while posts are missing
    override fun getItemCount(): Int {
        // The local copy lets Kotlin smart-cast the mutable property. Example: 10 posts give 12
        // items, with the header at 0, posts at 1–10 and the footer at 11.
        val dataProvider = dataProvider
        return if (dataProvider == null || dataProvider.posts == null) 1 else dataProvider.posts!!.size + indexedItemsPositionShift + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            HEADER_VIEW_HOLDER -> HeaderViewHolder(
                ProfileHeaderItemBinding.inflate(
                    parent.inflater,
                    parent,
                    false
                ), listener
            )

            FOOTER_LOADING_VIEW_HOLDER -> FooterLoadingViewHolder(parent, listener)

            else -> {
                val view = parent.inflater.inflate(R.layout.profile_post_item, parent, false)
                // The PostListener's onPostClicked is left empty because this holder's own click
                // listeners, set in its init, send taps to the adapter Listener.
                SelectablePostViewHolder(view, object : PostViewHolder.PostListener {
                    override fun getImageRequestManager(): RequestManager = listener.getImageRequestManager()

                    override fun onPostClicked(post: PostDigest) {}
                    override fun getPostUsingAdapterPosition(adapterPosition: Int): PostDigest? {
                        // Holders look up their post through the adapter's getItem with their
                        // adapter position.
                        return getItem(adapterPosition)
                    }
                })
            }
        }
    }

    /**
     * Null whenever no profile is loaded or its posts are not set yet.
     */
    override fun getList(): ArrayList<PostDigest>? =
        if (dataProvider != null) dataProvider!!.posts else null

    override fun getItemViewType(position: Int): Int {
        var position = position
        position -= indexedItemsPositionShift
        // Example with 10 posts (itemCount 12): position 0 shifts to -1 and is the header;
        // position 11 shifts to 10, which equals 12 - 1 - 1, and is the footer; positions 1–10 are
        // posts. With posts null, itemCount is 1, so only the header type is ever produced.
        return if (position < 0) HEADER_VIEW_HOLDER else if (position == itemCount - 1 - indexedItemsPositionShift) FOOTER_LOADING_VIEW_HOLDER else POST_VIEW_HOLDER
    }

    /**
     * The post type exists only when posts are non-null, which is why the post branch can assert
     * dataProvider and posts.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            // The header is always bound with showDate and isYear false.
            HEADER_VIEW_HOLDER -> (holder as HeaderViewHolder).bindView(
                isProfileFailed,
                isInProfileProgress,
                dataProvider,
                false,
                false
            )

            POST_VIEW_HOLDER -> {
                val postViewHolder = holder as PostViewHolder
                val post = getItem(position)
                // The holder also gets the post's own postIndex and the total number of loaded
                // posts.
                postViewHolder.bindView(post!!, post.postIndex, dataProvider!!.posts!!.size)
            }

            FOOTER_LOADING_VIEW_HOLDER -> (holder as FooterLoadingViewHolder).bindView(
                dataProvider,
                isPostsFailed,
                isPostsEnded
            )
        }
    }

    /**
     * Returns true when the action was handled as a partial update here, and false when it was
     * not.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        Log.w("updateInvader_2", "onBindViewHolder: 1")
        if (holder is HeaderViewHolder) {
            Log.w("updateInvader_2", "onBindViewHolder: 2")
            // When the profile is null, "updateStory" is not handled and the method ends up
            // returning false.
            if (action == "updateStory") {
                val dataProvider = dataProvider
                if (dataProvider != null) {
                    holder.updateStoryProgress(dataProvider)
                    return true
                }
            }
            if (action == "updateHeaderTest") {
                Log.i("updateInvader_2", "onBindViewHolder: 3 : updateHeaderTest")
                holder.bindView(isProfileFailed, isInProfileProgress, dataProvider, false, false)
                return true
            }
        } else if (holder is SelectablePostViewHolder && action == "selection") {
            // resetSelection false makes the holder run its animator forward or in reverse instead
            // of snapping.
            val post = getItem(position)
            if (post != null) holder.updateSelection(post, false)
            return true
        }
        return false
    }

    override fun getPreloadingSize(item: PostDigest, imageWidth: Int, imageHeight: Int): IntArray? {
        // The post holder cached by the base class is asked first; if there is none, or it returns
        // no size, the base class sizing is used.
        val ref = preloadingHoldersCache.get(POST_VIEW_HOLDER)
        if (ref != null) {
            val holder = ref.get()
            if (holder is PostViewHolder) {
                val size: IntArray? = holder.getPreloadingSize(item, imageWidth, imageHeight)
                if (size != null) return size
            }
        }
        return super.getPreloadingSize(item, imageWidth)
    }

    override fun getPreloadingRequestBuilder(
        item: PostDigest,
        imageWidth: Int,
        imageHeight: Int
    ): RequestBuilder<Drawable> {
        // Preloads the full-size picture of each post through the adapter's image request manager.
        return imageRequestManager.load(item.pictureFull)
    }

    fun isSelected(post: PostDigest?): Boolean {
        // Membership is checked by id; a null post is never selected.
        return post != null && _selectedPosts.containsKey(post.id)
    }

    /**
     * Positions that yield no post count as not selected.
     */
    override fun isSelected(position: Int): Boolean {
        return isSelected(getItem(position))
    }

    /**
     * Positions that yield no post, and ads, cannot be selected, so drag selection passes over
     * them.
     */
    override fun isIndexSelectable(position: Int): Boolean {
        return isPostSelectable(getItem(position))
    }

    override fun setSelected(position: Int, selected: Boolean) {
        val post = getItem(position)
        // Positions without a post are ignored; a refused selection, such as the cap being
        // reached, is dropped silently here.
        if (post != null) setPostSelected(post, position, selected)
    }

    /**
     * Returns true when the tap was used to toggle selection, and false when the caller should
     * handle it as a normal tap. Example: with selection mode off, any tap returns false; with it
     * on, tapping an ad also returns false.
     */
    fun onPostClicked(post: PostDigest, position: Int): Boolean {
        return if (isOnPostSelectionMode && isPostSelectable(post)) {
            setPostSelected(post, position, !isSelected(post))
            true
        } else false
    }

    fun cancelPostSelection() {
        checkOnUiThread()
        // The mode flag is cleared before the holders are notified, so the rebinds see selection
        // mode as off.
        if (!isOnPostSelectionMode) return
        Logger.dLog(ConversationAdapter::class.java, "Clearing post selection")
        isOnPostSelectionMode = false
        val range: IntArray = listener.getAdapterVisibilityRange()
        // Only cells near the visible range are notified, widened by 3 before and 6 after.
        // Example: visible range [5, 12] gives the loop 2..18. Selected cells outside that range
        // are redrawn by their next full bind, which snaps the overlay to the current state.
        val start = range[0] - IN_LIST_ITEMS_NOTIFY_ERROR_CORRECTION
        val end = range[1] + IN_LIST_ITEMS_NOTIFY_ERROR_CORRECTION * 2
        for (i in start..end) {
            val post = getItem(i)
            if (post != null && isSelected(post)) notifyItemPartiallyChanged(i, "selection")
        }
        // Clearing must come after the loop, because the loop uses isSelected to pick which cells
        // to notify.
        _selectedPosts.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetAdapter(profile: Profile, isStoryRefresh: Boolean) {
        checkOnUiThread()
        if (isStoryRefresh) {
            resetAdapterInternal(profile, isStoryRefresh)
            notifyDataSetChanged()
            return
        }
        // The snapshot must be taken before resetAdapterInternal, because itemCount,
        // getItemViewType and getList all read dataProvider. The header and footer are recorded as
        // NonDataItem.
        val oldItemCount = itemCount
        val oldItemTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldDataset = getList()
        for (i in 0 until oldItemCount) {
            oldItemTypes.add(getItemViewType(i))
            oldItems.add(
                if (oldDataset != null) {
                    val index = toIndex(i)
                    (if (index >= 0 && index < oldDataset.size) oldDataset[index] else null)
                        ?: BaseModeledRecyclerAdapter.NonDataItem
                } else BaseModeledRecyclerAdapter.NonDataItem
            )
        }
        // The posts flags are cleared here, so the new footer state is part of the diff.
        resetAdapterInternal(profile, isStoryRefresh)
        val newItemCount = itemCount
        val newItemTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newDataset = getList()
        for (i in 0 until newItemCount) {
            newItemTypes.add(getItemViewType(i))
            newItems.add(
                if (newDataset != null) {
                    val index = toIndex(i)
                    (if (index >= 0 && index < newDataset.size) newDataset[index] else null)
                        ?: BaseModeledRecyclerAdapter.NonDataItem
                } else BaseModeledRecyclerAdapter.NonDataItem
            )
        }
        // Move detection is off (false), so reordered posts show up as removals and insertions.
        val result = DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount,
                oldItemTypes,
                oldItems,
                newItemCount,
                newItemTypes,
                newItems
            ), false
        )
        result.dispatchUpdatesTo(this)
    }

    /**
     * Precondition: the new posts have already been appended to the profile's list. Example: 20
     * posts before and 30 now, called with 20, inserts 10 items starting at adapter position 21.
     * The footer just moves down.
     */
    fun insertPostsAtPosition(startingFromPositionInPostArray: Int) {
        checkOnUiThread()
        val itemSize = dataProvider!!.posts!!.size
        notifyItemRangeInserted(
            indexedItemsPositionShift + startingFromPositionInPostArray,
            itemSize - startingFromPositionInPostArray
        )
    }

    fun updateHeader() {
        Log.i("updateInvader_2", "updateHeader: ")
        checkOnUiThread()
        // A full rebind of the header with no payload.
        notifyItemPartiallyChanged(0)
    }

    fun updateHeaderTest() {
        // Rebinds the header through the payload path's "updateHeaderTest" branch.
        notifyItemPartiallyChanged(0, "updateHeaderTest")
    }

    fun showProfileNormalState() {
        checkOnUiThread()
        isProfileFailed = false
        isInProfileProgress = false
        notifyItemPartiallyChanged(0)
    }

    fun showProfileProgress() {
        checkOnUiThread()
        isProfileFailed = false
        isInProfileProgress = true
        notifyItemPartiallyChanged(0)
    }

    fun showProfileFailed() {
        checkOnUiThread()
        isProfileFailed = true
        isInProfileProgress = false
        notifyItemPartiallyChanged(0)
    }

    /**
     * The four footer updates swallow any exception, including the main-thread check's, so a call
     * from another thread changes the flag without redrawing the footer.
     */
    fun showPostsLoadMore() {
        isPostsFailed = false
        try {
            updateFooter()
        } catch (ignored: Exception) {
        }
    }

    fun showPostsFailed() {
        isPostsFailed = true
        try {
            updateFooter()
        } catch (ignored: Exception) {
        }
    }

    fun showPostsNormalState() {
        isPostsFailed = false
        try {
            updateFooter()
        } catch (ignored: Exception) {
        }
    }

    fun showPostsEnded() {
        isPostsFailed = false
        // Ended stays true until a reset that is not a story refresh.
        isPostsEnded = true
        try {
            updateFooter()
        } catch (ignored: Exception) {
        }
    }

    fun updatePostAt(position: Int) {
        checkOnUiThread()
        // position is a post index, shifted past the header.
        notifyItemPartiallyChanged(indexedItemsPositionShift + position)
    }

    fun onStoryLoadingStarted() {
        val dataProvider = dataProvider
        if (dataProvider != null) {
            // The flag lives on the profile; the header's updateStoryProgress reads it when story
            // uploads have failed.
            dataProvider.isLoadingStory = true
            updateStory()
        }
    }

    fun onStoryLoadingFinished() {
        val dataProvider = dataProvider
        if (dataProvider != null) {
            dataProvider.isLoadingStory = false
            updateStory()
        }
    }

    fun onStoryViewed(story: Story, set: StorySet) {
        // Only the current user's own story set counts. Example: with lastStoryId 40, viewing
        // story 40 marks the ring seen, and viewing story 39 changes nothing.
        if (set.getId() == MainApplication.getUserId_2()) {
            val userProfile =
                dataProvider
            if (userProfile != null) {
                if (story.id >= userProfile.lastStoryId) {
                    userProfile.setSeenStatus(true)
                    updateStory()
                }
            }
        }
    }

    fun notifyStoryDeleted(
        story: Story,
        nextStory: Story?,
        set: StorySet
    ) {
        val userProfile =
            dataProvider
        if (userProfile != null) {
            val lastStoryId = userProfile.lastStoryId.toLong()
            if (set.getId() == MainApplication.getUserId_2()) {
                // Only deleting the profile's latest story changes anything. The next story
                // becomes the latest, and the status is rebuilt with just its seen flag; with no
                // next story, lastStoryId drops to 0. The header is redrawn only in this case.
                if (lastStoryId == story.id) {
                    if (nextStory != null) {
                        userProfile.lastStoryId = nextStory.id
                        val status = StoryStatus()
                        if (nextStory.isSeen) status.add(StoryStatus.IS_SEEN)
                        userProfile.storyStatus = status
                    } else {
                        userProfile.lastStoryId = 0
                    }
                    updateStory()
                }
            }
        }
    }

    fun updateDataAtPosition(profile: Profile, position: Int) {
        checkOnUiThread()
        // Positions 0 and 1 replace the model. The new profile keeps the loaded post list, so post
        // rows stay valid. Other positions only redraw.
        if (position <= 1) {
            // The new header data keeps the already loaded posts
            if (dataProvider != null) profile.posts = dataProvider!!.posts
            dataProvider = profile
        }
        notifyItemPartiallyChanged(position)
    }

    fun updateStoryingMedia() {
        // Story upload progress is drawn by the header, so this is a story partial update.
        updateStory()
    }

    fun showNewCreatedStory(story: StoryDigest) {}

    /**
     * An inner class, so it reads the adapter's selection map, selection mode and getItem
     * directly.
     */
    inner class SelectablePostViewHolder(
        itemView: View,
        listener: PostViewHolder.PostListener
    ) : PostViewHolder(itemView, listener, true) {
        var selectedOverlay: View
        var selectedImage: ImageView
        private val selectionAnimator: ValueAnimator
        /**
         * Id of the post whose selection animation is running, 0 when none. animateSelectionTo
         * uses the animator's value only for this post.
         */
        var animatingPostId: Long = 0

        init {
            selectedOverlay = itemView.findViewById(R.id.selection_overlay)
            selectedImage = itemView.findViewById(R.id.selection_image)
            // Runs 0→1 over 200 ms: start() plays it when selecting and reverse() when
            // deselecting. The overshoot interpolator pushes values slightly past 1, which makes
            // the check mark pop.
            val selectionAnimator = ValueAnimator.ofFloat(0f, 1f)
            selectionAnimator.duration = SELECTION_ANIMATION_DURATION
            selectionAnimator.interpolator = OvershootInterpolator()
            selectionAnimator.addUpdateListener { animation: ValueAnimator ->
                animateSelectionTo(null, animation.animatedValue as Float)
            }
            selectionAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The one-argument callbacks forward to the two-argument overloads, passing
                    // the holder's own direction flag.
                    onAnimationStart(animation, isSelectionReverseAnimation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd(animation, isSelectionReverseAnimation)
                }

                override fun onAnimationStart(
                    animation: Animator,
                    isReverse: Boolean
                ) {
                    // Records which post the animation belongs to, so a recycled holder does not
                    // apply another post's animation.
                    val post = getItem(adapterPosition)
                    if (post != null) animatingPostId = post.id
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    animatingPostId = 0
                }
            })
            this.selectionAnimator = selectionAnimator
            // Taps and long taps go to the adapter Listener with the current adapter position; a
            // long tap on a position without a post is not consumed.
            itemView.setOnClickListener { v: View? ->
                val post = getItem(adapterPosition)
                if (post != null) onPostClicked(post)
            }
            itemView.setOnLongClickListener { v: View? ->
                val post = getItem(adapterPosition)
                post != null && onPostLongClicked(post)
            }
        }

        /**
         * Set before start or reverse, so the listener sees the direction of the run that is
         * starting.
         */
        var isSelectionReverseAnimation = false

        private fun animateSelectionTo(item: PostDigest?, alpha: Float) {
            var item = item
            var alpha = alpha
            if (item == null) item = getItem(adapterPosition)
            // If the item is not the animating post (no animation, or the holder was rebound
            // mid-animation), the alpha snaps to the final state instead of following the
            // animator.
            if (item == null) alpha = 0f else if (item.id != animatingPostId) {
                alpha = if (isOnPostSelectionMode && isSelected(item)) 1f else 0f
            }
            // The same alpha drives visibility, fade, scale and rotation. Example: 0 hides both
            // views; 0.5 gives half opacity, half scale and -45 degrees; 1 gives full size and no
            // rotation.
            selectedOverlay.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
            selectedImage.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
            selectedOverlay.alpha = alpha
            selectedImage.alpha = alpha
            selectedImage.scaleX = alpha
            selectedImage.scaleY = alpha
            selectedImage.rotation = (-(1 - alpha) * 90)
        }

        override fun bindView(
            post: PostDigest,
            postGroupIndex: Int,
            postGroupCount: Int
        ) {
            super.bindView(post, postGroupIndex, postGroupCount)
            // A full bind always snaps the overlay without animating.
            updateSelection(post, true)
        }

        fun onPostClicked(post: PostDigest): Boolean {
            return this@ProfileAdapter.listener.onPostClicked(post, adapterPosition)
        }

        private fun onPostLongClicked(digest: PostDigest): Boolean {
            return this@ProfileAdapter.listener.onPostLongClicked(digest, adapterPosition)
        }

        /**
         * With resetSelection true, the overlay snaps to the current state and the direction flag
         * is set to match. With false, the animator runs forward if the post is selected in
         * selection mode and in reverse otherwise.
         */
        fun updateSelection(post: PostDigest?, resetSelection: Boolean) {
            val selected = isSelected(post)
            if (resetSelection) {
                animateSelectionTo(
                    post,
                    if (isOnPostSelectionMode && selected) 1f else 0f
                )
                isSelectionReverseAnimation = !isOnPostSelectionMode
                return
            }
            if (isOnPostSelectionMode && selected) {
                isSelectionReverseAnimation = false
                selectionAnimator.start()
            } else {
                isSelectionReverseAnimation = true
                selectionAnimator.reverse()
            }
        }
    }

    /**
     * Forwards header callbacks to the adapter Listener; onShowUsersClicked adds the current
     * user's id, and some callbacks do nothing.
     */
    inner class HeaderViewHolder(
        itemBinding: ProfileHeaderItemBinding,
        listener: Listener
    ) :
        UserProfileHeaderBaseViewHolder<Profile, ProfileHeaderItemBinding, Listener>(itemBinding, listener, true) {
        override fun onWebsiteClicked(webSiteUrl: String) {
            listener.onWebsiteClicked(webSiteUrl)
        }

        override fun onShowUsersClicked(whichPage: Int) {
            listener.onShowUsersClicked(whichPage, MainApplication.getUserId_2())
        }

        override fun onTagClicked(title: String) {
            listener.onTagClicked(title)
        }

        override fun onClubInfoClicked(
            id: Long,
            name: String?,
            iconSource: String?,
            customHandle: String?
        ) {
            listener.onClubInfoClicked(id, name, iconSource, customHandle)
        }

        override fun onNameClicked() {
        }

        override fun onUserClicked(
            iconAnimationSource: String?,
            iconSource: String?,
            name: String?,
            customHandle: String?
        ) {
            listener.onUserClicked(iconAnimationSource, iconSource, name, customHandle)
        }

        override fun onInvasionsMedalClicked(
            profile: Profile?,
            castleDigest: CastleDigest,
            name: String
        ) {
            listener.onInvasionMedalClicked(castleDigest)
        }

        override fun onAchievementClicked(achievement: AchievementThumb) {
            listener.onAchievementClicked(achievement)
        }

        override fun onAchievementsClicked() {
            listener.onAchievementsClicked()
        }

        override fun onCastleClick() {
            listener.onCastleClick()
        }

        override fun onChallengesClicked() {
            listener.onChallengesClicked()
        }

        override fun onEmblemAnimationClicked(emblem: String) {
            listener.onEmblemAnimationClicked(emblem)
        }

        override fun onDailyLeagueClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation) {
            listener.onDailyLeagueMedalClicked(userDailyLeagueDesignation)
        }

        override fun onGlobalRankClicked(rank: Int) {
            if (listener != null) {
                listener.onGlobalRankClicked(rank)
            }
        }

        override fun attackToCastle(dataProvider: Profile?, castleDigest: CastleDigest) {}
        override fun loadStory(profile: Profile) {
            listener.loadStory(profile)
        }

        override fun onVipTagClicked(vipOption: String?) {
            if (listener != null) {
                listener.onVipTagClicked()
            }
        }

        init {
            binding.coinsClickableView.setOnClickListener { view: View? -> listener.onCoinExchangeClicked() }
            binding.coinsCta.setOnClickListener { view: View? -> listener.onCoinExchangeClicked() }
            binding.lottery.setOnClickListener { view: View? -> listener.onLotteryClicked() }
            // A scroll view keeps a finger's touches for scrolling and never clicks: the strip it holds takes the tap.
            headerBinding.items.getChildAt(0).setOnClickListener { view: View? -> listener.onInventoryClick() }
        }

        private fun expireTokenOnLongClick(view: View): Boolean {
            Log.d("PREF_EXPIRES_IN", "#xpier token : 8")
            SharedPreference.Default.getInstance().markTokenAsExpired().apply()
            return true
        }

        override fun bindView(
            loadingFailed: Boolean,
            isLoading: Boolean,
            dataProvider: Profile?,
            showDate: Boolean,
            isYear: Boolean
        ) {
            // The header is always bound with showDate and isYear false, whatever the caller
            // passes.
            super.bindView(loadingFailed, isLoading, dataProvider, false, false)
            val castlePlayer = dataProvider?.castleDigest?.invader
            val incomingAttack = dataProvider?.castleDigest?.incomingAttack

            Log.i(
                "updateInvader_2",
                "header bind View : invader=" + castlePlayer + "  incomingAttack=" + incomingAttack
            )

            val binding = binding as ProfileHeaderItemBinding?
            if (dataProvider != null) {
                // The balance is cut to an Int, which picks both the grouped text and the plural
                // form of the title.
                val coins = dataProvider.coinsBalance.numericalValue.toInt()
                binding!!.coins.text = Config.separateCurrencyByThreeDigits(
                    coins
                )
                binding.coinsTitle.text = getQuantityString(
                    R.plurals.coins,
                    coins
                )
            } else {
                binding!!.coins.setText(R.string.not_ready_info)
                binding.coinsTitle.text = null
            }
            // The lottery button is shown only while a prize is on offer
            if (SharedPreference.Default.getInstance().getLotteryInfo()?.totalPrize?.takeIf {
                    it > 0
                } != null) {
                binding!!.lottery.show()
            } else {
                binding!!.lottery.hide()
            }
        }

        override fun onRetryClicked() {
            // The listener is told first, then the header is redrawn.
            listener!!.onRetryProfileClicked()
            updateHeader()
        }

        override fun updateStoryProgress(profile: Profile) {
            // While story media is being posted, the avatar ring shows that upload; otherwise the
            // base class draws the normal story state.
            val storingMedia = profile.storyingMedia
            if (storingMedia != null) {
                var composingFailed = 0
                var storyingFailed = 0
                // Counts failures over all pending story media. A video that failed composing
                // counts once and is not checked further; a video still composing is skipped; any
                // other item counts when its posting failed.
                val iterator = NewStoryRequest.sStoryingMedias.iterator()
                while (iterator.hasNext()) {
                    val media = iterator.next()
                    if (media.`is`(MediaType.VIDEO)) {
                        if (media.isComposingFailed) {
                            ++composingFailed
                            continue
                        }
                        if (media.isComposing) continue
                    }
                    if (media.isStoryingFailed) {
                        ++storyingFailed
                    }
                }
                val loading: Boolean
                val color: Int
                val avatarProgress: CircularProgressBar
                var failed = 0
                // Any failure turns the ring red and full (100), spinning only while the profile
                // is loading a story. Otherwise the ring shows totalPercentage in the accent color
                // and spins while that is 0 or less. Example: 0 spins; 40 shows a fixed 40.
                if (composingFailed + storyingFailed > 0) {
                    loading = profile.isLoadingStory
                    color = Config.getColor(context, R.color.red)
                    failed = 100
                } else {
                    failed = storingMedia.totalPercentage
                    loading = failed <= 0
                    color = Config.getAccentColor(context)
                }
                avatarProgress = headerBinding!!.avatarProgress
                // The setters are called only when the value changes.
                if (avatarProgress.isIndeterminate != loading) {
                    avatarProgress.setIndeterminate(loading)
                }
                if (avatarProgress.getProgress() != failed.toFloat()) {
                    avatarProgress.setProgress(failed.toFloat())
                }
                avatarProgress.setForegroundStrokeColor(color)
                avatarProgress.show()
            } else {
                super.updateStoryProgress(profile)
            }
        }
    }

    inner class FooterLoadingViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
        FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
        listener
    ) {
        /**
         * Failure wins over ended. When ended with no posts, the footer shows the "no posts"
         * message; when ended with posts, it stays empty; otherwise it shows the spinner.
         */
        fun bindView(
            dataProvider: Profile?,
            resultFailed: Boolean,
            postsEnded: Boolean
        ) {
            super.bindView()
            val binding = binding as FooterMessageLoadingLayoutBinding
            if (resultFailed) {
                binding.failedFooterLayout.show()
                binding.bottomProgressBar.hide()
                binding.messageText.hide()
            } else if (postsEnded) {
                binding.failedFooterLayout.hide()
                binding.bottomProgressBar.hide()
                val posts =
                    dataProvider?.posts
                if (posts == null || posts.isEmpty()) {
                    binding.messageText.setTextRes(R.string.no_post_submitted)
                    binding.messageText.show()
                } else {
                    binding.messageText.hide()
                }
            } else {
                binding.failedFooterLayout.hide()
                binding.bottomProgressBar.show()
                binding.messageText.hide()
            }
        }

        init {
            // A tap on the failed footer clears the flag and redraws the spinner before asking the
            // listener for more posts.
            binding.failedFooterLayout.setOnClickListener {
                isPostsFailed = false
                updateFooter()
                listener.loadMorePosts(dataProvider)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun loadMorePosts(dataProvider: Profile?)
        fun onPostClicked(post: PostDigest, position: Int): Boolean
        fun onPostLongClicked(post: PostDigest, position: Int): Boolean
        fun onWebsiteClicked(websiteUrl: String)
        fun onTagClicked(countryName: String)
        fun onClubInfoClicked(
            id: Long,
            name: String?,
            iconSource: String?,
            customHandle: String?
        )

        fun onUserClicked(
            iconAnimationSource: String?,
            iconSource: String?,
            name: String?,
            customHandle: String?
        )

        fun getActivity(): Activity?
        fun getAdapterVisibilityRange(): IntArray
        fun onPostSelectionChanged(digest: PostDigest, isSelected: Boolean)
        fun onMaximumPostSelectionReached()
        fun onCoinExchangeClicked()
        fun onLotteryClicked()
        fun onShowUsersClicked(whichPage: Int, currentUserId: Any)
        fun onEditProfileClick()
        fun onInventoryClick()
        fun onRetryProfileClicked()
        fun onAchievementClicked(achievement: AchievementThumb)
        fun onAchievementsClicked()
        fun onInvasionMedalClicked(castleDigest: CastleDigest)
        fun loadStory(dataProvider: Profile)
        fun onDailyLeagueMedalClicked(designation: UserDailyLeagueDesignation)
        fun onCastleClick()
        fun showVipDialog()
        fun onEmblemAnimationClicked(emblemAnimationCode: String)
        fun onAddFriendsClicked(scrollToChallenge: Boolean)
        fun onChallengesClicked()
        fun onGlobalRankClicked(rank: Int)
        fun onBatchPostLikeBountyUsersClicked()
        fun onVipTagClicked()
    }

    companion object {
        /**
         * View type ids; each must be distinct, since getItemViewType and both onBindViewHolder
         * overloads switch on them.
         */
        const val POST_VIEW_HOLDER = 0
        const val HEADER_VIEW_HOLDER = 10
        const val FOOTER_LOADING_VIEW_HOLDER = 12
        /**
         * Extra positions around the visible range that cancelPostSelection notifies: this many
         * before, twice as many after.
         */
        private const val IN_LIST_ITEMS_NOTIFY_ERROR_CORRECTION = 3
        var MAXIMUM_SELECTABLE_POSTS = 25
        private const val MAX_PROGRESSBAR_VALUE = 1000
        const val SELECTION_ANIMATION_DURATION = 200L
    }
}
