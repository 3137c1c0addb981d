/*
 * Asks the user to confirm clearing the recent trivia games list. The title, icon, message and
 * button texts are given to the base text confirmation dialog, and a press on OK is reported to
 * the listener.
 */
package com.drarotor.pasaj.games.trivia.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog

class TriviaClearHistoryConfirmDialog : BaseTextConfirmationDialog<TriviaClearHistoryConfirmDialog.Listener>() {
    interface Listener {
        fun onClearHistoryConfirmed()
    }

    companion object {
        fun newInstance(name: String) =
            TriviaClearHistoryConfirmDialog().apply {
                // The name is the only argument; this dialog keeps no other state.
                arguments = BaseFragment.init(name)
            }
    }

    override fun getTitleResId() = R.string.clear_recent_games

    override fun getIconResId() = R.drawable.clear_list

    override fun getMessageResId() = R.string.clear_recent_games_warning

    override fun getOkButtonResId() = R.string.yeah

    override fun getCancelButtonResId() = R.string.no_cancel

    override fun onOkClicked() {
        // The base OK handling runs first, and the listener call is skipped when none is attached.
        super.onOkClicked()
        mListener?.onClearHistoryConfirmed()
    }
}
