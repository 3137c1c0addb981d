/*
 * Shows a list of challenges beneath one fixed header row that can show a network-failure message,
 * with a retry click. A Challenges object passed to resetAdapter supplies the rows; the change is
 * applied through DiffUtil by comparing snapshots of the view types and items taken before and
 * after the swap. Position 0 always gets HeaderProgressFailedViewHolder and is bound from the
 * isFailed flag, which showFailed and showNormalState set before rebinding only that row. Every
 * later position gets ChallengeViewHolder, which loads a tinted icon and colors the row from the
 * challenge's own color; taps go to the Listener.
 */
package com.drarotor.pasaj.profile.challenges

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableStart
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.ChallengesChallengeItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.Challenge
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class ChallengesAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<ChallengesAdapter.Listener, BaseViewHolder<*>, Challenge>(
        listener
    ) {

    companion object {
        /**
         * View type for the header row, which is always at position 0.
         */
        private const val HEADER_PROGRESS_FAILED_VIEW_HOLDER = 0
        const val CHALLENGES_VIEW_HOLDER = 1
    }

    /**
     * Stays null until the first resetAdapter call, so getList returns null and the adapter shows
     * only the header.
     */
    private var dataProvider: Challenges? = null


    /**
     * Read only when the header is bound, so the header must be rebound after every change to it.
     */
    var isFailed = false
        private set

    /**
     * Rebinding row 0 is enough, since only the header depends on isFailed.
     */
    fun showFailed() {
        isFailed = true
        updateHeader()
    }

    fun showNormalState() {
        isFailed = false
        updateHeader()
    }

    /**
     * The header takes position 0, so challenges start at position 1 and data positions are
     * shifted by one.
     */
    override val indexedItemsPositionShift = 1

    /**
     * A null list gives 1 (header only); a list of 3 challenges gives 4.
     */
    override fun getItemCount(): Int = getList()?.run { size + indexedItemsPositionShift } ?: 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) HEADER_PROGRESS_FAILED_VIEW_HOLDER else CHALLENGES_VIEW_HOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            HEADER_PROGRESS_FAILED_VIEW_HOLDER -> HeaderProgressFailedViewHolder(parent, listener)
            else -> ChallengeViewHolder(parent, listener)
        }

    /**
     * The !! relies on challenge rows existing only when getList is non-null and position 1 or
     * higher maps to an item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            HEADER_PROGRESS_FAILED_VIEW_HOLDER -> (holder as HeaderProgressFailedViewHolder).bindView(isFailed)
            else -> (holder as ChallengeViewHolder).bindView(getItem(position)!!)
        }
    }

    override fun getList(): ArrayList<Challenge>? = dataProvider?.challenges

    /**
     * The old snapshot must be taken before dataProvider is replaced, or both snapshots would
     * describe the new data.
     */
    fun resetAdapter(challenges: Challenges) {
        // Snapshot view types and items before and after the change to dispatch a diff
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Positions with no list item, such as the header, get the NonDataItem marker. With no
            // data yet, the old snapshot is one header type and one NonDataItem.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Swapping here, between the two snapshots, makes itemCount and getList describe the new
        // data for the second loop.
        dataProvider = challenges
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is turned off (false), so reordered challenges are reported as removals
        // and insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount,
                oldViewTypes,
                oldItems,
                newItemCount,
                newViewTypes,
                newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    private fun updateHeader() = notifyItemChanged(0)

    class HeaderProgressFailedViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
        HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false),
        listener
    ) {

        init {
            with(binding) {
                // Set the click action on retry button
                failedNetworkHeaderLayout.setOnClickListener { listener.onRetryChallengesClicked() }
            }
        }

        /**
         * Bind view with needed values
         */
        fun bindView(isFailed: Boolean) {
            super.bindView()

            // The view is hidden whenever isFailed is false, so recycled headers don't keep an old
            // failure state.
            binding.failedNetworkHeaderLayout.apply { if (isFailed) show() else hide() }
        }
    }

    inner class ChallengeViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<ChallengesChallengeItemBinding, Listener>(
        ChallengesChallengeItemBinding.inflate(parent.inflater, parent, false),
        listener
    ) {

        /**
         * Kept so a recycled holder can clear its previous image request before starting a new
         * one, so a late image can't land on a different challenge.
         */
        private var iconTarget: CustomTarget<Drawable>? = null

        init {
            binding.clickableView.setOnClickListener {
                // The position is read at click time, and nothing happens when getItem returns
                // null for it.
                getItem(adapterPosition)?.run {
                    // The challenge's link is added to the end of a fixed base address.
                    listener.onInternalLinkClicked("https://app.example$link")
                }
            }
        }

        /**
         * Bind view with needed values
         */
        fun bindView(challenge: Challenge) {
            super.bindView()

            with(binding) {
                // Color.parseColor throws IllegalArgumentException on a string it can't parse.
                // This one color tints the icon, title, reputation badge and progress fill.
                val color = Color.parseColor(challenge.color)
                title.run {
                    // Both the placeholder and the image target use this 20dp size in pixels, so
                    // the icon's space stays the same size while the image loads.
                    val size = Config.convertDpToPx(20)
                    iconTarget?.let { imageRequestManager.clear(it) }
                    iconTarget = imageRequestManager.load(challenge.iconFull)
                        .placeholder(DrawableBuilder.gradient().sizePx(size, size).build())
                        .into(object : CustomTarget<Drawable>(size, size) {

                            // this@run is the title TextView, so every load state replaces its
                            // start drawable.
                            private fun setIcon(drawable: Drawable?) = this@run.setDrawableStart(drawable)

                            override fun onLoadCleared(placeholder: Drawable?) = setIcon(placeholder)

                            override fun onLoadStarted(placeholder: Drawable?) = setIcon(placeholder)

                            // Only the loaded image is tinted; placeholders are shown as they are.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                                setIcon(Config.tintDrawable(resource, color))
                        })
                    text = challenge.title.toLocalized()
                    textColor = color
                }
                reputation.run {
                    background = DrawableBuilder.gradient()
                        .color(color)
                        .cornersDp(12F)
                        .build()
                    // Locale.ENGLISH keeps the digits ASCII; 15 becomes "+15".
                    text = "+%d".format(Locale.ENGLISH, challenge.awardedReputation)
                }
                // The hint is shown or hidden on every bind, because a recycled view may still
                // show a previous challenge's hint.
                if (challenge.hasHint()) {
                    hint?.text = challenge.hint.toLocalized()
                    hint.show()
                } else hint.hide()
                progressBar.run {
                    // ProgressBar finds its layers by these ids. The background layer uses the
                    // surface color, secondary progress is transparent, and width() scales the
                    // progress layer horizontally by the current progress.
                    progressDrawable = DrawableBuilder.layer()
                        .add(
                            DrawableBuilder.gradient()
                                .color(Config.getColor(binding.context, R.color.colorSurface))
                                .cornersDp(7F)
                        )
                        .id(android.R.id.background)
                        .build()
                        .add(
                            DrawableBuilder.gradient()
                                .color(Color.TRANSPARENT)
                                .cornersDp(7F)
                        )
                        .id(android.R.id.secondaryProgress)
                        .build()
                        .add(
                            DrawableBuilder.scale(
                                DrawableBuilder.gradient()
                                    .color(color)
                                    .cornersDp(7F)
                            ).width()
                        )
                        .id(android.R.id.progress)
                        .build()
                        .build()
                    // The from_digit string is formatted with the reached count and the target
                    // count.
                    progressText.text = string(
                        R.string.from_digit,
                        challenge.reachedCount,
                        challenge.targetCount
                    )
                    // Max is set before progress because ProgressBar clamps progress to the
                    // current max. With an old max of 5 and a new 8 of 10, setting progress first
                    // would keep it at 5.
                    max = challenge.targetCount
                    progress = challenge.reachedCount
                }
                // Challenges without a link get a disabled click area, so they ignore taps.
                clickableView.isEnabled = challenge.hasLink()
            }
        }
    }

    /**
     * Within this adapter, only onRetryChallengesClicked and onInternalLinkClicked are called.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onBatchPostLikeBountyClicked()

        fun onRetryChallengesClicked()

        fun onTopUsersClicked()

        fun onInternalLinkClicked(link: String)
    }
}
