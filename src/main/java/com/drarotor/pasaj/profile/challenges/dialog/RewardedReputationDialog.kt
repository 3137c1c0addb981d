/*
 * A congratulation dialog that shows a reputation-reward message. newInstance stores the message
 * under "message", and getMessageString reads it back and localizes it each time it is called.
 * Listener declares no callbacks.
 */
package com.drarotor.pasaj.profile.challenges.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.component.toLocalized

class RewardedReputationDialog : BaseTextConfirmationDialog<RewardedReputationDialog.Listener>() {
    interface Listener {
    }

    override fun getIconResId() = R.drawable.awarded_reputation_icon

    /**
     * Both !! operators throw: one if the "message" argument is missing, the other if toLocalized
     * returns null.
     */
    override fun getMessageString(): String = requireArguments().getString("message")!!.toLocalized()!!

    override fun getTitleResId() = R.string.congratulations

    override fun getOkButtonResId() = R.string.yay

    companion object {
        @JvmStatic
        fun newInstance(name: String, message: String): RewardedReputationDialog {
            val dialog = RewardedReputationDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(message, "message")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
