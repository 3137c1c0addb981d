/*
 * Drives a row of dot indicators for the Battleship class-selection pager, one dot per class, with
 * the current page's dot solid and the rest faded. resetAdapter fixes the item count on its first
 * effective call and afterwards only asks for a full rebind. updatePageSelection rebinds the old
 * and new dots when the page changes. Binding compares each position with the current slide and
 * lets the holder build an oval background to match.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import android.graphics.Color
import android.view.ViewGroup

import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.BattleshipPageIndicatorItemBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses
import com.drarotor.pasaj.util.DrawableBuilder

class BattleshipClassSelectionPageIndicatorAdapter(listener: Listener) :
    BaseRecyclerAdapter<BattleshipClassSelectionPageIndicatorAdapter.Listener, BattleshipClassSelectionPageIndicatorAdapter.IndicatorViewHolder>(
        listener
    ) {

    /**
     * Taken from the class count only while it is still 0; once non-zero, later resetAdapter calls
     * keep it even if the list size differs.
     */
    private var pageCount = 0
    /**
     * Starts at 0, so the first dot is highlighted before any page change arrives.
     */
    private var currentSlidePosition = 0

    override fun getItemCount() = pageCount

    fun resetAdapter(classes: BattleshipClasses) {
        // Example: a first call with 5 classes sets pageCount to 5 and announces positions 0 to 4
        // as inserted; later calls rebind everything. An empty list leaves pageCount at 0, so the
        // next call comes here again.
        if (pageCount == 0) {
            pageCount = classes.classes.size
            notifyItemRangeInserted(0, pageCount)
        } else
            notifyDataSetChanged()
    }

    fun updatePageSelection(newPosition: Int) {
        // An unchanged position does nothing. Otherwise the field must change between the two
        // notifications: moving from 2 to 3 notifies 2, stores 3, then notifies 3, so one dot
        // loses its highlight and the other gains it.
        if (newPosition != currentSlidePosition) {
            notifyItemPartiallyChanged(currentSlidePosition)
            currentSlidePosition = newPosition
            notifyItemPartiallyChanged(currentSlidePosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IndicatorViewHolder(parent, listener)
    /**
     * Selection is worked out only at bind time, so a dot changes its look only when it is
     * rebound.
     */
    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) = holder.bindView(position == currentSlidePosition)

    class IndicatorViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipPageIndicatorItemBinding, Listener>(BattleshipPageIndicatorItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(selected: Boolean) {
            super.bindView()
            // The selected page shows solid white and the other pages show white with 0.5 passed
            // to withAlpha.
            binding.indicator.background = DrawableBuilder.gradient().oval().color(if (selected) Color.WHITE else Color.WHITE.withAlpha(0.5f)).build()
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
