package com.drarotor.pasaj.games.bingo.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.bingo.base.dialog.confirmation.BaseBingoConfirmationDialog

class BingoLeaveGameConfirmationDialog : BaseBingoConfirmationDialog<BingoLeaveGameConfirmationDialog.Listener>() {

    interface Listener {
        fun onLeaveGameConfirmed()
    }

    companion object {
        fun newInstance(name: String) = BingoLeaveGameConfirmationDialog().apply {
            arguments = BaseFragment.init(name)
        }
    }

    override val titleResId = R.string.ludo_leave_game_title
    override val messageText = R.string.ludo_leave_game_warning
    override val okButtonText = R.string.no_way
    override val cancelButtonText = R.string.i_ll_leave

    /**
     * Cancel, not ok, reports the confirmation: the base dismisses the dialog, then the listener
     * is told to leave.
     */
    override fun onCancelClicked() {
        super.onCancelClicked()
        listener?.onLeaveGameConfirmed()
    }
}
