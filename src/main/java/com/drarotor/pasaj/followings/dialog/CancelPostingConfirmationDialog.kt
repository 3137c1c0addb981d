/*
 * Shows a yes/no confirmation before cancelling a post, handing the base text dialog its title,
 * message, button labels, icon and red accent. Confirming runs the base OK handling and then calls
 * the listener's onConfirmCancelPosting. newInstance puts the name from BaseFragment.init into the
 * fragment arguments.
 */
package com.drarotor.pasaj.followings.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.component.toColorInt

class CancelPostingConfirmationDialog : BaseTextConfirmationDialog<CancelPostingConfirmationDialog.Listener>() {

    override fun getTitleResId() = R.string.cancel_posting

    override fun getMessageResId() = R.string.are_u_sure

    override fun getCancelButtonResId() = R.string.no

    override fun getOkButtonResId() = R.string.yeah

    override fun getIconResId() = R.drawable.cancel_circular

    override fun getAccentColor() = R.color.red.toColorInt(context)

    override fun onOkClicked() {
        super.onOkClicked()
        mListener?.onConfirmCancelPosting()
    }

    interface Listener {
        fun onConfirmCancelPosting()
    }

    companion object {
        fun newInstance(name: String) = CancelPostingConfirmationDialog().apply { arguments = BaseFragment.init(name) }
    }
}
