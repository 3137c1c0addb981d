/*
 * Shows the battleship classes as a RecyclerView list, one card per class, and reports taps on a
 * card to a Listener. The data comes from a BattleshipClasses object handed to resetAdapter. That
 * method records the old rows, swaps the data, records the new rows and lets DiffUtil send only
 * the changes. ClassViewHolder turns one class into its card: image, title, entry price, prize,
 * reputation and an optional membership prize. It clears its image load when the holder is
 * recycled.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Priority
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.BattelShipClassItemNewBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.text.NumberFormat
import java.util.Locale

class BattleshipClassSelectionAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BattleshipClassSelectionAdapter.Listener, BattleshipClassSelectionAdapter.ClassViewHolder, BattleshipClass>(listener) {

    override fun getItemCount(): Int {
        return getList().size
    }

    /**
     * Reads through dataProvider, so it returns null until resetAdapter has been called once.
     */
    override fun getList(): ArrayList<BattleshipClass>? {
        return dataProvider?.classes
    }

    private var dataProvider: BattleshipClasses? = null

    /**
     * The old rows must be recorded before dataProvider is replaced, because itemCount,
     * getItemViewType and getList all read the current dataProvider. Rows that do not map to a
     * class are stored as NonDataItem.
     */
    fun resetAdapter(classes: BattleshipClasses) {
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (i in 0 until oldCount) {
            oldTypes.add(getItemViewType(i))
            oldItems.add(oldList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = classes
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (i in 0 until newCount) {
            newTypes.add(getItemViewType(i))
            newItems.add(newList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Dispatch only the differences between the previous and the new items
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * viewType is ignored because every row uses the same card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        return ClassViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        // Each position must resolve to a class; the !! throws if getItem returns null.
        holder.bindView(getItem(position)!!)
    }

    class ClassViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattelShipClassItemNewBinding, Listener>(
            BattelShipClassItemNewBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        fun bindView(clazz: BattleshipClass) {
            super.bindView()
            with(binding) {
                imageRequestManager.load(clazz.heroImageFull).priority(Priority.IMMEDIATE).into(hero)
                title.text = clazz.title.toLocalized()
                // A ticketPrice of 0 shows the "free" text. Any other price picks a plural form by
                // that number, so a price of 50 selects the plural for 50 and also shows 50.
                price.setTextStrOrRes(
                    if (clazz.ticketPrice == 0) R.string.free
                    else getQuantityString(R.plurals.entry_count_coins_new, clazz.ticketPrice, clazz.ticketPrice)
                )
                // The plural form is chosen by the raw winnerPrize. The prize and the winnerScore
                // appear grouped in threes, for example 10000 shown as 10,000.
                prize.text = getQuantityString(
                    R.plurals.count_coins_and_plus_count,
                    clazz.winnerPrize,
                    clazz.winnerPrize.separateBy3Digits(),
                    clazz.winnerScore.separateBy3Digits()
                )
                val multiplier =
                    SharedPreference.Default.getInstance().getActiveReputationMultiplier()
                // The reputation shown is the class's base value times the active multiplier from
                // preferences. A reputation of 20 with a multiplier of 2 shows 40.
                val displayedReputation: Int = clazz.reputation * multiplier
                reputation.text = string(R.string.rep_count, displayedReputation.separateBy3Digits())
                if (clazz.winnerMembership > 0) {
                    val formattedMembership = NumberFormat.getInstance(Locale.getDefault())
                        .format(clazz.winnerMembership)
                    val awardedMemberShip = Config.getAwardedMemberShip(
                        context,
                        clazz.winnerMembership,
                        formattedMembership
                    )
                    prizeVip.text = context.getString(R.string.and) + " " + awardedMemberShip
                    prizeVip.visible()
                } else {
                    // The view is hidden explicitly because a recycled holder may still be visible
                    // from a class that had a membership prize.
                    prizeVip.gone()
                }
                // The click listener is set again on every bind so that it refers to the class now
                // shown, not to one from an earlier bind.
                clickableView.setOnClickListener { listener.onGameClassSelected(clazz) }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clearing the Glide request stops an image that is still loading for the old class
            // from showing in the reused holder.
            imageRequestManager.clear(binding.hero)
        }
    }

    /**
     * The host implements this to learn which class card was tapped.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onGameClassSelected(gameClass: BattleshipClass)
    }
}
