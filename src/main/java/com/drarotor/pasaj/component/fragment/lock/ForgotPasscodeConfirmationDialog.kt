/*
 * Asks the user to confirm logging out after forgetting the passcode. The negative button carries
 * the log-out label, and its click asks LogoutPresenter to log out. The presenter reports back
 * through showLoggedOut, which forwards to the listener's showUnauthorized. The presenter is
 * created in onCreate and given this view on every onResume.
 */
package com.drarotor.pasaj.component.fragment.lock

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.profile.options.setting.logout.LogoutContract
import com.drarotor.pasaj.profile.options.setting.logout.LogoutPresenter

class ForgotPasscodeConfirmationDialog : BaseTextConfirmationDialog<BaseFragment.AuthorizeListener>(), LogoutContract.View {
    override fun getTitleResId() = R.string.forgot_passcode
    override fun getMessageResId() = R.string.forgot_passcode_warning
    override fun getIconResId() = R.drawable.info_white
    override fun getOkButtonResId() = R.string.no_cancel
    override fun getCancelButtonResId() = R.string.log_out

    /**
     * The cancel button is labelled log out, so this is the logout path: the base handling runs
     * first, then the presenter is asked to log out.
     */
    override fun onCancelClicked() {
        super.onCancelClicked()
        presenter.loggedOut()
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LogoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = LogoutPresenter()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the presenter gets this view again after each pause.
        presenter.onTakeView(this)
    }

    override fun showLoggedOut() {
        // If mListener is null, the logout result is dropped.
        mListener?.showUnauthorized()
    }

    companion object {
        /**
         * @return A new instance of {@link ForgotPasscodeConfirmationDialog}.
         */
        @JvmStatic
        fun newInstance(name: String) = ForgotPasscodeConfirmationDialog().apply { arguments = BaseFragment.init(name) }
    }
}
