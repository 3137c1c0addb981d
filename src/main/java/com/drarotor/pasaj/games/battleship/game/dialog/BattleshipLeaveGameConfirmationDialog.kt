/*
 * Asks the player to confirm leaving a battleship game. The button roles are inverted: OK carries
 * the refusal text and cancel carries the leaving text. So only onCancelClicked, after the base
 * cancel handling, calls onLeaveGameConfirmed, while OK keeps the base behaviour. newInstance
 * passes just the fragment name as arguments.
 */
package com.drarotor.pasaj.games.battleship.game.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.battleship.base.dialog.confirmation.BaseBattleshipConfirmationDialog

class BattleshipLeaveGameConfirmationDialog : BaseBattleshipConfirmationDialog<BattleshipLeaveGameConfirmationDialog.Listener>() {
    /*********************** Override **************************/

    override val iconResId get() = R.drawable.battleship_leave_game

    override val titleResId get() = R.string.ludo_leave_game_title

    override val messageText get() = R.string.ludo_leave_game_warning

    override val okButtonText get() = R.string.no_way

    override val cancelButtonText get() = R.string.i_ll_leave

    override fun onCancelClicked() {
        super.onCancelClicked()
        listener?.onLeaveGameConfirmed()
    }

    companion object {
        /**
         * Creates a new instance of the [BattleshipLeaveGameConfirmationDialog].
         */
        fun newInstance(name: String) = BattleshipLeaveGameConfirmationDialog()
            .apply { arguments = BaseFragment.init(name) }
    }

    /************************* Interface *************************/

    interface Listener {
        fun onLeaveGameConfirmed()
    }
}
