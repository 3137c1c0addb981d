/*
 * Asks the player to confirm leaving a ludo game, using a fixed icon, title, warning and button
 * texts. The ok button ("no way") keeps the player in the game. Only the cancel path reports a
 * confirmed leave to the listener, after the base cancel handling has run.
 */
package com.drarotor.pasaj.games.ludo.game.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog

class LudoLeaveGameConfirmationDialog : BaseLudoConfirmationDialog<LudoLeaveGameConfirmationDialog.Listener>() {
	override val iconResId = R.drawable.ludo_leave_game_icon
	override val titleResId = R.string.ludo_leave_game_title
	override val messageResId = R.string.ludo_leave_game_warning
	override val okButtonResId = R.string.no_way
	override val cancelButtonResId = R.string.i_ll_leave

	// The cancel button is the "leave" action of this dialog
	override fun onCancelClicked() {
		super.onCancelClicked()
		listener?.onLeaveGameConfirmed()
	}

	interface Listener {
		fun onLeaveGameConfirmed()
	}

	companion object {
		fun newInstance(name: String) = LudoLeaveGameConfirmationDialog().also {
			it.arguments = BaseFragment.init(name)
		}
	}
}
