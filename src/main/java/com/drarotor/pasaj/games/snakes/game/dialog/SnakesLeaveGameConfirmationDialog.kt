/*
 * Leave-game confirmation built on BaseSnakesConfirmationDialog, with the overrides supplying its
 * icon, title, message and button texts. The OK text is no_way and the cancel text is i_ll_leave,
 * so the cancel button is the one that confirms leaving.
 */
package com.drarotor.pasaj.games.snakes.game.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.snakes.base.dialog.confirmation.BaseSnakesConfirmationDialog

class SnakesLeaveGameConfirmationDialog :
    BaseSnakesConfirmationDialog<SnakesLeaveGameConfirmationDialog.Listener>() {

    override val iconResId: Int = R.drawable.snakes_leave
    override val titleResId: Int = R.string.leave_game
    override val messageText: Int = R.string.ludo_leave_game_warning
    override val okButtonText: Int = R.string.no_way
    override val cancelButtonText: Int = R.string.i_ll_leave

    override fun onCancelClicked() {
        super.onCancelClicked()
        // Runs the base cancel handling first, then reports the confirmation if a listener is set.
        listener?.onLeaveGameConfirmed()
    }

    companion object {
        fun newInstance(name: String): SnakesLeaveGameConfirmationDialog =
            SnakesLeaveGameConfirmationDialog().apply {
                // Only the name from BaseFragment.init goes into the arguments, because the dialog
                // keeps no other state.
                arguments = BaseFragment.init(name)
            }
    }

    interface Listener {
        fun onLeaveGameConfirmed()
    }
}
