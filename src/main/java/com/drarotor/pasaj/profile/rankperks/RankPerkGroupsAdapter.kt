/*
 * Shows the perks of one rank perk group in a RecyclerView, drawing toggle-type perks as switch
 * rows and all other perks as text rows. A group is attached through checkAndResetAdapter, which
 * swaps it in only when a different instance arrives. The change is animated by taking a snapshot
 * of view types and items before and after the swap and diffing the two snapshots. Holders get the
 * current group on every bind and fill in the title and the optional hint. Toggle rows pass switch
 * changes to the listener as configureRankPerk calls while the group is active, and undo them with
 * a warning toast while it is not.
 */
package com.drarotor.pasaj.profile.rankperks

import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.RankPerkTextItemBinding
import com.drarotor.pasaj.databinding.RankPerkToggleItemBinding
import com.drarotor.pasaj.model.profile.rankperks.RankPerkGroup
import com.drarotor.pasaj.model.profile.rankperks.RankPerkItem
import com.drarotor.pasaj.view.CustomToast
import androidx.annotation.Keep

class RankPerkGroupsAdapter(
    listener: Listener,
) : BaseModeledRecyclerAdapter<RankPerkGroupsAdapter.Listener, BaseViewHolder<*>, RankPerkItem>(listener) {
    /**
     * This holds the single source of rows: getList, getItemCount and every bind read through it.
     */
    private var dataProvider: RankPerkGroup? = null
    private fun resetAdapter(dataProvider: RankPerkGroup) {
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        collectItems(oldCount, oldTypes, oldItems)
        // The old snapshot must be taken before this assignment, because itemCount and getList
        // both read dataProvider.
        this.dataProvider = dataProvider
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        collectItems(newCount, newTypes, newItems)
        // Move detection is off, so reordered perks show up as removals plus insertions.
        // Dispatching to this adapter sends fine-grained notifications instead of a full refresh.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false,
        ).dispatchUpdatesTo(this)
    }

    // Snapshots view types and items; positions without data map to NonDataItem
    private fun collectItems(count: Int, types: ArrayList<Int>, items: ArrayList<Any>) {
        val list = getList()
        for (position in 0 until count) {
            types.add(getItemViewType(position))
            items.add(list?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
    }

    fun checkAndResetAdapter(group: RankPerkGroup) {
        // The check is by identity. Passing the same instance again does nothing even if its perks
        // changed in place, so such changes must be signalled separately, for example through
        // updateItemAt.
        if (dataProvider !== group) resetAdapter(group)
    }

    override fun getList(): ArrayList<RankPerkItem>? = dataProvider?.perks
    override fun getItemCount(): Int = getList().getSize()
    fun updateItemAt(position: Int) {
        // The argument is a list index. toPosition turns it into an adapter position before the
        // partial change is notified.
        notifyItemPartiallyChanged(toPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        // The type is chosen from the perk's config type. A TOGGLE perk gives
        // VIEW_TYPE_TOGGLED_PERK (1), and any other perk gives VIEW_TYPE_TEXT_PERK (0).
        val perk = getItem(position)!!
        val isToggle = perk.type == RankPerkItem.ConfigType.TOGGLE
        return if (isToggle) VIEW_TYPE_TOGGLED_PERK else VIEW_TYPE_TEXT_PERK
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, adapterPosition: Int) {
        val perkViewHolder = holder as PerkViewHolder<*>
        // Binding requires that a group has already been set through checkAndResetAdapter.
        val dataProvider = dataProvider!!
        val perk = getItem(adapterPosition)!!
        perkViewHolder.bindView(dataProvider, perk)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        if (viewType == VIEW_TYPE_TOGGLED_PERK) ToggledPerkViewHolder(parent, listener)
        else TextPerkViewHolder(parent, listener)

    abstract class PerkViewHolder<Binding : ViewBinding>(binding: Binding, listener: Listener) : BaseBindingViewHolder<Binding, Listener>(binding, listener) {
        abstract val title: TextView
        abstract val hint: TextView

        // The hint is hidden whenever the perk has none, so a recycled row does not keep the
        // previous perk's hint.
        open fun bindView(group: RankPerkGroup, perk: RankPerkItem) {
            super.bindView()
            title.text = perk.title.toLocalized()
            val hint = hint
            val perkHint = perk.hint
            when {
                perkHint != null ->
                    hint.apply {
                        text = perkHint.toLocalized()
                        show()
                    }
                else -> hint.hide()
            }
        }
    }

    /**
     * configureRankPerk receives the perk id and the value to apply to it.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun configureRankPerk(perkId: Int, value: Int)
        val color: Int
    }

    @Keep
    companion object {
        /**
         * getItemViewType produces these values and onCreateViewHolder reads them to pick the
         * holder class.
         */
        const val VIEW_TYPE_TEXT_PERK = 0
        const val VIEW_TYPE_TOGGLED_PERK = 1
    }

    class TextPerkViewHolder(parent: ViewGroup, listener: Listener) : PerkViewHolder<RankPerkTextItemBinding>(RankPerkTextItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        override val hint: TextView get() = binding.hint
        override val title: TextView get() = binding.title

        override fun bindView() {
            super.bindView()
            Log.e("RAnkPerkViewHolderTest", "bindView: title=$title   (TextPerkViewHolder)")
        }
    }

    class ToggledPerkViewHolder(parent: ViewGroup, listener: Listener) : PerkViewHolder<RankPerkToggleItemBinding>(RankPerkToggleItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        override val hint: TextView get() = binding.hint
        override val title: TextView get() = binding.title
        override fun bindView(group: RankPerkGroup, perk: RankPerkItem) {
            super.bindView(group, perk)
            with(binding) {
                Log.e("RAnkPerkViewHolderTest", "bindView: title=$title   (ToggledPerkViewHolder)")
                clickableView.setOnClickListener {
                    when {
                        // While the group is active, a tap on the row is forwarded to the switch.
                        // performClick flips it and fires the checked-change listener below, just
                        // as a direct tap would.
                        group.isActive -> toggle.performClick()
                        else -> {
                            // For an inactive group, the switch is reset to the perk's stored
                            // state and the warning names the group.
                            toggle.isChecked = perk.isActive
                            CustomToast.warning(getContext(), string(R.string.rank_perk_not_active_message, group.title.toLocalized()))
                        }
                    }
                }
                clickableView.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.transparent))
                toggle.apply {
                    // The switch is disabled for an inactive group, but row taps are still handled
                    // so the user sees the warning.
                    isEnabled = group.isActive
                    isClickable = group.isActive
                    // The old listener is removed before the checked state is set. Otherwise the
                    // programmatic change on a recycled row would fire configureRankPerk for the
                    // wrong perk.
                    setOnCheckedChangeListener(null)
                    isChecked = perk.isActive
                    setOnCheckedChangeListener { button, isChecked ->
                        when {
                            // Checked sends the last of TOGGLE's possible values, and unchecked
                            // sends the first.
                            group.isActive -> listener.configureRankPerk(perk.id, RankPerkItem.ConfigType.TOGGLE.possibleValues.let { if (isChecked) it.last() else it.first() })
                            else -> {
                                // This revert fires the listener at most once more: the state then
                                // equals perk.isActive, so the next assignment makes no change.
                                button.isChecked = perk.isActive
                                CustomToast.warning(context, string(R.string.rank_perk_not_active_message, group.title.toLocalized()))
                            }
                        }
                    }
                }
            }
        }
    }
}
