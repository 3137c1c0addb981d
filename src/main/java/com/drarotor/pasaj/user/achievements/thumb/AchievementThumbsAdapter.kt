/*
 * Drives a RecyclerView of achievement thumbnails. On the user's own profile, position 0 holds an
 * extra button row. checkAndResetAdapter removes unsupported ids and, when the result differs from
 * the current list, resetAdapter swaps the list and dispatches a DiffUtil result computed from
 * snapshots of view types and items. Position 0 uses ButtonViewHolder when isOwn, and every other
 * position uses AchievementViewHolder, which reads its AchievementThumb from the list through
 * toIndex. Both holders report clicks through the adapter's Listener.
 */
package com.drarotor.pasaj.user.achievements.thumb

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTooltipRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.AchievementThumbItemBinding
import com.drarotor.pasaj.databinding.ProfileAchievementsButtonItemBinding
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.achievements.Achievements
import java.text.NumberFormat
import java.util.Locale

class AchievementThumbsAdapter(listener: Listener, private val isOwn: Boolean) :
    BaseModeledRecyclerAdapter<AchievementThumbsAdapter.Listener, BaseViewHolder<*>, AchievementThumb>(listener) {
    /**
     * Returns the backing list itself, so a caller that changes it changes the adapter's data
     * without any notify call.
     */
    override fun getList(): ArrayList<AchievementThumb> = dataProvider
    private var dataProvider: ArrayList<AchievementThumb>
    /**
     * Counts the button row that leads the list on one's own profile. With 4 thumbs and isOwn,
     * getItemCount returns 5.
     */
    override val indexedItemsPositionShift: Int = if (isOwn) 1 else 0

    init {
        dataProvider = ArrayList()
    }

    private fun resetAdapter(dataProvider: ArrayList<AchievementThumb>) {
        // Snapshot view types and items before and after swapping the data, then dispatch the diff
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // getOrNull returns null where toIndex gives no list index, such as the button row,
            // and that position is then recorded as NonDataItem so the diff can still compare it.
            oldItems.add(getList().getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The swap has to happen between the two snapshots, because itemCount, getItemViewType and
        // getList all read dataProvider.
        this.dataProvider = dataProvider
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(getList().getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Passing false turns off move detection, so reordered thumbs are dispatched as removals
        // and insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount, oldViewTypes, oldItems,
                newItemCount, newViewTypes, newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    fun checkAndResetAdapter(achievements: ArrayList<AchievementThumb>) {
        // Unsupported ids are dropped before the comparison, so input [supported A, unsupported B]
        // gives [A].
        val processedAchievements = ArrayList<AchievementThumb>().apply {
            achievements.forEach { if (it.id.isSupported) add(it) }
        }
        // ArrayList equality compares element by element with equals, so an identical list skips
        // the diff and leaves the rows untouched.
        if (dataProvider != processedAchievements) resetAdapter(processedAchievements)
    }

    override fun getItemCount() = dataProvider.size + indexedItemsPositionShift

    /**
     * With isOwn false, every position is a thumbnail.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0 && isOwn) BUTTON_VIEW_TYPE else THUMB_VIEW_TYPE

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> =
        if (viewType == BUTTON_VIEW_TYPE) ButtonViewHolder(parent, listener)
        else AchievementViewHolder(parent, listener)

    override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, position: Int) {
        // The cast follows the view type that onCreateViewHolder used. The thumbnail index goes
        // through toIndex so that the button row's position is accounted for.
        if (viewHolder.itemViewType == BUTTON_VIEW_TYPE) (viewHolder as ButtonViewHolder).bindView()
        else (viewHolder as AchievementViewHolder).bindView(dataProvider[toIndex(position)])
    }

    class ButtonViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ProfileAchievementsButtonItemBinding, Listener>(
            ProfileAchievementsButtonItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * The button does not depend on any item, so its click handler is set once here instead of
         * in every bind.
         */
        init {
            binding.button.apply {
                setOnClickListener {
                    listener.onAchievementsClicked()
                }
            }
        }
    }

    class AchievementViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<AchievementThumbItemBinding, Listener>(
            AchievementThumbItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Created once per holder on first use and then reused across binds.
         */
        private val numberFormat by lazy {
            NumberFormat.getInstance(Locale.getDefault())
        }

        fun bindView(achievement: AchievementThumb) {
            super.bindView()
            binding.apply {
                icon.apply {
                    setTooltipRes(achievement.id.title)
                    setDrawableRes(achievement.icon)
                    // The listener is replaced on each bind because recycled holders must report
                    // the achievement they are showing now.
                    setOnClickListener { listener.onAchievementClicked(achievement) }
                }

                rankBg.apply {
                    if (achievement.hasValue) show() else hide()
                }

                rank.apply {
                    if (achievement.hasValue) {
                        // Every value is formatted as a plain locale number here, without the
                        // rank_count template that the guide dialog applies to rank ids.
                        text = numberFormat.format(achievement.value)
                        setBackgroundTint(
                            Color.parseColor(Achievements.getRankBgColorById(achievement.id.value()))
                        )
                        show()
                    } else hide()
                }
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onAchievementsClicked()

        fun onAchievementClicked(achievement: AchievementThumb)
    }

    companion object {
        private const val THUMB_VIEW_TYPE = 1

        /**
         * Position 0 uses this type only when isOwn is true. Both constants are private and serve
         * only as keys to pick a holder.
         */
        private const val BUTTON_VIEW_TYPE = 0
    }
}
