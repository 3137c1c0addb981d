/*
 * Shows the bingo classes a player can pick from as a RecyclerView list, with one row per class.
 * resetAdapter records each position's view type and item, swaps in the new BingoClasses, records
 * them again and lets DiffUtil animate the difference. ClassViewHolder fills a row with the hero
 * image, ticket price, reputation, prize and an optional membership award. It passes row taps to
 * the listener, and recycleView cancels the row's image load.
 */
package com.drarotor.pasaj.games.bingo.game.cls

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Priority
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoClassItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

import java.text.NumberFormat
import java.util.Locale

class BingoClassSelectionAdapter(listener: BingoClassSelectionAdapter.Listener) :
    BaseModeledRecyclerAdapter<BingoClassSelectionAdapter.Listener, BingoClassSelectionAdapter.ClassViewHolder, BingoClass>(listener) {
    /**
     * Holds the current class list. It starts null, so getList() returns null until resetAdapter
     * is called.
     */
    private var dataProvider: BingoClasses? = null

    override fun getItemCount(): Int {
        return getList().size
    }


    override fun getList(): ArrayList<BingoClass>? = dataProvider?.classes

    fun resetAdapter(classes: BingoClasses) {
        //Animate the list.
        //Moves are not detected; only added and removed items are animated
        val oldItemCount = itemCount
        // The old snapshot must be taken before dataProvider is replaced, because itemCount,
        // getItemViewType and getList() all read the current provider.
        val oldDataTypes = ArrayList<Int>(oldItemCount)
        val oldClassList = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (i in 0 until oldItemCount) {
            oldDataTypes.add(getItemViewType(i))
            // Positions with no matching class, for example non-data rows, store NonDataItem so
            // both snapshots keep exactly one entry per position.
            oldClassList.add(oldList?.getOrNull(toIndex(i)) ?: NonDataItem)
        }

        dataProvider = classes
        val newItemCount = itemCount
        val newDataTypes = ArrayList<Int>(newItemCount)
        val newClassList = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (i in 0 until newItemCount) {
            newDataTypes.add(getItemViewType(i))
            newClassList.add(newList?.getOrNull(toIndex(i)) ?: NonDataItem)
        }

        // Passing false as detectMoves means a class that changes position shows up as a removal
        // plus an insertion instead of a move.
        DiffUtil.calculateDiff(
            UniversalDiffUtil(
                oldItemCount,
                oldDataTypes,
                oldClassList,
                newItemCount,
                newDataTypes,
                newClassList
            ), false
        ).dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        return ClassViewHolder(parent, listener)
    }


    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        // The position is mapped through the base class's getItem, and the result is cast straight
        // to BingoClass.
        holder.bindView(super.getItem(position)!! as BingoClass)
    }


    class ClassViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BingoClassItemBinding, Listener>(
        BingoClassItemBinding.inflate(parent.inflater, parent, false), listener
    ) {

        fun bindView(clazz: BingoClass) {
            super.bindView()

            binding.apply {
                imageRequestManager.load(clazz.heroImageFull)
                    .priority(Priority.IMMEDIATE)
                    .into(hero)

                title.text = clazz.title.toLocalized()

                // A ticketPrice of 0 shows the "free" string resource. Any other price passes
                // ticketPrice as the quantity, which picks the plural form of the coin text, along
                // with its digit-grouped value.
                price.setTextStrOrRes(
                    if (clazz.ticketPrice == 0) R.string.free else getQuantityString(
                        R.plurals.count_coins,
                        clazz.ticketPrice,
                        clazz.ticketPrice.separateBy3Digits()
                    )
                )

                // The shown reputation is the class value times the multiplier active now, so 50
                // with a multiplier of 2 displays as 100.
                val mul = SharedPreference.Default.getInstance().getActiveReputationMultiplier()
                reputation.text = string(R.string.rep_count, (clazz.reputation * mul).separateBy3Digits())

                // winnerPrize picks the plural form, and winnerScore fills the extra "plus"
                // amount.
                prize.text = getQuantityString(
                    R.plurals.count_coins_and_plus_count,
                    clazz.winnerPrize,
                    clazz.winnerPrize.separateBy3Digits(),
                    clazz.winnerScore.separateBy3Digits()
                )


                val membership: Int = clazz.winnerMembership
                // Both branches set the visibility, because holders are reused. Without the gone()
                // call, a row for a class with no membership could still show the award text from
                // the previous class.
                if (membership > 0) {
                    val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
                    val membershipTime: String = formatter.format(membership)
                    val membershipTerm = Config.getAwardedMemberShip(context, membership, membershipTime)
                    prizeVip.text = context.getString(R.string.and) + membershipTerm
                    prizeVip.visible()
                } else {
                    prizeVip.gone()
                }

                clickableView.setOnClickListener { listener.onGameClassSelected(clazz) }
            }
        }

        /**
         * Clearing the request on the hero view stops a pending image load from landing on a
         * holder that is being reused for another class.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.hero)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onGameClassSelected(bingoClass: BingoClass)
    }
}
