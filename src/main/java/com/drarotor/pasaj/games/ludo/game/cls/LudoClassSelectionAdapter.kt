/*
 * Shows the ludo classes held by a LudoClasses object as RecyclerView rows and reports taps
 * through a listener. resetAdapter snapshots the current rows, swaps in the new data, snapshots
 * again and lets DiffUtil dispatch only the differences, so the data swap has to happen between
 * the two snapshots. Each ClassViewHolder binds one LudoClass: hero image, localized title, ticket
 * price, prize, reputation scaled by a stored multiplier and an optional VIP award line.
 */
package com.drarotor.pasaj.games.ludo.game.cls

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Priority
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.LudoClassItemNewBinding
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoClasses
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

import java.text.NumberFormat
import java.util.Locale

class LudoClassSelectionAdapter(
    listener: LudoClassSelectionAdapter.Listener
) : BaseModeledRecyclerAdapter<LudoClassSelectionAdapter.Listener, LudoClassSelectionAdapter.ClassViewHolder, LudoClass>(listener) {
    /**
     * Holds the classes last passed to resetAdapter; it is null until the first call.
     */
    private var dataProvider: LudoClasses? = null

    override fun getItemCount() = getList().size
    override fun getList() = dataProvider?.classes

    fun resetAdapter(classes: LudoClasses) {
        // The old snapshot must be taken before dataProvider is replaced, or DiffUtil would
        // compare the new list with itself and dispatch no changes.
        val oldCount = itemCount
        val oldList = createUiItems(oldCount)
        dataProvider = classes
        val newCount = itemCount
        val newList = createUiItems(newCount)
        // Passing false means DiffUtil reports only inserts, removals and changes, never moves.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldCount, oldList.first, oldList.second,
                newCount, newList.first, newList.second
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    /** Snapshots the view types and items of the first [count] positions for diffing. */
    private fun createUiItems(count: Int): Pair<ArrayList<Int>, ArrayList<Any>> {
        val types = ArrayList<Int>(count)
        val items = ArrayList<Any>(count)
        val list = getList()
        for (i in 0 until count) {
            types.add(getItemViewType(i))
            // Positions with no matching list item get the NonDataItem placeholder, so both arrays
            // always have exactly count entries.
            items.add(list?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        return types to items
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = ClassViewHolder(parent, listener)
    override fun onBindViewHolder(holder: ClassViewHolder, i: Int) {
        // Every bound position must have an item, since the non-null assertion throws otherwise.
        holder.bindView(getItem(i)!!)
    }

    /**
     * View holder of a ludo class item.
     */
    class ClassViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoClassItemNewBinding, Listener>(
        LudoClassItemNewBinding.inflate(parent.inflater, parent, false), listener
    ) {

        /**
         * Binds the ludo class for this view holder.
         */
        fun bindView(clazz: LudoClass) {
            super.bindView()
            val binding = binding
            imageRequestManager.load(clazz.heroImageFull).priority(Priority.IMMEDIATE).into(binding.hero)
            binding.title.text = clazz.title.toLocalized()
            // A price of 0 shows the free label; otherwise the plural form is chosen by the price,
            // e.g. 50 picks the form for 50 and inserts 50.
            binding.price.setTextStrOrRes(if (clazz.ticketPrice == 0) R.string.free else getQuantityString(R.plurals.entry_count_coins_new, clazz.ticketPrice, clazz.ticketPrice))
            binding.prize.text = getQuantityString(R.plurals.count_coins_and_plus_count, clazz.winnerPrize, clazz.winnerPrize.separateBy3Digits(), clazz.winnerScore.separateBy3Digits())

            // The stored value is used as a multiplier, e.g. a class reputation of 10 with a
            // multiplier of 2 is displayed as 20.
            val isLeaderBoardActive = SharedPreference.Default.getInstance().getActiveReputationMultiplier()
            val reputation = clazz.reputation * isLeaderBoardActive
            binding.reputation.text = string(
                R.string.rep_count, reputation.separateBy3Digits()
            )

            // The VIP line is hidden when there are no VIP days, so a recycled holder never keeps
            // the previous row's award text.
            if (clazz.winnerVipDays > 0) {
                val days: String =
                    NumberFormat.getInstance(Locale.getDefault()).format(clazz.winnerVipDays)
                val vipType =
                    Config.getAwardedMemberShip(binding.context, clazz.winnerVipDays, days)
                binding.prizeVip.text = binding.context.getString(R.string.and).plus(" " ).plus(vipType)
                binding.prizeVip.visible()
            } else {
                binding.prizeVip.gone()
            }

            // The click listener is set again on each bind so it reports the class currently
            // shown, not one from an earlier binding.
            binding.clickableView.setOnClickListener { listener.onGameClassSelected(clazz) }
        }

        override fun recycleView() {
            super.recycleView()
            // Clearing the request stops a pending image load from landing in this holder after it
            // is recycled.
            imageRequestManager.clear(binding.hero)
        }
    }

    interface Listener: BaseRecyclerAdapterListener {
        /**
         * Game class selection listener.
         */
        fun onGameClassSelected(gameClass: LudoClass)
    }
}
