/*
 * Confirmation dialog for signing out: gives the base dialog a red accent, an icon and its texts,
 * and on OK asks a LogoutPresenter to sign out, which ends by calling showLoggedOut. The presenter
 * is made in onCreate but gets its view only in onResume, so an OK press before the first resume
 * signs out without calling showLoggedOut.
 */
package com.drarotor.pasaj.profile.options.setting.logout

import android.os.Bundle

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.util.Config

class LogOutConfirmationDialog : BaseTextConfirmationDialog<BaseFragment.AuthorizeListener>(), LogoutContract.View {
    override fun getAccentColor(): Int = Config.getColor(context, R.color.red)
    override fun getIconResId() = R.drawable.leave_icon
    override fun getTitleResId() = R.string.logout
    override fun getMessageResId() = R.string.log_out_confirmation_message
    override fun getOkButtonResId() = R.string.leave
    override fun getCancelButtonResId() = R.string.cancel
    private lateinit var presenter: LogoutPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LogoutPresenter()
    }

    override fun onOkClicked() {
        super.onOkClicked()
        presenter.loggedOut()
    }

    override fun onResume() {
        super.onResume()
        presenter.onTakeView(this)
    }

    /**
     * With no listener attached this does nothing and returns Unit.
     */
    override fun showLoggedOut() = mListener?.showUnauthorized() ?: Unit

    companion object {
        @JvmStatic
        fun newInstance(name: String) = LogOutConfirmationDialog().apply { arguments = BaseFragment.init(name) }
    }
}
