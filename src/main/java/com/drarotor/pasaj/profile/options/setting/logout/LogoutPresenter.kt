/*
 * Signs out in three steps: posts the sign-out request to the server, signs out of the Google
 * account, then tells the view. The view is held weakly, so a dialog that is gone is not kept
 * alive and simply gets no callback.
 */
package com.drarotor.pasaj.profile.options.setting.logout

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.drarotor.pasaj.component.app.MainApplication


import java.lang.ref.WeakReference

class LogoutPresenter : LogoutContract.Presenter {
    private var viewWeakReference: WeakReference<LogoutContract.View>? = null

    override fun onTakeView(view: LogoutContract.View) {
        viewWeakReference = WeakReference(view)
    }

    override fun loggedOut() {
        LogoutRequest.inform()
        val appContext = MainApplication.getAppContext()
        val options = GoogleSignInOptions.Builder().build()
        GoogleSignIn.getClient(appContext, options).signOut()
        // Called right after both sign-outs are started, without waiting for either of them to
        // finish.
        viewWeakReference?.get()?.showLoggedOut()
    }
}
