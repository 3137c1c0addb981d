/*
 * A recycler adapter listing three helper rows, each bound from BattleshipHelper.HELPERS and the
 * shared BattleshipGameInfo. Each holder reads per-helper values (max, price, canUse, canPurchase,
 * usedCount) inside with(info), so info is their receiver. Taps on the row or its info button go
 * to the Listener with the helper, its max count and its price. updateHelper maps a helper index
 * back to an adapter position and requests a partial rebind of that row.
 */
package com.drarotor.pasaj.games.battleship.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.BattleshipGameHelperItemBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import java.util.Locale

internal class BattleshipGameHelpersAdapter(listener: Listener, private var dataProvider: BattleshipGameInfo) : BaseRecyclerAdapter<BattleshipGameHelpersAdapter.Listener, BattleshipGameHelpersAdapter.HelperViewHolder>(listener) {
    /**
     * The count is fixed at three, so HELPERS must contain every index that toIndex produces for
     * positions 0 to 2.
     */
    override fun getItemCount(): Int = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelperViewHolder = HelperViewHolder(parent, listener)

    override fun onBindViewHolder(holder: HelperViewHolder, position: Int) {
        val index = toIndex(position)
        val helper = BattleshipHelper.HELPERS[index]
        holder.bindView(dataProvider, helper)
    }

    /**
     * index is a HELPERS index, and toPosition turns it into the adapter position before the
     * partial change notification.
     */
    internal fun updateHelper(index: Int) = notifyItemPartiallyChanged(toPosition(index))

    interface Listener : BaseRecyclerAdapterListener {
        fun onHelperInfoClicked(action: BattleshipHelper, maxCount: Int, price: Int)
        fun onHelperClicked(action: BattleshipHelper, maxCount: Int, price: Int)
    }

    class HelperViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipGameHelperItemBinding, Listener>(
            BattleshipGameHelperItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(info: BattleshipGameInfo, helper: BattleshipHelper) {
            super.bindView()
            binding.apply {
                // The click lambda reads max and price at tap time, from the info passed to the
                // last bind.
                root.setOnClickListener { listener.onHelperClicked(helper, with(info) { helper.max }, with(info) { helper.price }) }
                // Full opacity needs both flags. For example, canUse true with canPurchase false
                // gives 0.75 alpha, but the row stays clickable, because isEnabled depends only on
                // canUse.
                root.alpha = if (with(info) { helper.canUse } && with(info) { helper.canPurchase }) 1F else .75F
                root.isEnabled = with(info) { helper.canUse }
                title.setTextRes(helper.titleRes)
                title.setDrawableStartRes(helper.iconRes)
                this.info.setOnClickListener { listener.onHelperInfoClicked(helper, with(info) { helper.max }, with(info) { helper.price }) }
                // A price of 0 shows the free text. Otherwise the price selects the plural form,
                // and its digit-grouped text fills the placeholder.
                coins.setTextStrOrRes(if (with(info) { helper.price } == 0) R.string.free else getQuantityString(R.plurals.count_coins, with(info) { helper.price }, with(info) { helper.price }.separateBy3Digits()))
                // The counter appears only after at least one use. For example, usedCount 2 with
                // max 3 shows "2/3"; usedCount 0 hides it.
                if (with(info) { helper.usedCount } > 0) count.also {
                    it.text = String.format(Locale.getDefault(), "%d/%d", with(info) { helper.usedCount }, with(info) { helper.max })
                    it.show()
                } else count.hide()
            }
        }
    }
}
