/*
 * Shows a horizontal row of story digests from a FollowingsTimeline, followed by one footer row
 * that shows a spinner, a retry button or nothing. The rows are read live from
 * dataProvider.stories, so a caller changes the timeline first and then calls the matching notify
 * method to refresh those rows. reset swaps in another timeline and dispatches a DiffUtil result.
 * The isFailed flag and the timeline's ended state decide what the footer shows. Binding near the
 * end asks the listener for more stories, and an accepted click marks that story as the timeline's
 * loadingStory so its ring spins.
 */
package com.drarotor.pasaj.followings

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.ExploreHorizontalProgressLayoutBinding
import com.drarotor.pasaj.databinding.FollowingsTimelineStoryItemBinding
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * dataProvider is reassigned only in reset, which keeps the notified rows in step with the list
 * being read.
 */
class StoriesAdapter(listener: Listener, private var dataProvider: FollowingsTimeline) : BaseModeledRecyclerAdapter<StoriesAdapter.Listener, BaseViewHolder<*>, StoryDigest>(listener) {
    /**
     * onStoryClicked returns whether the click was accepted; only then does the holder mark the
     * story as loading.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreStories(refresh: Boolean = false)
        fun onStoryClicked(story: StoryDigest): Boolean
        fun onStoryLongClicked(story: StoryDigest): Boolean
    }

    companion object {
        const val VIEW_TYPE_STORY = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Footer retry flag; it has no visible effect once the timeline reports its stories as ended.
     */
    private var isFailed = false

    /**
     * The footer is always the last position because getItemCount adds one row past the stories.
     */
    private fun updateFooter() {
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Compares by identity, so a different timeline instance with equal contents still goes
     * through the full diff in reset. The same instance only refreshes the footer, and only when
     * the flag actually changed.
     */
    fun checkAndReset(followingsTimeline: FollowingsTimeline, isFailed: Boolean) {
        if (followingsTimeline !== dataProvider) {
            reset(followingsTimeline, isFailed)
            return
        }

        if (isFailed != this.isFailed) {
            this.isFailed = isFailed
            updateFooter()
        }
    }

    fun failedToHideStory(index: Int) {
        notifyItemPartiallyChanged(toPosition(index))
    }

    /**
     * An empty story list still yields one row, so position 0 is then the loading footer.
     */
    override fun getItemCount(): Int {
        return getList().size + 1
    }

    /**
     * With 3 stories itemCount is 4, so position 3 is the footer and positions 0 to 2 are stories.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            itemCount - 1 -> VIEW_TYPE_LOADING
            else -> VIEW_TYPE_STORY
        }
    }

    override fun getList(): ArrayList<StoryDigest> {
        return dataProvider.stories
    }

    /**
     * Call after appending to dataProvider.stories, with oldSize being the size before the append.
     * For example, oldSize 10 and 15 stories now inserts 5 rows from toPosition(10). The footer is
     * then rebound so it can switch state.
     */
    fun notifyInsertedStoriesAtIndex(oldSize: Int) {
        notifyItemRangeInserted(toPosition(oldSize), dataProvider.stories.size - oldSize)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    fun notifyViewedStory(index: Int) {
        notifyItemPartiallyChanged(toPosition(index))
    }

    fun onStoryLoaded(loadingStoryIndex: Int) {
        notifyItemPartiallyChanged(toPosition(loadingStoryIndex))
    }

    /**
     * Call after the story is already gone from the list, since item counts are read from it.
     */
    fun removeStory(removedStoryIndex: Int) {
        notifyItemRemoved(toPosition(removedStoryIndex))
    }

    fun reset(followingsTimeline: FollowingsTimeline, isFailed: Boolean) {
        // Snapshot view types and items before and after the swap, then dispatch the diff
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        // The old snapshot must be taken before dataProvider changes, because getList and
        // getItemViewType both read it. Positions past the list, such as the footer, get
        // NonDataItem.
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            oldItems.add(oldList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }

        dataProvider = followingsTimeline
        this.isFailed = isFailed

        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }

        // Move detection is off (false), so only insertions, removals and changes are dispatched.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    fun showFailed() {
        isFailed = true
        updateFooter()
    }

    /**
     * showLoadMore and showNormalState both clear the failed flag and rebind the footer in the
     * same way.
     */
    fun showLoadMore() {
        isFailed = false
        updateFooter()
    }

    fun showNormalState() {
        isFailed = false
        updateFooter()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Request the next page a few items before reaching the end
        if (!dataProvider.isStoriesEnded() && position == itemCount - 6) listener.loadMoreStories(true)

        when (holder.itemViewType) {
            VIEW_TYPE_LOADING -> (holder as LoadingViewHolder).bindView(dataProvider.isStoriesEnded(), isFailed)
            else -> (holder as StoryViewHolder).bindView(getItem(position)!!, dataProvider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_LOADING -> LoadingViewHolder(ExploreHorizontalProgressLayoutBinding.inflate(parent.inflater, parent, false), listener)
        else -> StoryViewHolder(FollowingsTimelineStoryItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    /**
     * An inner class so that a click can call the adapter's onStoryLoaded.
     */
    inner class StoryViewHolder(itemView: FollowingsTimelineStoryItemBinding, listener: Listener) : BaseBindingViewHolder<FollowingsTimelineStoryItemBinding,Listener>(itemView, listener) {
        init {
            binding.progressBar.setIndeterminateSweepAnimationInterpolator(AccelerateDecelerateInterpolator())
        }

        fun bindView(story: StoryDigest, dataProvider: FollowingsTimeline) {
            super.bindView()
            binding.run {
                // An 8dp corner radius is converted to pixels for the thumbnail's RoundedCorners
                // transform.
                val radius = Config.convertDpToPx(context, 8.0f)
                imageRequestManager.load(story.thumbnailFull)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                    .into(preview)
                preview.setBackgroundResource(R.drawable.story_rounded_rect_bg)

                val showLoading = story == dataProvider.loadingStory
                // Seen stories get an empty ring (0) and unseen ones a full ring (100).
                val progress = if (story.isSeen) 0 else 100
                val progressColor = Config.getAccentColor(context)
                imageRequestManager.load(story.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                itemView.setOnClickListener { onStoryClicked(story, dataProvider) }
                itemView.setOnLongClickListener { onStoryLongClicked(story) }
                // Each property is assigned only when it differs, so rebinding an unchanged row
                // leaves the progress bar as it is.
                if (progressBar.isIndeterminate != showLoading) {
                    progressBar.isIndeterminate = showLoading
                }
                if (progressBar.progress != progress.toFloat()) {
                    progressBar.progress = progress.toFloat()
                }
                progressBar.setForegroundStrokeColor(progressColor)
            }
        }

        /**
         * Releases the image loads for both the preview and the avatar when the holder is
         * recycled.
         */
        override fun recycleView() {
            super.recycleView()
            binding.run {
                imageRequestManager.clear(preview, avatar)
            }
        }

        private fun onStoryClicked(story: StoryDigest, dataProvider: FollowingsTimeline) {
            // A click on the story that is already loading is ignored without asking the listener.
            // Otherwise a true reply makes it the loadingStory and rebinds this row so its spinner
            // starts.
            if ((dataProvider.loadingStory == null || dataProvider.loadingStory != story)
                && listener.onStoryClicked(story)
            ) {
                dataProvider.loadingStory = story
                onStoryLoaded(adapterPosition)
            }
        }

        private fun onStoryLongClicked(story: StoryDigest): Boolean = listener.onStoryLongClicked(story)
    }

    /**
     * The ended state takes precedence over failed, so a failed load after the last page still
     * hides the whole footer.
     */
    class LoadingViewHolder(itemBinding: ExploreHorizontalProgressLayoutBinding, listener: Listener) : BaseBindingViewHolder<ExploreHorizontalProgressLayoutBinding, Listener>(itemBinding, listener) {
        fun bindView(isStoriesEnded: Boolean, isFailed: Boolean) {
            super.bindView()
            binding.run {
                when {
                    isStoriesEnded -> {
                        progressLayout.hide()
                        retryButton.hide()
                        progressBar.hide()
                    }
                    isFailed -> {
                        progressLayout.show()
                        retryButton.show()
                        progressBar.hide()
                    }
                    else -> {
                        progressLayout.show()
                        progressBar.show()
                        retryButton.hide()
                    }
                }
                // Retry calls loadMoreStories with its default refresh value of false, unlike the
                // prefetch in onBindViewHolder, which passes true.
                retryButton.setOnClickListener { listener.loadMoreStories() }
            }
        }
    }
}
