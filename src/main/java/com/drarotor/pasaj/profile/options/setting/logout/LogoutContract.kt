/*
 * Pairs the logout view, told when sign-out is done, with the presenter that takes that view and
 * signs out.
 */
package com.drarotor.pasaj.profile.options.setting.logout

interface LogoutContract {
    interface View {
        fun showLoggedOut()
    }
    interface Presenter {
        fun onTakeView(view: View)
        fun loggedOut()
    }
}
