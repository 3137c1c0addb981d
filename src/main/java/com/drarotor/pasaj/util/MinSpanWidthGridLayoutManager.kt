/*
 * Lays out a grid whose column count is an integer division by a fixed minimum width, and reports
 * each finished layout pass to an optional listener.
 */
package com.drarotor.pasaj.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.component.dp

class MinSpanWidthGridLayoutManager(context: Context, private val minWidth: Int) : CustomSpanGridLayoutManager(context) {
    interface OnLayoutListener {
        fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State)
    }

    companion object {
        @JvmStatic
        fun withDp(context: Context, dp: Int) = MinSpanWidthGridLayoutManager(context, dp.dp(context))
    }

    /**
     * Integer division rounds down, so 1000 divided by a minWidth of 300 gives 3 columns; minWidth
     * must not be zero, or the division throws.
     */
    init {
        // As many columns as fit with at least minWidth each
        setColumnCountProvider { it / minWidth }
    }

    var layoutListener: OnLayoutListener? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The superclass lays out first, so the listener sees children already placed.
        super.onLayoutChildren(recycler, state)
        layoutListener?.onLayoutChildren(recycler, state)
    }
}
