/*
 * Feeds the explore screen's RecyclerView with a fixed layout: a retry header at position 0, a
 * followings row at 1, a horizontal stories strip at 2, then one row per post and a loading footer
 * at the end. The ExploreSuggestions given to resetAdapter is the only data source. Post rows
 * index into its posts list, while header and footer state comes from the failure flags held here.
 * Story changes skip a full rebind: the public story methods send a named action with arguments
 * for position 2, and the action-taking onBindViewHolder overload passes it to StoriesViewHolder
 * and on to its nested ExploreStoriesAdapter. User actions travel the other way, from holders and
 * nested adapters up to the Listener the host supplies, and post images are preloaded using each
 * post's full picture.
 */
package com.drarotor.pasaj.explore

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isHorizontal
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.ExploreFollowingContentItemBinding
import com.drarotor.pasaj.databinding.ExploreStoriesItemBinding
import com.drarotor.pasaj.databinding.FooterLoadingLayoutBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.explore.ExplorePostsSuggestions
import com.drarotor.pasaj.model.explore.ExploreStoriesSuggestions
import com.drarotor.pasaj.model.explore.ExploreSuggestions

/**
 * The type arguments bind the base preloading adapter to this Listener, to any BaseViewHolder, and
 * to PostDigest as the indexed, preloaded item that getList supplies.
 */
class ExploreAdapter(listener: Listener) :
    BasePreloadingRecyclerAdapter<ExploreAdapter.Listener, BaseViewHolder<*>, PostDigest>(listener) {
    /**
     * These view types are matched in onCreateViewHolder and in both onBindViewHolder overloads;
     * VIEW_TYPE_POST is also the key for the cached holder in getPreloadingSize.
     */
    companion object {
        const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 1
        const val VIEW_TYPE_FOLLOWING_CONTENT = 2
        const val VIEW_TYPE_STORIES = 3
        const val VIEW_TYPE_POST = 4
        const val VIEW_TYPE_FOOTER_LOADING = 5
        /**
         * Only the followings row has a named position. The stories row is fixed at 2 in both
         * getItemViewType and updateStories, so moving either row means changing every one of
         * these places together.
         */
        const val FOLLOWINGS_CONTENT_POSITION = 1
    }

    /**
     * The host implements these callbacks, and holders and nested adapters reach the screen only
     * through them; spanCount is passed to every post row when it binds.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun getActivity(): Activity?
        val spanCount: Int

        fun onTopUsersClicked()
        fun onTopClubsClicked(clubsCount: Int)
        fun onFollowingsTimelineClicked()
        fun onBatchPostLikeBountyUsersClicked()

        fun onPostClicked(post: PostDigest)
        fun loadMorePosts()

        fun onStoryClicked(story: StoryDigest)
        fun onStoryLongClicked(story: StoryDigest): Boolean
        fun loadMoreStories()


        fun onRetryExploreClicked()
    }

    /**
     * Controls the header: the retry layout is visible only while this is true. resetAdapter does
     * not clear it, so the host must call hideHeaderProgressFailed itself.
     */
    private var isExploreFailed = false
    /**
     * The footer reads this when it binds, unless the posts have ended.
     */
    private var isPostsFailed = false
    private var isStoriesFailed = false

    /**
     * Three fixed rows (header, followings, stories) come before the first post, so list index 0
     * is adapter position 3.
     */
    override val indexedItemsPositionShift get() = 3

    /**
     * Set only by resetAdapter; while it is null the adapter shows just the header row.
     */
    private var dataProvider: ExploreSuggestions? = null

    override fun getList(): ArrayList<PostDigest>? {
        return dataProvider?.posts
    }

    /**
     * With no data there is one row, the header. Otherwise there are 3 fixed rows, then the posts,
     * then the footer: 10 posts give 14 rows, with posts at 3 to 12 and the footer at 13. With no
     * posts the footer sits at 3.
     */
    override fun getItemCount(): Int {
        return dataProvider?.run { indexedItemsPositionShift + posts.size + 1 } ?: 1
    }

    /**
     * Order matters here: the fixed positions are tested before the footer check. With data
     * loaded, itemCount is at least 4, so the footer can never take the place of rows 0 to 2.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_HEADER_PROGRESS_FAILED
        FOLLOWINGS_CONTENT_POSITION -> VIEW_TYPE_FOLLOWING_CONTENT
        2 -> VIEW_TYPE_STORIES
        itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_POST
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out BaseRecyclerAdapterListener> = when (viewType) {
        VIEW_TYPE_HEADER_PROGRESS_FAILED -> {
            val binding =
                HeaderProgressFailedLayoutBinding.inflate(parent.getInflater(), parent, false)
            HeaderProgressFailedViewHolder(binding, listener)
        }
        VIEW_TYPE_FOLLOWING_CONTENT -> {
            FollowingContentViewHolder(parent, listener)
        }
        VIEW_TYPE_STORIES -> StoriesViewHolder(parent, listener)
        VIEW_TYPE_FOOTER_LOADING -> {
            val binding =
                FooterLoadingLayoutBinding.inflate(parent.getInflater(), parent, false)
            FooterLoadingViewHolder(binding, listener)
        }
        else -> {
            val view = parent.getInflater().inflate(R.layout.post_item, parent, false)
            // Each post row gets its own callbacks: it looks up its post by adapter position and
            // forwards clicks to the host.
            val listener = object : PostViewHolder.PostListener {
                override fun getImageRequestManager(): RequestManager = this@ExploreAdapter.listener.imageRequestManager

                override fun getPostUsingAdapterPosition(position: Int) =
                    getItem(position)

                override fun onPostClicked(post: PostDigest) {
                    this@ExploreAdapter.listener.onPostClicked(post)
                }
            }
            PostViewHolder(view, listener, false)
        }
    }

    /**
     * The dataProvider!! calls depend on the count rule. While dataProvider is null only position
     * 0 exists, and binding the header does not read it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> {
                (holder as HeaderProgressFailedViewHolder).bindView(isExploreFailed)
            }
            VIEW_TYPE_FOLLOWING_CONTENT -> {
                (holder as FollowingContentViewHolder).bindView(dataProvider!!.followingsPosts)
            }
            VIEW_TYPE_STORIES -> {
                (holder as StoriesViewHolder).bindView(dataProvider!!)
            }
            VIEW_TYPE_FOOTER_LOADING -> {
                (holder as FooterLoadingViewHolder)
                // isPostsEnded comes from the suggestions; once the posts have ended, the footer
                // hides both the progress view and the retry view.
                dataProvider!!.run { holder.bindView(isPostsEnded, isPostsFailed) }
            }
            else -> {
                (holder as PostViewHolder).bindView(
                    getItem(position), listener.spanCount,
                    getIndex(position), dataProvider!!.posts.size
                )
            }
        }
    }

    /**
     * Applies named actions to the stories row. Returns true when the action was applied, and
     * false for any other holder or an unknown name. The casts of data throw ClassCastException if
     * the sender passes other types, so each name and its arguments must match the updateStories
     * calls below.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean = when (holder) {
        is StoriesViewHolder -> {
            when (action) {
                "loadingFinished" -> {
                    holder.storyLoadingFinished()
                    true
                }
                "remove" -> {
                    holder.remove(data[0] as StoryDigest)
                    true
                }
                "showMore" -> {
                    holder.showMore(data[0] as ExploreSuggestions, data[1] as ExploreStoriesSuggestions)
                    true
                }
                "hideFailed" -> {
                    holder.hideFailed()
                    true
                }
                "showFailed" -> {
                    holder.showFailed()
                    true
                }
                "onViewed" -> {
                    holder.onViewed(data[0] as Int)
                    true
                }
                "failedToHide" -> {
                    holder.failedToHideStory(data[0] as StoryDigest)
                    true
                }
                else -> false
            }
        }
        else -> false
    }

    /**
     * Rebinds the last row, which is the footer whenever data is loaded.
     */
    private fun updateFooter() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Sends an action and its arguments to the stories row at position 2, where the action
     * overload of onBindViewHolder applies it to the holder.
     */
    private fun updateStories(action: String, vararg data: Any?) {
        notifyItemPartiallyChanged(2, action, *data)
    }

    /**
     * Replaces the whole data source, clears both load-more failure flags and rebinds every row;
     * the header failure flag stays as it was.
     */
    fun resetAdapter(suggestions: ExploreSuggestions) {
        this.dataProvider = suggestions
        isPostsFailed = false
        isStoriesFailed = false
        notifyDataSetChanged()
    }

    fun showHeaderProgressFailed() {
        isExploreFailed = true
        notifyItemChanged(0)
    }

    fun hideHeaderProgressFailed() {
        isExploreFailed = false
        notifyItemChanged(0)
    }

    /**
     * Expects the new posts to be appended to original.posts already. With 20 old posts and 5 new
     * ones, original holds 25, so the insertion starts at the position for list index 20 and
     * covers 5 rows; the footer moves down without a rebind.
     */
    fun showMorePosts(original: ExploreSuggestions, newPosts: ExplorePostsSuggestions) {
        notifyItemRangeInserted(
            getPosition(original.posts.size - newPosts.posts.size),
            newPosts.posts.size
        )
    }

    fun showPostsLoadMoreFailed() {
        isPostsFailed = true
        updateFooter()
    }

    fun hidePostsLoadMoreFailed() {
        isPostsFailed = false
        updateFooter()
    }

    /**
     * The flag is only stored here; the stories row learns of the failure solely through the
     * action it receives.
     */
    fun showStoriesLoadMoreFailed() {
        isStoriesFailed = true
        updateStories("showFailed")
    }

    fun hideStoriesLoadMoreFailed() {
        isStoriesFailed = false
        updateStories("hideFailed")
    }

    fun showMoreStories(
        original: ExploreSuggestions,
        newStories: ExploreStoriesSuggestions
    ) {
        updateStories("showMore", original, newStories)
    }

    fun removeStory(story: StoryDigest) {
        updateStories("remove", story)
    }

    /**
     * Finds the first suggested story set with the same set id. If the viewed story's id is at or
     * past that set's lastId, the set is removed from the suggestions and the stories row is given
     * its index. For example, with lastId 40, viewing story 40 removes the set, while viewing
     * story 35 keeps it. The search stops at the first matching set either way, and nothing
     * happens when there is no data or no match.
     */
    fun notifyViewedStory(story: Story, set: StorySet) {
        dataProvider?.stories?.listIterator()?.run {
            while (hasNext()) {
                next().run {
                    if (setId == set.id) {
                        if (lastId <= story.id) {
                            remove()
                            // after removal the next index is the removed item's index
                            updateStories("onViewed", nextIndex())
                        }
                        return
                    }
                }
            }
        }
    }

    fun storyLoadingFinished() {
        updateStories("loadingFinished")
    }

    fun failedToHideStory(story: StoryDigest) {
        updateStories("failedToHide", story)
    }

    /**
     * Binds the header's failed-network layout; a click on it asks the host to retry loading the
     * explore screen.
     */
    class HeaderProgressFailedViewHolder(
        itemBinding: HeaderProgressFailedLayoutBinding,
        listener: Listener
    ) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
        itemBinding,
        listener
    ) {
        init {
            binding.failedNetworkHeaderLayout.setOnClickListener(::handleRetryExploreClick)
        }

        fun bindView(isExploreFailed: Boolean) {
            super.bindView()
            binding.failedNetworkHeaderLayout.setVisible(isExploreFailed)
        }

        private fun handleRetryExploreClick(view: View) {
            listener.onRetryExploreClicked()
        }
    }

    /**
     * Shows the followings' posts in a nested four-column grid; tapping the row opens the
     * followings timeline through the host.
     */
    class FollowingContentViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ExploreFollowingContentItemBinding, Listener>(
            ExploreFollowingContentItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val postsListener = object : ExploreFollowingContentAdapter.Listener {
            override fun getImageRequestManager() = this@FollowingContentViewHolder.imageRequestManager
        }

        private val postsAdapter = ExploreFollowingContentAdapter(postsListener)

        init {
            binding.run {
                list.also {
                    val manager = GridLayoutManager(it.context, 4)
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Items of the nested adapter's view type 1 take the full width of 4
                        // spans; every other item takes one cell.
                        override fun getSpanSize(position: Int): Int =
                            if (postsAdapter.getItemViewType(position) == 1) manager.spanCount else 1
                    }
                    it.layoutManager = manager
                    it.adapter = postsAdapter
                }

                clickableView.setOnClickListener(::handleFollowingsTimelineClick)
            }
        }

        fun bindView(posts: ArrayList<String>) {
            super.bindView()
            postsAdapter.checkAndResetAdapter(posts)
        }

        fun getAllButton(): TextView = binding.all

        private fun handleFollowingsTimelineClick(view: View) {
            listener.onFollowingsTimelineClicked()
        }
    }

    /**
     * Hosts the horizontal stories strip and passes every story action from ExploreAdapter to the
     * nested ExploreStoriesAdapter; story clicks, long clicks and paging go back up to the host.
     */
    class StoriesViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ExploreStoriesItemBinding, Listener>(
            ExploreStoriesItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val storiesListener = object : ExploreStoriesAdapter.Listener {
            override fun getImageRequestManager() = this@StoriesViewHolder.imageRequestManager
            override fun onStoryClicked(story: StoryDigest) = this@StoriesViewHolder.onStoryClicked(story)
            override fun onStoryLongClicked(story: StoryDigest) : Boolean = this@StoriesViewHolder.onStoryLongClicked(story)
            override fun loadMore() = this@StoriesViewHolder.loadMore()
        }

        private val storiesAdapter = ExploreStoriesAdapter(storiesListener)

        init {
            binding.run {
                getCoinWithLike.setOnClickListener(::handleCoinWithLikeClick)
                likeViewHolder.setOnClickListener(::handleLikeViewHolderClick)

                list.also {
                    (it.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 5
                    it.adapter = storiesAdapter
                    // With no item animator, removals and inserts caused by the actions below
                    // appear without animation.
                    it.itemAnimator = null
                    // Applies the decoration's offset only on the horizontal edges of the nested
                    // adapter's view type 0 items; every other edge and item gets 0.
                    it.offsetDecoration.setOffsetListener { position, edge, offset ->
                        if (storiesAdapter.getItemViewType(position) != 0 || !edge.isHorizontal) 0
                        else offset
                    }
                    it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            recyclerView.layoutManager?.also { manager ->
                                (manager as? LinearLayoutManager)?.also { linearManager ->
                                    val lastVisible = linearManager.findLastCompletelyVisibleItemPosition()
                                    // Asks for more stories while the last fully visible item is
                                    // within 5 of the end. With 20 items, index 14 gives 20 > 20,
                                    // so no call, and index 15 gives 21 > 20, so a call. This runs
                                    // on every scroll event in that range, so loadMoreStories can
                                    // be called many times as the user nears the end.
                                    if (lastVisible + 6 > linearManager.itemCount) listener.loadMoreStories()
                                }
                            }
                        }
                    })
                }
            }
        }

        /**
         * Hides the strip when there are no suggested stories; otherwise it resets the nested
         * adapter from the suggestions and shows the strip.
         */
        fun bindView(suggestions: ExploreSuggestions) {
            super.bindView()
            binding.list.also {
                if (suggestions.stories.isNullOrEmpty()) hide(it)
                else {
                    if (it != null) storiesAdapter.checkAndResetAdapter(suggestions)
                    show(it)
                }
            }
        }

        fun storyLoadingFinished() {
            storiesAdapter.storyLoadingFinished()
        }

        fun failedToHideStory(story: StoryDigest) {
            storiesAdapter.failedToHideStory(story)
        }

        fun remove(story: StoryDigest) {
            storiesAdapter.removeStory(story)
        }

        fun showMore(original: ExploreSuggestions, new: ExploreStoriesSuggestions) {
            storiesAdapter.showMore(original, new)
        }

        fun hideFailed() {
            storiesAdapter.hideFailed()
        }

        /**
         * Posts the failure display to the list's message queue, so it runs after the current
         * layout or bind pass instead of during it; the method returns View.post's result.
         */
        fun showFailed() = binding.list.post(::handleShowFailed)

        fun onViewed(index: Int) {
            storiesAdapter.notifyViewedStory(index)
        }

        /**
         * Marks the tapped story as loading in the strip before the host opens it; the end of
         * loading arrives later through the loadingFinished action.
         */
        fun onStoryClicked(story: StoryDigest) {
            storiesAdapter.changeLoadingStory(story)
            listener.onStoryClicked(story)
        }

        fun onStoryLongClicked(story: StoryDigest): Boolean =
            listener.onStoryLongClicked(story)

        fun loadMore() {
            listener.loadMoreStories()
        }

        /**
         * Saves the strip's scroll state in the holder's bundle under a fixed key; on restore,
         * null is passed when that key is missing.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putParcelable(
                "StoriesInExploreRecyclerState",
                binding.list.layoutManager?.onSaveInstanceState()
            )
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            binding.list.layoutManager?.onRestoreInstanceState(
                savedInstanceState.getParcelable(
                    "StoriesInExploreRecyclerState"
                )
            )
        }

        private fun handleShowFailed() {
            storiesAdapter.showFailed()
        }

        /**
         * This click target and the coin view below both lead to the same host callback.
         */
        private fun handleLikeViewHolderClick(view: View) {
            listener.onBatchPostLikeBountyUsersClicked()
        }

        private fun handleCoinWithLikeClick(view: View) {
            listener.onBatchPostLikeBountyUsersClicked()
        }
    }

    /**
     * The footer has three states. Ended hides both views, failed shows the retry layout, and
     * otherwise the progress bar shows; ended takes precedence over failed. Tapping the retry
     * layout asks the host for more posts.
     */
    inner class FooterLoadingViewHolder(
        itemBinding: FooterLoadingLayoutBinding,
        listener: Listener,
    ) : BaseBindingViewHolder<FooterLoadingLayoutBinding, Listener>(
        itemBinding,
        listener
    ) {
        init {
            binding.failedFooterLayout.setOnClickListener(::handleLoadMorePostsClick)
        }

        fun bindView(isEnded: Boolean, isFailed: Boolean) {
            super.bindView()
            binding.run {
                if (isEnded) {
                    hide(failedFooterLayout, bottomProgressBar)
                } else if (isFailed) {
                    show(failedFooterLayout)
                    hide(bottomProgressBar)
                } else {
                    hide(failedFooterLayout)
                    show(bottomProgressBar)
                }
            }
        }

        private fun handleLoadMorePostsClick(view: View) {
            listener.loadMorePosts()
        }
    }

    /**
     * Preloads each post's full picture through the adapter's image request manager.
     */
    override fun getPreloadingRequestBuilder(
        item: PostDigest,
        position: Int,
        relativePosition: Int
    ): RequestBuilder<*> = imageRequestManager.load(item.pictureFull)

    /**
     * Asks a cached post holder for the size that matches its layout. If there is no cached
     * holder, the holder is not a PostViewHolder, or it returns null, the base size is used.
     */
    override fun getPreloadingSize(item: PostDigest, position: Int, relativePosition: Int) =
        preloadingHoldersCache[VIEW_TYPE_POST]?.get()?.let {
            (it as? PostViewHolder)?.getPreloadingSize(item, position, relativePosition)
        } ?: super.getPreloadingSize(item, position)
}
