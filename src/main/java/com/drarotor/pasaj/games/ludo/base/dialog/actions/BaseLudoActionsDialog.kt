/*
 * Base for Ludo dialogs that list actions in a recycler view. The adapter asks this dialog for
 * each action's icon, title, visibility and active state, and taps come back through onSelected to
 * onClicked. By default every action is shown and active, with no icon.
 */
package com.drarotor.pasaj.games.ludo.base.dialog.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drarotor.pasaj.databinding.BaseLudoActionsDialogLayoutBinding
import com.drarotor.pasaj.games.ludo.base.dialog.BaseLudoDialog
import androidx.annotation.Keep
import com.drarotor.pasaj.model.im.club.ClubProperties

abstract class BaseLudoActionsDialog<Listener> : BaseLudoDialog<Listener>(),
    BaseLudoActionsDialogAdapter.Listener {
    @Keep
    interface BaseListener

    /**
     * Null unless the host context implements BaseListener.
     */
    private var baseListener: BaseListener? = null
    private var adapter: BaseLudoActionsDialogAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    // Returning true refreshes the selected action's item
    open fun onClicked(position: Int): Boolean =
        false

    override fun isActivated(position: Int): Boolean = true

    override fun isHidden(position: Int): Boolean = false

    override fun getIcon(position: Int): Int = 0

    /** Game dialogs keep their own colors; no club theme applies. */
    override fun getThemeProvider(): ClubProperties? = null

    override fun getTitle(position: Int): Any? = 0

    /**
     * The position is the full action index, so the hidden actions before it are subtracted to get
     * the row. With actions 0 and 2 hidden, position 3 refreshes row 1.
     */
    final override fun onSelected(position: Int) {
        if (onClicked(position))
            adapter?.updatePosition(position - (0 until position).count { isHidden(it) })
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        val binding = BaseLudoActionsDialogLayoutBinding.inflate(inflater, container, false)
        // This dialog is passed twice: wrapped for the base adapter's callbacks, and directly for
        // binding rows.
        adapter = BaseLudoActionsDialogAdapter(BaseLudoActionsDialogAdapter.ListenerDelegate(this), this)
        binding.recycler.adapter = adapter
        return binding.root
    }
}
