package com.drarotor.pasaj.notification.dailyleague.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.databinding.BaseDailyLeagueActionsDialogLayoutBinding

/**
 * Base for daily league dialogs that offer actions; the layout's leave button calls onLeaveGameClicked, which by default only dismisses, and
 * subclasses add handling through onClicked and onLeaveGameClicked.
 */
abstract class BaseDailyLeagueActionsDialog<Listener : Any> : BaseLeagueDialog<Listener>() {
    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept as a BaseListener only when it implements this interface; otherwise the
        // field stays null.
        if (context is BaseListener) baseListener = context
    }

    /**
     * Returns whether the click was handled; not handled by default.
     */
    open fun onClicked(i: Int): Boolean = false

    open fun onLeaveGameClicked() = dismissDialog()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout =
            BaseDailyLeagueActionsDialogLayoutBinding.inflate(inflater, container, false).apply { leave.setOnClickListener { onLeaveGameClicked() } }.root

    interface BaseListener
}
