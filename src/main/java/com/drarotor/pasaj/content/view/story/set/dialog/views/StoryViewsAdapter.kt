/*
 * Lists who viewed a story in a RecyclerView. Position 0 is a header with the view count and
 * per-reaction totals, then come one row per viewer, then a footer. The footer shows loading,
 * end-of-list or retry states, or is replaced by a failure item. resetAdapter installs the first
 * page and updateAdapter announces later pages. The footer state flags are flipped by the
 * onFailed/onRetry and onViewersFailed/onViewersRetry pairs, and each pair rebinds only the last
 * position.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.StoryViewerItemNewBinding
import com.drarotor.pasaj.databinding.StoryViewsFailedItemBinding
import com.drarotor.pasaj.databinding.StoryViewsItemBinding
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryViewer
import com.drarotor.pasaj.model.content.story.StoryViews
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class StoryViewsAdapter(listener: Listener, private val story: Story) : BaseRecyclerAdapter<StoryViewsAdapter.Listener, BaseViewHolder<*>>(
    listener
) {
    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreViewers()
        fun onUserClicked(publicId: String?, username: String?, picture: String?, name: String?)
        fun retry()
    }

    /**
     * Stays null until resetAdapter runs. Until then the list holds only the footer, which is why
     * the header and viewer binds assert it is non-null.
     */
    private var dataProvider: StoryViews? = null
    private var isEnded = false
    private var isFailed = false
    /**
     * While this is non-null, the last position renders as a failure item instead of the loading
     * footer. FailedViewHolder shows it as a String, or as a string resource when it is an Int.
     */
    private var failedMessage: Any? = null
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder.itemViewType) {
        TYPE_VIEWS -> (holder as ViewsViewHolder).bindView(story, dataProvider!!)
        TYPE_LOADING -> (holder as LoadingViewHolder).bindView(dataProvider, isEnded, isFailed)
        TYPE_FAILED -> (holder as FailedViewHolder).bindView()
        else -> (holder as ViewerViewHolder).bindView(dataProvider!!.getViewer(position - 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            TYPE_VIEWS -> ViewsViewHolder(StoryViewsItemBinding.inflate(parent.inflater, parent, false), listener)
            TYPE_LOADING -> LoadingViewHolder(
                FooterMessageLoadingLayoutBinding.inflate(
                    parent.inflater,
                    parent,
                    false
                ), listener
            )
            TYPE_FAILED -> FailedViewHolder(StoryViewsFailedItemBinding.inflate(parent.inflater, parent, false), listener)
            else -> ViewerViewHolder(StoryViewerItemNewBinding.inflate(parent.inflater, parent, false), listener)
        }
    }

    /**
     * The last position is checked first, so with no data (item count 1) position 0 is the footer
     * rather than the header. With three viewers the count is 5: header at 0, viewers at 1 to 3,
     * footer at 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> if (failedMessage == null) TYPE_LOADING else TYPE_FAILED
            0 -> TYPE_VIEWS
            else -> TYPE_VIEWER
        }
    }

    // Footer item plus, once loaded, the header and the viewers
    override fun getItemCount() = 1 + (dataProvider?.viewers?.size?.plus(1) ?: 0)

    fun onFailed(failedMessage: Any?) {
        this.failedMessage = failedMessage
        // Only the footer is rebound. Its view type is looked up again, so it switches between the
        // loading and failed layouts.
        notifyItemChanged(itemCount - 1)
    }

    fun onRetry() {
        failedMessage = null
        notifyItemChanged(itemCount - 1)
    }

    fun onViewersFailed() {
        // Unlike onFailed, this keeps the loading footer and only reveals its retry layout.
        isFailed = true
        notifyItemChanged(itemCount - 1)
    }

    fun onViewersRetry() {
        isFailed = false
        notifyItemChanged(itemCount - 1)
    }

    fun resetAdapter(views: StoryViews, isEnded: Boolean) {
        this.dataProvider = views
        this.isEnded = isEnded
        // A full refresh is used because the header appears and every position shifts when data
        // first arrives.
        notifyDataSetChanged()
    }

    /**
     * Expects the new viewers to be appended to the current StoryViews already. With 25 viewers
     * now held and 10 new ones, positions 16 to 25 are announced as inserted and the footer is
     * then rebound for the new isEnded.
     */
    fun updateAdapter(viewers: List<StoryViewer>, isEnded: Boolean) {
        this.isEnded = isEnded
        val s = dataProvider?.viewers?.size ?: 0
        notifyItemRangeInserted(1 + s - viewers.size, viewers.size)
        notifyItemChanged(itemCount - 1)
    }

    class ViewsViewHolder(itemBinding: StoryViewsItemBinding, listener: Listener) : BaseBindingViewHolder<StoryViewsItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val reactionsListener = object : StoryViewsReactionsAdapter.Listener {
            override fun getImageRequestManager() = this@ViewsViewHolder.imageRequestManager
        }

        fun bindView(story: Story, storyViews: StoryViews) {
            super.bindView()
            val binding = binding
            // The plural form is picked from the raw count, while the displayed number is grouped
            // by thousands through Config.
            binding.views.text = getQuantityString(
                R.plurals.seen_count,
                storyViews.viewsCount,
                Config.separateCurrencyByThreeDigits(storyViews.viewsCount)
            )
            val recyclerView = binding.reactions
            // A new inner adapter is created on every bind, so a recycled header always shows this
            // story's reaction totals.
            recyclerView.adapter = StoryViewsReactionsAdapter(reactionsListener, story, storyViews.reactions)
            // The rounded background is tinted from a contrast colour of the story's prominent
            // colour, so it stays visible over that story's palette.
            recyclerView.background = DrawableBuilder.gradient()
                .cornersDp(16f)
                .color(Config.getARGBColor(Config.getSurfaceContrastColor(story.getProminentColor()), .15f))
                .build()
        }
    }

    class ViewerViewHolder(itemBinding: StoryViewerItemNewBinding, listener: Listener) :
        BaseBindingViewHolder<StoryViewerItemNewBinding, Listener>(itemBinding, listener) {
        fun bindView(viewer: StoryViewer) {
            super.bindView()
            val binding = binding
            imageRequestManager.load(viewer.pictureFull)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .into(binding.avatar)
            binding.title.text = viewer.name
            // The left-to-right mark keeps "@username" in that order inside right-to-left layouts,
            // and the English locale fixes how the format is applied.
            binding.detail.text = String.format(Locale.ENGLISH, "\u200e@%s", viewer.username)
            val reactionImage = binding.reaction
            // The reaction icon is hidden explicitly when there is none, so a recycled row does
            // not keep the previous viewer's reaction.
            if (viewer.hasReaction()) {
                reactionImage?.setImageResource(viewer.reaction.getResourceId(reactionImage.context, true))
                reactionImage.show()
            } else reactionImage.hide()
            binding.clickableView.setOnClickListener { listener.onUserClicked(viewer.id, viewer.username, viewer.picture, viewer.name) }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the pending or loaded avatar so a recycled row does not show another viewer's
            // picture.
            imageRequestManager.clear(binding.avatar)
        }
    }

    class LoadingViewHolder(itemBinding: FooterMessageLoadingLayoutBinding, listener: Listener) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {
        fun bindView(dataProvider: StoryViews?, isEnded: Boolean, isFailed: Boolean) {
            super.bindView()
            // Treated as non-empty before any data arrives, so the "nothing" message can appear
            // only after a loaded, ended, viewer-less result.
            val isEmpty = if (dataProvider != null) !dataProvider.hasViewers() else false
            val binding = binding
            binding.bottomProgressBar.setVisible(!isEnded)
            binding.messageText.setText(R.string.nothing)
            binding.messageText.setTextColor(Config.getColor(context, R.color.white_25_percent))
            binding.messageText.setVisible(isEnded && isEmpty)
            binding.failedFooterLayout.setVisible(isFailed)
            binding.failedFooterLayout.setOnClickListener { listener.loadMoreViewers() }
            val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants. Before the first
            // load the footer fills the list, and afterwards it takes only its own height.
            if (dataProvider == null) {
                layoutParams.width = -1
                layoutParams.height = -1
            } else {
                layoutParams.width = -1
                layoutParams.height = -2
            }
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Declared inner so it can read the adapter's failedMessage when binding.
     */
    inner class FailedViewHolder(itemBinding: StoryViewsFailedItemBinding, listener: Listener) : BaseBindingViewHolder<StoryViewsFailedItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()
            // A message of any other type leaves the title as the layout defines it.
            if (failedMessage is String) binding.title.setText(failedMessage as String?) else if (failedMessage is Int) binding.title.setText(failedMessage as Int)
            itemView.setOnClickListener { listener.retry() }
        }
    }

    companion object {
        private const val TYPE_VIEWS = 0
        private const val TYPE_VIEWER = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_FAILED = 3
    }
}
