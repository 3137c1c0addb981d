/*
 * Shows a horizontal row of story digests followed by one footer row, which shows a spinner, a
 * retry button or nothing. Story data comes from the held ExploreSuggestions, and the base class's
 * getIndex and getPosition convert between adapter positions and list indexes. Callers change
 * state or the story list through the public methods, each of which then sends a targeted notify
 * so that only the affected row rebinds. Story rows show a loading ring for the single loading
 * story, and a dimmed, disabled look while a story is being hid.
 */
package com.drarotor.pasaj.explore

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.ExploreHorizontalProgressLayoutBinding
import com.drarotor.pasaj.databinding.ExploreStoryItemBinding
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.explore.ExploreStoriesSuggestions
import com.drarotor.pasaj.model.explore.ExploreSuggestions
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class ExploreStoriesAdapter(listener: Listener) :
    BaseRecyclerAdapter<ExploreStoriesAdapter.Listener, BaseViewHolder<*>>(listener) {
    private var dataProvider: ExploreSuggestions? = null

    /**
     * Set by showFailed and cleared by hideFailed; the footer reads it the next time it binds.
     */
    private var isFailed = false
    /**
     * Holds at most one story in loading mode; its row shows an indeterminate ring and ignores
     * clicks.
     */
    private var loadingStory: StoryDigest? = null

    /**
     * Counts the stories plus one footer row, so 5 stories give 6 items with the footer at
     * position 5; with no provider there are no rows, not even the footer.
     */
    override fun getItemCount() = dataProvider?.stories?.size?.plus(1) ?: 0

    /**
     * The last position is always the footer, so an empty story list still yields a footer at
     * position 0.
     */
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1) VIEW_TYPE_LOADING else VIEW_TYPE_STORY

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Binding only happens when itemCount is above zero, which requires dataProvider to be
        // set.
        if (holder.itemViewType == VIEW_TYPE_LOADING)
            (holder as LoadingViewHolder).bindView(dataProvider!!.isStoriesEnded, isFailed)
        else
            (holder as StoryViewHolder).bindView(getStoryUsingAdapterPosition(position)!!, loadingStory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_LOADING -> LoadingViewHolder(
                ExploreHorizontalProgressLayoutBinding.inflate(parent.inflater, parent, false),
                listener
            )
            else -> StoryViewHolder(
                ExploreStoryItemBinding.inflate(parent.inflater, parent, false),
                listener
            )
        }
    }

    /**
     * Handles only the "hidingState" action on story rows, updating alpha and enabled state
     * without reloading images; any other holder or action returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder !is StoryViewHolder || action != "hidingState") return false
        holder.updateStoryHidingState(getStoryUsingAdapterPosition(position)!!)
        return true
    }

    /**
     * Returns null when the mapped index falls outside the list.
     */
    private fun getStoryUsingAdapterPosition(adapterPosition: Int) =
        dataProvider?.stories?.getOrNull(getIndex(adapterPosition))

    private fun updateFooter() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    private fun updateStory(story: StoryDigest, payload: String = "") {
        // Finds the story with indexOf, so it relies on StoryDigest equality; a story that is not
        // in the list triggers no notify.
        dataProvider?.stories?.indexOf(story)?.takeIf { it != -1 }?.let { storyIndex ->
            notifyItemPartiallyChanged(getPosition(storyIndex), payload)
        }
    }

    /**
     * Ends the previous loading story first, so its row leaves loading mode before the new story
     * takes over.
     */
    fun changeLoadingStory(story: StoryDigest) {
        storyLoadingFinished()
        loadingStory = story
        updateStory(story)
    }

    fun checkAndResetAdapter(suggestions: ExploreSuggestions) {
        // Compares references, so a different object with equal contents still triggers a full
        // reset.
        if (dataProvider !== suggestions)
            resetAdapter(suggestions)
    }

    fun failedToHideStory(story: StoryDigest) {
        story.isBeingHid = false
        updateStory(story)
    }

    fun hideFailed() {
        isFailed = false
        updateFooter()
    }

    fun notifyViewedStory(index: Int) {
        notifyItemRemoved(index)
    }

    fun onStoryBeingHid(story: StoryDigest) {
        story.isBeingHid = true
        updateStory(story)
    }

    fun removeStory(story: StoryDigest) {
        // Removes the story from the list before notifying, so the item count already matches when
        // the removal is dispatched.
        dataProvider?.stories?.indexOf(story)?.takeIf { it != -1 }?.let { index ->
            dataProvider?.stories?.removeAt(index)
            notifyItemRemoved(getPosition(index))
        }
    }

    fun resetAdapter(suggestions: ExploreSuggestions) {
        this.dataProvider = suggestions
        notifyDataSetChanged()
    }

    fun showFailed() {
        isFailed = true
        updateFooter()
    }

    /**
     * Assumes the new stories are already appended to the end of original. For example, 12 stories
     * of which 4 are new insert 4 rows starting at getPosition(8). The footer then rebinds to pick
     * up isStoriesEnded.
     */
    fun showMore(original: ExploreSuggestions, new: ExploreStoriesSuggestions) {
        notifyItemRangeInserted(
            getPosition(original.stories.size - new.stories.size),
            new.stories.size
        )
        updateFooter()
    }

    fun storyLoadingFinished() {
        // The notify only schedules a rebind, and by the time it runs loadingStory is null, so the
        // row binds out of loading mode.
        loadingStory?.let {
            updateStory(it)
            loadingStory = null
        }
    }

    class LoadingViewHolder(itemBinding: ExploreHorizontalProgressLayoutBinding, listener: Listener) :
        BaseBindingViewHolder<ExploreHorizontalProgressLayoutBinding, Listener>(itemBinding, listener) {
        init {
            // The retry button only appears after a failure, and it asks the listener to load
            // more.
            binding.retryButton.setOnClickListener {
                this.listener.loadMore()
            }
        }

        fun bindView(dataEnded: Boolean, isFailed: Boolean) {
            super.bindView()
            val binding = binding
            // A finished list takes priority over a failure and hides the whole footer; a failure
            // shows retry, and otherwise the spinner shows.
            if (dataEnded)
                hide(binding.progressLayout, binding.retryButton, binding.progressBar)
            else if (isFailed) {
                binding.progressLayout.show()
                binding.retryButton.show()
                binding.progressBar.hide()
            } else {
                binding.progressLayout.show()
                binding.progressBar.show()
                binding.retryButton.hide()
            }
        }
    }

    class StoryViewHolder(itemBinding: ExploreStoryItemBinding, listener: Listener) :
        BaseBindingViewHolder<ExploreStoryItemBinding, Listener>(itemBinding, listener) {
        init {
            binding.progressBar.indeterminateSweepAnimationInterpolator = AccelerateDecelerateInterpolator()
        }

        fun bindView(story: StoryDigest, loadingStory: StoryDigest?) {
            super.bindView()
            val binding = binding
            Config.convertDpToPx(binding.context, 8f)
            imageRequestManager.load(story.thumbnailFull)
                .placeholder(
                    DrawableBuilder.ofColor(R.color.colorSurface.toColorInt(binding.context))
                ).into(binding.preview)

            // Uses equality, so the same story in a new instance still counts as loading.
            val isInLoadingMode = story == loadingStory
            // Unseen stories get a full ring at 100, and seen stories get an empty ring at 0.
            val targetProgress = if (story.isSeen) 0 else 100
            val accentColor = Config.getAccentColor(binding.context)

            imageRequestManager.load(story.pictureFull)
                .placeholder(
                    DrawableBuilder.ofResource(
                        binding.context, R.drawable.user_avatar_placeholder
                    )
                ).into(binding.avatar)

            itemView.setOnClickListener {
                // loadingStory is captured at bind time, so a click on the story that was loading
                // at the last bind is ignored until the row rebinds.
                if (loadingStory == null || loadingStory != story)
                    listener.onStoryClicked(story)
            }
            itemView.setOnLongClickListener {
                listener.onStoryLongClicked(story)
            }

            updateStoryHidingState(story)

            // Assigns only on change, so rebinding with the same state does not reset the
            // indeterminate animation.
            if (binding.progressBar.isIndeterminate != isInLoadingMode)
                binding.progressBar.isIndeterminate = isInLoadingMode
            if (binding.progressBar.progress != targetProgress.toFloat())
                binding.progressBar.progress = targetProgress.toFloat()

            binding.progressBar.setForegroundStrokeColor(accentColor)
        }

        override fun recycleView() {
            super.recycleView()
            val binding = binding
            // Cancels pending image loads on recycle, so a reused holder does not receive an
            // earlier story's images.
            imageRequestManager.clear(binding.preview, binding.avatar)
        }

        fun updateStoryHidingState(story: StoryDigest) {
            // A story being hid is drawn at half opacity and disabled, which blocks further clicks
            // until failedToHideStory or removal.
            itemView.alpha = if (story.isBeingHid) .5f else 1f
            itemView.isEnabled = !story.isBeingHid
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onStoryClicked(story: StoryDigest)

        fun onStoryLongClicked(story: StoryDigest): Boolean

        fun loadMore()
    }

    /**
     * The footer uses view type 1 and every other row uses type 0, matching getItemViewType.
     */
    companion object {
        const val VIEW_TYPE_STORY = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
