/*
 * Feeds a RecyclerView that shows either achievement thumbs or profile decorations below one fixed
 * header row, which reports a network failure. Position 0 is always that header, and the data rows
 * follow it, shifted by one. The current tab decides which stored list getList copies to back
 * those rows. New achievements are shown through a computed diff, while tab switches, new
 * decorations and decoration selection refresh the whole list. Holders report clicks through
 * Listener, and the decoration holder is an inner class so it can read and change the selected
 * decoration id.
 */
package com.drarotor.pasaj.profile.inventory

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.colorAccentRes
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.InventoryAchievementItemBinding
import com.drarotor.pasaj.databinding.InventoryDecorationItemBinding
import com.drarotor.pasaj.model.profile.ProfileDecoration
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class InventoryItemsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<InventoryItemsAdapter.Listener, BaseViewHolder<*>, Any>(listener) {

    /**
     * Decides both the view type of data rows and which list getList returns; it holds one of the
     * TAB_ constants.
     */
    private var currentTab = TAB_ACHIEVEMENTS
    /**
     * Read only when the header at position 0 is bound, so changing it needs nothing more than
     * notifyItemChanged(0).
     */
    private var isFailed = false
    private var achievements = listOf<AchievementThumb>()
    private var decorations = listOf<ProfileDecoration>()

    /**
     * One row, the failure header, comes before the data rows, so data index = position - 1.
     */
    override val indexedItemsPositionShift: Int
        get() = 1

    /**
     * With an empty list there is still one row, the header. For example, three achievements on
     * the achievements tab give 1 + 3 = 4 rows.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + (getList()?.size ?: 0)

    fun switchTab(tabId: Int) {
        // Switching to the tab that is already shown does nothing, which avoids a needless full
        // rebind.
        if (currentTab != tabId) {
            currentTab = tabId
            notifyDataSetChanged()
        }
    }

    /**
     * Holds -1 until the user picks a decoration, so no decoration is drawn as selected unless its
     * id is -1.
     */
    private var selectedDecorationId = -1

    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0)
    }

    fun hideNetworkFailed() {
        isFailed = false
        notifyItemChanged(0)
    }

    /**
     * Both snapshots go through itemCount, getItemViewType and getList, so they follow the current
     * tab. While decorations are shown, the old and new snapshots hold the same decorations, and
     * the diff finds no change. Rows with no backing item, such as the header, are stored as
     * NonDataItem.
     */
    fun setAchievements(achievements: List<AchievementThumb>) {
        // Snapshot view types and items before and after the change to dispatch a diff
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (i in 0 until oldCount) {
            oldTypes.add(getItemViewType(i))
            oldItems.add(oldList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Assigning the new list here, between the two snapshots, is what makes the second
        // snapshot differ from the first.
        this.achievements = achievements
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (i in 0 until newCount) {
            newTypes.add(getItemViewType(i))
            newItems.add(newList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Moves are not detected (false), so reordered items show up as removals and insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * A full refresh is sent only while the decorations tab is shown; otherwise new decorations
     * appear after the next switchTab.
     */
    fun setDecorations(decorations: List<ProfileDecoration>) {
        this.decorations = decorations
        if (currentTab == TAB_DECORATIONS) notifyDataSetChanged()
    }

    /**
     * The header check comes first, so position 0 is the header on both tabs. Every other
     * position's type comes from the tab alone, whatever item sits there.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> VIEW_TYPE_NETWORK_FAILED
        currentTab == TAB_ACHIEVEMENTS -> VIEW_TYPE_ACHIEVEMENT
        else -> VIEW_TYPE_DECORATION
    }

    /**
     * Each call builds a new ArrayList copy, so callers that change the result do not change the
     * stored lists. An unknown tab id gives an empty list, which leaves only the header.
     */
    override fun getList(): ArrayList<Any>? =
        when (currentTab) {
            TAB_ACHIEVEMENTS -> ArrayList(achievements)
            TAB_DECORATIONS -> ArrayList(decorations)
            else -> arrayListOf()
        }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.getItemViewType()) {
            // The header holder gets the failure flag, not an item, because position 0 has no
            // backing data.
            VIEW_TYPE_NETWORK_FAILED -> (holder as NetworkFailedViewHolder).bindView(isFailed)
            // The cast holds only while getItem returns an element of the list getList picks for
            // the achievements tab.
            VIEW_TYPE_ACHIEVEMENT -> (holder as AchievementViewHolder).bindView(getItem(position) as AchievementThumb)
            else -> (holder as DecorationViewHolder).bindView(getItem(position) as ProfileDecoration)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_NETWORK_FAILED -> NetworkFailedViewHolder(parent, listener)
        VIEW_TYPE_ACHIEVEMENT -> AchievementViewHolder(parent, listener)
        else -> DecorationViewHolder(parent, listener)
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onItemsRetryClicked()
        fun onItemAchievementClicked(achievement: AchievementThumb)
        fun onDecorationClicked(decoration: ProfileDecoration)
    }

    class NetworkFailedViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(HeaderProgressFailedLayoutBinding.inflate(parent.getInflater(), parent, false), listener) {

        init {
            // The retry listener is set once at creation, because it does not depend on the bound
            // data.
            binding.failedNetworkHeaderLayout.setOnClickListener { listener.onItemsRetryClicked() }
        }

        /**
         * The header row stays in the list at all times; only its layout's visibility follows the
         * failure flag.
         */
        fun bindView(visibility: Boolean) {
            super.bindView()
            binding.failedNetworkHeaderLayout.setVisible(visibility)
        }
    }

    class AchievementViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<InventoryAchievementItemBinding, Listener>(InventoryAchievementItemBinding.inflate(parent.getInflater(), parent, false), listener) {

        /**
         * Formats the value with the device locale's grouping, and is built lazily, once per
         * holder.
         */
        private val numberFormat: NumberFormat by lazy { NumberFormat.getInstance(Locale.getDefault()) }
        fun bindView(achievement: AchievementThumb) {
            super.bindView()
            binding.run {
                achievementIcon.setDrawableRes(achievement.icon)
                rank.run {
                    // Without a value, the rank view is hidden. Rank ids use the rank_count
                    // string, and other ids show the formatted number.
                    if (achievement.hasValue) {
                        val count = achievement.value
                        this?.text = if (achievement.id.isRank) string(R.string.rank_count, count) else numberFormat.format(count)
                        show()
                    } else hide()
                }
                title.setTextRes(achievement.id.title)
                description.setTextRes(achievement.id.shortDescription)
                // The details button and the whole container report the same achievement.
                detailsButton.setOnClickListener { listener.onItemAchievementClicked(achievement) }
                container.setOnClickListener { listener.onItemAchievementClicked(achievement) }
            }
        }
    }

    /**
     * This class is inner so that it can read and set selectedDecorationId and refresh the outer
     * adapter.
     */
    inner class DecorationViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<InventoryDecorationItemBinding, Listener>(InventoryDecorationItemBinding.inflate(parent.getInflater(), parent, false), listener) {

        fun bindView(decoration: ProfileDecoration) {
            super.bindView()
            binding.run {
                decorationIcon.setDrawableRes(decoration.icon)
                val selected = selectedDecorationId == decoration.id
                selectButton.run {
                    // A selected decoration gets an outlined, disabled button, so it cannot be
                    // chosen again. Every other decoration gets an enabled accent button. Both
                    // branches set the stroke, tint, text color, text and enabled state, so a
                    // recycled holder keeps nothing from its last binding.
                    if (selected) {
                        strokeWidth = 1
                        setStrokeRes(R.color.strong_divider_color_light)
                        setBackgroundTintRes(R.color.color_light_surface_light)
                        setTextColorRes(R.color.secondaryColor)
                        setTextRes(R.string.selected)
                        isEnabled = false
                    } else {
                        setBackgroundTintRes(context.colorAccentRes)
                        strokeWidth = 0
                        setTextColorRes(R.color.white)
                        setTextRes(R.string.choose)
                        isEnabled = true
                    }
                }
                // The selection is recorded and every row rebound before the listener is told, so
                // the old and new selected buttons redraw together.
                selectButton.setOnClickListener {
                    val oldSelected = selectedDecorationId
                    selectedDecorationId = decoration.id
                    this@InventoryItemsAdapter.notifyDataSetChanged()
                    listener.onDecorationClicked(decoration)
                }
            }
        }
    }

    companion object {
        /**
         * Values returned by getItemViewType and handled by onCreateViewHolder; any value other
         * than 0 or 1 falls through to a decoration holder.
         */
        const val VIEW_TYPE_NETWORK_FAILED = 0
        const val VIEW_TYPE_ACHIEVEMENT = 1
        const val VIEW_TYPE_DECORATION = 2

        /**
         * Values for currentTab and switchTab; an id other than these two shows only the header.
         */
        const val TAB_ACHIEVEMENTS = 0
        const val TAB_DECORATIONS = 1
    }
}
