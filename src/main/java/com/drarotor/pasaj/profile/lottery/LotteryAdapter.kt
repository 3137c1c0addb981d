/*
 * Shows a lottery as a list: a description row with a countdown at position 0, one row per prize,
 * and a final points row with a progress bar. Positions are shifted by one relative to prize
 * indices. resetAdapter snapshots the view types and items before and after swapping the lottery
 * and dispatches a DiffUtil diff. updateTimer refreshes only row 0, and updateAdapter refreshes
 * everything. With no lottery there is only the description row, which hides its timer.
 */
package com.drarotor.pasaj.profile.lottery

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import kotlin.math.roundToInt
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.LotteryDescriptionItemBinding
import com.drarotor.pasaj.databinding.LotteryPointsItemBinding
import com.drarotor.pasaj.databinding.LotteryPrizeItemBinding
import com.drarotor.pasaj.model.profile.lottery.Lottery
import com.drarotor.pasaj.util.Config

class LotteryAdapter(listener: LotteryAdapter.Listener) : BaseModeledRecyclerAdapter<LotteryAdapter.Listener, BaseViewHolder<*>, Lottery.LotteryPrize>(
    listener
) {
    /* Variables */ // Data
    private var dataProvider: Lottery? = null

    // View
    override val indexedItemsPositionShift = 1
    /**
     * Three prizes give 1 + (3 + 1) = 5 rows: description at 0, prizes at 1–3, points at 4. A null
     * prize list gives 1 row.
     */
    override fun getItemCount() = indexedItemsPositionShift + (getList()?.run { size + 1 } ?: 0)
    /**
     * Position 0 is tested first, so with a single row it is the description and not the points
     * row; an empty prize list gives description and points only.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_DESCRIPTION
        itemCount - 1 -> VIEW_TYPE_POINTS
        else -> VIEW_TYPE_PRIZE
    }

    /* Virtual Functions */
    override fun getList() = dataProvider?.prizes

    /* Adapter Getters/Setters */
    fun resetAdapter(lottery: Lottery) {
        // Snapshot view types and items before and after swapping the data, then dispatch the diff
        val oldItemCount = itemCount
        // The old snapshot must be taken before dataProvider changes, since itemCount,
        // getItemViewType and getList all read it.
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Rows that map to no prize (the description and points rows) fall out of getOrNull
            // and are recorded as NonDataItem.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = lottery
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Passing false turns off move detection, so reordered prizes show up as removals and
        // insertions.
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

    fun updateAdapter() {
        notifyDataSetChanged()
    }

    fun updateTimer() {
        notifyItemPartiallyChanged(0)
    }

    /* Virtual Adapter Members */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The points row exists only when the prize list, and therefore dataProvider, is non-null,
        // which is what the !! on the points bind relies on.
        when (holder) {
            is DescriptionViewHolder -> holder.bindView(dataProvider)
            is PointsViewHolder -> holder.bindView(dataProvider!!)
            else -> (holder as PrizeViewHolder).bindView(getItem(position)!!)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        VIEW_TYPE_POINTS -> PointsViewHolder(parent, listener)
        else -> PrizeViewHolder(parent, listener)
    }

    /* Interfaces */
    interface Listener : BaseRecyclerAdapterListener

    /* View Holders */
    internal class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LotteryDescriptionItemBinding, Listener>(
            LotteryDescriptionItemBinding.inflate(
                parent.getInflater(), parent, false
            ), listener
        ) {

        fun bindView(lottery: Lottery?) {
            super.bindView()

            binding.timerContainer.apply {
                // A null lottery hides the whole timer container rather than showing an empty
                // time.
                if (lottery == null) hide()
                else {
                    binding.timer.text = Config.getDescriptivePreciseTime(
                        context,
                        lottery.secondsRemaining.remainingSeconds,
                        2
                    )
                    show()
                }
            }
        }
    }

    internal class PrizeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LotteryPrizeItemBinding, Listener>(
            LotteryPrizeItemBinding.inflate(
                parent.getInflater(), parent, false
            ), listener
        ) {

        fun bindView(prize: Lottery.LotteryPrize) {
            super.bindView()

            binding.run {
                imageRequestManager.load(prize.iconFull).into(hero)
                title.text = prize.title.toLocalized()
                hint.text = prize.hint.toLocalized()
            }
        }

        override fun recycleView() {
            super.recycleView()
            // The hero image is cleared when the holder is recycled so a reused row does not keep
            // the previous prize's image.
            imageRequestManager.clear(binding.hero)
        }
    }

    internal class PointsViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LotteryPointsItemBinding, Listener>(
            LotteryPointsItemBinding.inflate(
                parent.getInflater(), parent, false
            ), listener
        ) {

        init {
            // A max of 1000 gives the bar fine steps for a fractional progress value.
            binding.progress.max = MAX_PROGRESSBAR_VALUE
        }

        fun bindView(lottery: Lottery) {
            super.bindView()

            binding.run {
                // currentPoints both picks the plural form and fills it in.
                points.text = getQuantityString(R.plurals.count_chances, lottery.currentPoints, lottery.currentPoints)
                progress
                    .progress = (lottery.pointsProgress * MAX_PROGRESSBAR_VALUE).roundToInt()
                description.text = lottery.progressDescription.toLocalized()
            }
        }

        companion object {
            const val MAX_PROGRESSBAR_VALUE = 1000
        }
    }

    companion object {
        // View Types
        const val VIEW_TYPE_DESCRIPTION = 1
        const val VIEW_TYPE_PRIZE = 2
        const val VIEW_TYPE_POINTS = 3
    }
}
