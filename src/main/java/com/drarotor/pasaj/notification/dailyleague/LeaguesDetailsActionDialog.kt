/*
 * A daily-league action dialog whose leave-game action closes the dialog and then forwards the
 * click to the host's Listener, if one is attached.
 */
package com.drarotor.pasaj.notification.dailyleague

import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.notification.dailyleague.dialog.BaseDailyLeagueActionsDialog

class LeaguesDetailsActionDialog : BaseDailyLeagueActionsDialog<LeaguesDetailsActionDialog.Listener>() {

    companion object {
        /**
         * The arguments are built by BaseFragment.init from name.
         */
        fun newInstance(name: String) = LeaguesDetailsActionDialog().apply { arguments = BaseFragment.init(name)}
    }

    override fun onLeaveGameClicked() {
        dismissDialog()
        listener?.onLeaveGameClicked()
    }

    interface Listener: BaseListener {
        fun onLeaveGameClicked()
    }
}
