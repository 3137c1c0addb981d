/*
 * Draws one dot per guide slide and highlights the current one. currentSlidePosition holds the
 * selected dot, and updatePageSelection moves it and rebinds only the old and new dots. Each dot's
 * look is derived from that field when it is bound.
 */
package com.drarotor.pasaj.games.battleship.dialog.guide

import android.graphics.Color
import android.view.ViewGroup
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.databinding.BattleshipPageIndicatorItemBinding
import com.drarotor.pasaj.util.DrawableBuilder

class BattleshipGuidePageIndicatorAdapter(listener: Listener) : BaseRecyclerAdapter<BattleshipGuidePageIndicatorAdapter.Listener, BattleshipGuidePageIndicatorAdapter.IndicatorViewHolder>(listener) {

    interface Listener : BaseRecyclerAdapterListener

    /**
     * Starts at 0, matching the first slide shown by the pager.
     */
    private var currentSlidePosition = 0

    override fun getItemCount() = BattleshipGuideAdapter.SLIDES_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IndicatorViewHolder(parent, listener)

    /**
     * The selected state is read from currentSlidePosition when the dot is bound.
     */
    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) = holder.bindView(position == currentSlidePosition)

    fun updatePageSelection(slidePosition: Int) {
        val previousSlidePosition = currentSlidePosition
        // Selecting the already selected dot does nothing, so no redundant rebinds are requested.
        if (slidePosition == previousSlidePosition) return

        // The old and new dots are both notified. For example, moving from 2 to 3 rebinds dot 2
        // and dot 3 and leaves the other four untouched.
        notifyItemPartiallyChanged(previousSlidePosition)
        currentSlidePosition = slidePosition
        notifyItemPartiallyChanged(slidePosition)
    }

    class IndicatorViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipPageIndicatorItemBinding, Listener>(BattleshipPageIndicatorItemBinding.inflate(parent.inflater, parent, false), listener) {

        fun bindView(selected: Boolean) {
            super.bindView()
            // A new oval drawable is built on every bind: opaque white when selected, white at
            // half alpha otherwise.
            binding.indicator.background = DrawableBuilder.gradient().oval().color(if (selected) Color.WHITE else Color.WHITE.withAlpha(0.5f)).build()
        }
    }
}
