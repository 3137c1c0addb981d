/*
 * Explains the verified account badge in a text dialog with a fixed title and icon, and a message
 * formatted with a caller-supplied title. The OK button forwards to onAccountVerificationClicked
 * on the listener, while the cancel button shows the plain ok label.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog

class VerifiedUserDescriptionDialog : BaseTextConfirmationDialog<VerifiedUserDescriptionDialog.Listener?>() {
    interface Listener {
        fun onAccountVerificationClicked()
    }

    private var title: String? = null

    override fun getTitleResId() = R.string.verified_user_account

    override fun getIconResId() = R.drawable.verified_badge_icon

    /**
     * The title fills the format argument of the description string. Because the field is
     * nullable, a missing "title" argument passes null here instead of throwing in onCreate.
     */
    override fun getMessageString() = string(R.string.verified_user_account_description, title)

    override fun getOkButtonResId() = R.string.i_want_too

    override fun getCancelButtonResId() = R.string.ok

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        title = requireArguments().getString("title")
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // The callback runs only after the base OK handling, and it is skipped when no listener is
        // attached.
        if (mListener!= null)
            mListener!!.onAccountVerificationClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, title: String) = VerifiedUserDescriptionDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(title, "title")
            }.build()
        }
    }
}
