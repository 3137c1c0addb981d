/*
 * Supplies the title, message, icon, accent colour and button labels that
 * BaseTextConfirmationDialog asks for, and passes an OK tap on to its Listener as a request to
 * clear all notifications.
 */
package com.drarotor.pasaj.notification.fragment.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.util.Config

class ClearNotificationsConfirmDialog : BaseTextConfirmationDialog<ClearNotificationsConfirmDialog.Listener>() {
    companion object {
        /**
         * The name is the only argument stored, so this dialog carries no data about which
         * notifications exist.
         */
        fun newInstance(name: String) = ClearNotificationsConfirmDialog().apply {
            arguments = BaseFragment.init(name)
        }
    }

    override fun getTitleResId(): Int = R.string.clear_notifications
    override fun getMessageResId(): Int = R.string.clear_notifications_warning
    override fun getIconResId(): Int = R.drawable.clear_icon
    override fun getAccentColor(): Int = Config.getColor(context, R.color.orange)
    override fun getOkButtonResId(): Int = R.string.yeah
    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun onOkClicked() {
        // The base handling runs first, and the listener is told only if mListener is set; with no
        // listener the tap ends there.
        super.onOkClicked()
        mListener?.onConfirmClearAllNotifications()
    }

    interface Listener {
        fun onConfirmClearAllNotifications()
    }
}
