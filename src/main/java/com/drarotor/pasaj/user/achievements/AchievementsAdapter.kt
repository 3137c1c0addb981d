/*
 * Feeds a RecyclerView with one fixed header row at position 0, which shows a retry banner after a
 * failed load, followed by one card per achievement in the current ProfileAchievements. Rows are
 * read live from dataProvider, so resetAdapter snapshots the rows before and after swapping it in
 * and lets DiffUtil dispatch the changes. The failed flag touches only the header row. Both holder
 * types forward clicks to the Listener, which handles retry and achievement selection.
 */
package com.drarotor.pasaj.user.achievements

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.AchievementsAchievementItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class AchievementsAdapter(listener: Listener) : BaseModeledRecyclerAdapter<AchievementsAdapter.Listener, BaseViewHolder<*>, AchievementThumb>(listener) {
    companion object {
        /**
         * View type of the header row; it is public so the fragment's span and offset logic can
         * single out that row.
         */
        const val VIEW_TYPE_NETWORK_FAILED: Int = 0x0
        private const val VIEW_TYPE_ACHIEVEMENT = 0x1
    }

    /**
     * Source of the achievement rows; until resetAdapter is first called, only the header row
     * exists.
     */
    private var dataProvider: ProfileAchievements? = null
    /**
     * Read by the header holder on every bind; showNetworkFailed and hideNetworkFailed flip it and
     * refresh row 0.
     */
    private var isFailed = false

    /**
     * One leading non-data row, the header, sits before the achievements.
     */
    override val indexedItemsPositionShift: Int = 1

    override fun getItemCount(): Int {
        // Header plus achievements, e.g. three achievements give four rows.
        return indexedItemsPositionShift + getList().size
    }

    override fun getItemViewType(index: Int): Int {
        // Only row 0 is the header; every other position is an achievement card.
        return if (index == 0) VIEW_TYPE_NETWORK_FAILED else VIEW_TYPE_ACHIEVEMENT
    }

    override fun getList(): ArrayList<AchievementThumb>? {
        return dataProvider?.achievements
    }

    fun hideNetworkFailed() {
        isFailed = false
        notifyItemChanged(0)
    }

    fun resetAdapter(achievements: ProfileAchievements) {
        // Snapshot the current rows so the diff can compare them with the new ones
        val oldSize = itemCount
        var oldItemViewTypes = ArrayList<Int>(oldSize)
        var oldItems = ArrayList<Any>(oldSize)
        var itemList = getList()
        for (i in 0 until oldSize) {
            oldItemViewTypes.add(getItemViewType(i))
            // Rows without an achievement, here the header, are recorded as NonDataItem so the
            // diff still has a value to compare at that position.
            oldItems.add(itemList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Must happen between the two snapshots, because itemCount and getList both read
        // dataProvider.
        this.dataProvider = achievements
        val newSize = itemCount
        var newItemViewTypes = ArrayList<Int>(newSize)
        var newItems = ArrayList<Any>(newSize)
        var newItemList = getList()
        for (i in 0 until newSize) {
            newItemViewTypes.add(getItemViewType(i))
            newItems.add(newItemList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off (false), so reordered achievements come out as removals and
        // inserts rather than moves.
        val result = DiffUtil.calculateDiff(BaseModeledRecyclerAdapter.UniversalDiffUtil(oldSize, oldItemViewTypes, oldItems, newSize, newItemViewTypes, newItems), false)
        result.dispatchUpdatesTo(this)
    }

    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The header binds from the failed flag rather than from list data.
        if (holder.itemViewType == VIEW_TYPE_NETWORK_FAILED) (holder as NetworkFailedViewHolder).bindView(isFailed)
        else (holder as AchievementViewHolder).bindView(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_NETWORK_FAILED) NetworkFailedViewHolder(parent, listener) else AchievementViewHolder(parent, listener)
    }

    class NetworkFailedViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            // Tapping the banner asks the listener to retry the load.
            binding.failedNetworkHeaderLayout.setOnClickListener { this.listener.onRetryClicked() }
        }

        fun bindView(networkFailed: Boolean) {
            super.bindView()
            // The banner is visible only while the failed flag is set; otherwise the header shows
            // nothing.
            binding.failedNetworkHeaderLayout.setVisible(networkFailed)
        }
    }

    class AchievementViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<AchievementsAchievementItemBinding, Listener>(AchievementsAchievementItemBinding.inflate(parent.inflater, parent,false), listener) {
        /**
         * Created on first use and kept per holder; it formats with the device's default locale.
         */
        private val numberFormat: NumberFormat by lazy { NumberFormat.getInstance(Locale.getDefault()) }

        fun bindView(achievement: AchievementThumb) {
            super.bindView()
            binding.run {
                hero.setDrawableRes(achievement.icon)
                rank.apply {
                    // The value line appears only when the achievement carries a value. Rank
                    // achievements format it through the rank_count string, and others as a
                    // locale-grouped number, e.g. 12345 as 12,345 in an English locale.
                    if(achievement.hasValue) {
                        this?.text = achievement.value.let { if (achievement.id.isRank) string(R.string.rank_count, it) else numberFormat.format(it) }
                        show()
                    } else hide()
                }
                title.setTextRes(achievement.id.title)
                description.setTextRes(achievement.id.shortDescription)
                // Set again on each bind so a recycled holder reports the achievement it currently
                // shows.
                clickableView.setOnClickListener { listener.onAchievementClicked(achievement) }
            }
        }
    }

    /**
     * Implemented by the fragment that hosts the list.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onAchievementClicked(achievement: AchievementThumb)
        fun onRetryClicked()
    }
}
