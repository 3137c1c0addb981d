package com.drarotor.pasaj.games.battleship.base.dialog.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.databinding.BaseBattleshipActionsDialogLayoutBinding
import com.drarotor.pasaj.games.battleship.base.dialog.BaseBattleshipDialog
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import kotlin.math.min

/**
 * This dialog is intended to be a base for the dialogs that have a list of icon-text information and some of the list items can be
 * selected and trigger some action.
 */
abstract class BaseBattleshipActionsDialog<Listener> : BaseBattleshipDialog<Listener>(), BaseBattleshipActionsDialogAdapter.Listener {
    /**
     * Use this to set up the dialog's parent listener if the dialog's parent needs to be notified about the dialog's events.
     */
    interface BaseListener

    private var baseListener: BaseListener? = null

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    /**
     * Builds the title and the action grid. The adapter is stored so onSelected can refresh a
     * single item later.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val viewBinding = BaseBattleshipActionsDialogLayoutBinding.inflate(inflater, container, false)
        viewBinding.title.setTextStrOrRes(getDialogTitle())

        viewBinding.recycler.adapter = BaseBattleshipActionsDialogAdapter(BaseBattleshipActionsDialogAdapter.ListenerDelegate(this), this).also { adapter = it }
        viewBinding.recycler.apply {
            // The grid fits as many columns of at least 160dp as the width allows.
            layoutManager = MinSpanWidthGridLayoutManager.withDp(context, 160).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Clamps the requested span size to spanCount, since a size above the column
                    // count is not allowed by GridLayoutManager. For example, a size of 3 on a
                    // 2-column grid becomes 2.
                    override fun getSpanSize(position: Int): Int = min(spanCount, this@BaseBattleshipActionsDialog.getSpanSize(position))
                }
            }
        }

        return viewBinding.root
    }

    /**
     * Get the desired title for this dialog.
     */
    abstract fun getDialogTitle(): Any?
    /**
     * Get how many spans the action at this [position] takes, capped at the span count of the list.
     * @param position The position of the action.
     * @return How many spans should be consumed by this action.
     */
    open fun getSpanSize(position: Int): Int = 1

    /**
     * By default there is no title, detail or icon (0). The title and detail are passed to
     * setTextStrOrRes, which takes either a string or a resource id.
     */
    override fun getTitle(position: Int): Any? = 0
    override fun getDetail(position: Int): Any? = 0
    override fun isHidden(position: Int) = false
    @DrawableRes
    override fun getIcon(position: Int) = 0
    @ColorRes
    override fun getIconTint(position: Int) = R.color.battleship_actions_item_icon_color
    override fun isActivated(position: Int) = true

    /**
     * This method will be called when the item at [position] is selected.
     * @param position The position of the selected item.
     * @return `true` if the item at [position] should be refreshed, false otherwise.
     */
    open fun onClicked(position: Int) = false

    /**
     * Final so that subclasses react through onClicked. The item is redrawn only when onClicked
     * returns true.
     */
    final override fun onSelected(position: Int) {
        if (onClicked(position))
            adapter?.updatePosition(position - (0 until position).count { isHidden(it) })
    }

    /**
     * The adapter for this dialog's list.
     */
    private var adapter: BaseBattleshipActionsDialogAdapter? = null
}
